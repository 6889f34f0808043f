/*
 * Holds one row of the table named ThingDataBean, as a plain field holder with a getter and setter
 * per field. Its name, state and scene fields sit beside a mobile column, and each column but
 * `index` uses its field name as written.
 */
package com.smarthome.com.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * SQL must use the table name given here, not the class name, and must quote `index` because INDEX
 * is an SQLite keyword.
 */
@Entity(tableName = "ThingDataBean", indices = {@Index(value = {"index"}, unique = true)})
public class RoomDataBean {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "index")
    private int id;
    private String name;
    private String sta;
    private String sceneId;
    private String nickName;
    private String sceneName;
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
