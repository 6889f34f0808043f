package com.smarthome.com.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.smarthome.com.db.entity.MsgMultDataBean;

import java.util.List;

@Dao
public interface MsgMultDataDao {
    /**
     * A null mobile binds SQL NULL, which matches no row, so the result is an empty list.
     */
    @Query("select * from MsgMultDataBean where mobile= :mobile ")
    List<MsgMultDataBean> queryByPhone(String mobile);

    /**
     * The list is inserted in one transaction, so a failing row undoes all.
     */
    @Insert
    void insertAll(List<MsgMultDataBean> data);

    @Delete
    void delete(MsgMultDataBean... data);
}
