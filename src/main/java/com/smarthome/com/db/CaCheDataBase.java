/*
 * Room database definition that registers seven entity tables at schema version 1 and declares
 * abstract accessors that Room implements to hand out DAO instances. Each accessor's return type,
 * not its method name, decides which DAO a caller receives.
 */
package com.smarthome.com.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.smarthome.com.db.dao.EquipmentDataDao;
import com.smarthome.com.db.dao.MsgMultDataDao;
import com.smarthome.com.db.dao.ReceiveShareDataDao;
import com.smarthome.com.db.dao.SceneDataDao;
import com.smarthome.com.db.dao.ScheduleDataDao;
import com.smarthome.com.db.dao.ThingDao;
import com.smarthome.com.db.dao.UseModeDao;
import com.smarthome.com.db.entity.EquipmentDataBean;
import com.smarthome.com.db.entity.GroupDataBean;
import com.smarthome.com.db.entity.MsgMultDataBean;
import com.smarthome.com.db.entity.MsgSingleDataBean;
import com.smarthome.com.db.entity.RoomDataBean;
import com.smarthome.com.db.entity.SceneDataBean;
import com.smarthome.com.db.entity.TimerDataBean;

/**
 * Changing the entity list or any entity's columns alters the schema, so Room needs this version
 * raised together with a migration or fallback to open an existing database.
 */
@Database(entities = {EquipmentDataBean.class, SceneDataBean.class, GroupDataBean.class,
        MsgMultDataBean.class, MsgSingleDataBean.class, RoomDataBean.class, TimerDataBean.class}, version = 1)
public abstract class CaCheDataBase extends RoomDatabase {
    public abstract EquipmentDataDao equipmentDao();

    // The accessors from here down return DAO types unrelated to their names; for example,
    // deviceDao yields SceneDataDao and settingDao yields ScheduleDataDao.
    public abstract SceneDataDao deviceDao();

    public abstract UseModeDao userDao();

    public abstract MsgMultDataDao sceneDao();

    public abstract ReceiveShareDataDao roomDao();

    public abstract ThingDao modeDao();

    public abstract ScheduleDataDao settingDao();
}
