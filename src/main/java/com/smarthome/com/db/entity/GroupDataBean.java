/*
 * Holds one row of the table named UseModeDataBean, not of a table named after the class, so any
 * SQL against these objects must use that table name. The class is a plain field holder with a
 * getter and setter each. Fields without @ColumnInfo are stored under their own camelCase names,
 * so sceneId here is column sceneId, unlike scene_id in EquipmentDataBean.
 */
package com.smarthome.com.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index covers the primary key column; INDEX is an SQLite keyword, so hand-written SQL
 * must quote it as `index`.
 */
@Entity(tableName = "UseModeDataBean", indices = {@Index(value = {"index"}, unique = true)})
public class GroupDataBean {
    private String name;
    private String sta;
    // An ordinary text column named key; the row's primary key is id, not this field.
    private String key;
    private int priority;
    private int count;
    private String sceneId;
    private String nickName;
    private String sceneName;
    private String password;
    private int level;
    private int status;
    private int code;
    private int type;
    private int flag;
    private String desc;
    // The Java field is id but the column is `index`, so keep the two apart when writing queries;
    // leaving it 0 on insert lets SQLite pick the key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "index")
    private int id;
    private String extra;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getSta() {
        return sta;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getPriority() {
        return priority;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getCount() {
        return count;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getPassword() {
        return password;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }
}
