/*
 * Declares Room operations for GroupDataBean rows in `UseModeDataBean`: inserting a list, deleting
 * the given beans, and fetching every row with a matching `mobile` value.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.smarthome.com.db.entity.GroupDataBean;

import java.util.List;

@Dao
public interface UseModeDao {

    @Insert
    void insert(List<GroupDataBean> modes);

    @Delete
    void delete(GroupDataBean... modes);

    @Query("select * from UseModeDataBean where mobile= :mobile ")
    List<GroupDataBean> queryByPhone(String mobile);

}
