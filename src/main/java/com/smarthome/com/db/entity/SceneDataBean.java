/*
 * Holds one row of the SceneDataBean table, which takes the class name because no tableName is
 * given. It is a plain field holder with a getter and setter per field, and every column but
 * `index` uses its field name.
 */
package com.smarthome.com.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index covers the primary key column `index`, which must be quoted in hand-written
 * SQL.
 */
@Entity(indices = {@Index(value = {"index"}, unique = true)})
public class SceneDataBean {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "index")
    private int id;
    private String name;
    private String sta;
    private int type;
    private String desc;
    private int count;
    private int priority;
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getSta() {
        return sta;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public int getCount() {
        return count;
    }

    public int getPriority() {
        return priority;
    }

}
