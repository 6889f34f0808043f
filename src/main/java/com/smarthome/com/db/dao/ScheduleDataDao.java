package com.smarthome.com.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.smarthome.com.db.entity.TimerDataBean;

import java.util.List;

/**
 * Room DAO storing TimerDataBean objects in the ScheduleDataBean table. getByPhone returns an
 * empty list when nothing matches.
 */
@Dao
public interface ScheduleDataDao {

    // 向ScheduleData表中插入定时
    @Insert()
    void insertAll(List<TimerDataBean> dataBean);

    // 从ScheduleData表中删除定时
    @Delete()
    void delete(TimerDataBean... dataBean);

    // 根据用户号查询本地定时
    @Query("select * from ScheduleDataBean where mobile= :mobile ")
    public List<TimerDataBean> getByPhone(String mobile);
}
