/*
 * Exercises the Room cache on a fresh in-memory database per test. The first test writes one row
 * of each entity for phones "111" and "222" and reads each back by "111". The DAO holding each
 * entity and the field carrying the phone differ per entity: GroupDataBean is tagged through
 * extra, MsgSingleDataBean, RoomDataBean and TimerDataBean through name, and the others through
 * mobile. The second test checks that delete removes only the row passed.
 */
package com.smarthome.com.db;

import static org.junit.Assert.assertEquals;

import android.arch.persistence.room.Room;

import com.smarthome.com.db.entity.EquipmentDataBean;
import com.smarthome.com.db.entity.GroupDataBean;
import com.smarthome.com.db.entity.MsgMultDataBean;
import com.smarthome.com.db.entity.MsgSingleDataBean;
import com.smarthome.com.db.entity.RoomDataBean;
import com.smarthome.com.db.entity.SceneDataBean;
import com.smarthome.com.db.entity.TimerDataBean;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaCheDataBaseTest {
    private CaCheDataBase db;

    @Before
    public void open() {
        // A new in-memory database per test keeps rows from leaking between tests. Room rejects
        // queries on the main thread unless allowMainThreadQueries is set, and these DAO calls run
        // directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CaCheDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Each cache is read back by the phone it was tagged with, with a value stored in a column of
     * another name.
     */
    @Test
    public void eachCacheReturnsOnlyThisPhonesRows() {
        // Writing the same tables for two phones means a query for "111" that ignored the phone
        // would return two rows and fail the single-row check.
        for (String phone : new String[]{"111", "222"}) {
            EquipmentDataBean equipment = new EquipmentDataBean();
            equipment.setMobile(phone);
            equipment.setId("e" + phone);
            db.equipmentDao().insert(Arrays.asList(equipment));
            SceneDataBean scene = new SceneDataBean();
            scene.setMobile(phone);
            scene.setDesc("s" + phone);
            db.deviceDao().insert(Arrays.asList(scene));
            GroupDataBean mode = new GroupDataBean();
            // This entity carries the phone in extra, and the value checked later sits in sta.
            mode.setExtra(phone);
            mode.setSta("u" + phone);
            db.userDao().insert(Arrays.asList(mode));
            MsgMultDataBean msg = new MsgMultDataBean();
            msg.setMobile(phone);
            msg.setMsgSta("m" + phone);
            db.sceneDao().insertAll(Arrays.asList(msg));
            MsgSingleDataBean share = new MsgSingleDataBean();
            // Here the phone goes into name and the checked value into desc.
            share.setName(phone);
            share.setDesc("r" + phone);
            db.roomDao().insertAll(Arrays.asList(share));
            RoomDataBean thing = new RoomDataBean();
            // For RoomDataBean the phone is in name, while mobile holds the marker value read back
            // below.
            thing.setName(phone);
            thing.setMobile("t" + phone);
            db.modeDao().insert(Arrays.asList(thing));
            TimerDataBean schedule = new TimerDataBean();
            schedule.setName(phone);
            schedule.setMobile("n" + phone);
            db.settingDao().insertAll(Arrays.asList(schedule));
        }
        // only() fails unless exactly one row matches, so "222"'s row appearing as well would
        // break this check.
        assertEquals("e111", only(db.equipmentDao().queryByMobile("111")).getId());
        assertEquals("s111", only(db.deviceDao().queryByMobile("111")).getDesc());
        assertEquals("u111", only(db.userDao().queryByPhone("111")).getSta());
        assertEquals("m111", only(db.sceneDao().queryByPhone("111")).getMsgSta());
        assertEquals("r111", only(db.roomDao().queryByPhone("111")).getDesc());
        assertEquals("t111", only(db.modeDao().queryByPhone("111")).getMobile());
        assertEquals("n111", only(db.settingDao().getByPhone("111")).getMobile());
        // A null phone yields an empty list rather than every row or an exception.
        assertEquals(0, db.modeDao().queryByPhone(null).size());
    }

    @Test
    public void deleteRemovesOnlyTheRowsGiven() {
        RoomDataBean first = new RoomDataBean();
        first.setName("111");
        first.setMobile("1");
        RoomDataBean second = new RoomDataBean();
        second.setName("111");
        second.setMobile("2");
        db.modeDao().insert(Arrays.asList(first, second));
        // Deletes a row as read back from the database, and the check compares against the other
        // stored row, so it holds whichever order the query returns.
        List<RoomDataBean> stored = db.modeDao().queryByPhone("111");
        db.modeDao().delete(stored.get(0));
        assertEquals(stored.get(1).getMobile(), only(db.modeDao().queryByPhone("111")).getMobile());
    }

    /**
     * Asserts a single row and returns it, so callers can compare one field directly.
     */
    private static <T> T only(List<T> rows) {
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}
