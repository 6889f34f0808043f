/*
 * Data access contract for RawMessage rows: insert, delete and update by entity, plus an
 * observable query for all rows whose mobile column equals the given value.
 */
package com.smarthome.com.voice.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.smarthome.com.voice.model.RawMessage;

import java.util.List;

@Dao
public interface MessageDao {
    @Insert
    void insert(RawMessage msg);

    @Delete
    void delete(RawMessage msg);

    @Update
    void update(RawMessage msg);

    @Query("select * from RawMessage where mobile= :mobile ")
    LiveData<List<RawMessage>> findByMobile(String mobile);
}
