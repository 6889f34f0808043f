/*
 * Declares the Room operations for RoomDataBean rows in `ThingDataBean`: inserting a list,
 * deleting the given beans, and listing every row whose `mobile` equals the argument.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.smarthome.com.db.entity.RoomDataBean;

import java.util.List;

@Dao
public interface ThingDao {

    @Insert
    void insert(List<RoomDataBean> rooms);

    @Delete
    void delete(RoomDataBean... rooms);


    @Query("select * from ThingDataBean where mobile= :mobile ")
    List<RoomDataBean> queryByPhone(String mobile);

}
