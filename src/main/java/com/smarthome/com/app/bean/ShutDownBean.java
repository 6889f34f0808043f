/*
 * Holds one row of a Room table keyed by id, with four string columns and one long column. Room
 * reads and writes each private field through its matching getter and setter, so every column
 * needs both.
 */
package com.smarthome.com.app.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

@Entity(primaryKeys = "id")
public class ShutDownBean {
    /**
     * Room uses this annotation to create the primary-key column as NOT NULL. Unlike the other
     * fields, id has no default value, so it has to be set before the object is inserted.
     */
    @NonNull
    @ColumnInfo
    private String id;
    @ColumnInfo
    private String sta;
    @ColumnInfo
    private String wkocc;
    @ColumnInfo
    private String executeTime;
    @ColumnInfo
    private String end;
    @ColumnInfo
    private long time;

    public String getEnd() {
        return end;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public String getId() {
        return id;
    }

    public String getSta() {
        return sta;
    }

    public long getTime() {
        return time;
    }

    public String getWkocc() {
        return wkocc;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWkocc(String wkocc) {
        this.wkocc = wkocc;
    }
}
