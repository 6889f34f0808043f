/*
 * Declares the Room queries on EquipmentDataBean rows: fetch every row whose mobile column equals
 * a given value, insert a list in one call, and delete given beans by their primary key.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.smarthome.com.db.entity.EquipmentDataBean;

import java.util.List;

@Dao
public interface EquipmentDataDao {
    @Query("select * from EquipmentDataBean where mobile= :mobile ")
    List<EquipmentDataBean> queryByMobile(String mobile);

    @Insert
    void insert(List<EquipmentDataBean> data);

    @Delete
    void delete(EquipmentDataBean... data);
}
