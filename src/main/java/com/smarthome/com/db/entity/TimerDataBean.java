/*
 * Holds one row of the table named ScheduleDataBean, so SQL must use that table name rather than
 * the class name. It is a plain field holder with a getter and setter per field, and every column
 * except `index` takes its field's name as written.
 */
package com.smarthome.com.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * `index` must be quoted in hand-written SQL because INDEX is an SQLite keyword; the unique index
 * covers the primary key.
 */
@Entity(tableName = "ScheduleDataBean", indices = {@Index(value = {"index"}, unique = true)})
public class TimerDataBean {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "index")
    private int id;
    private String name;
    private String sta;
    private String sceneId;
    private String title;
    private String desc;
    private String content;
    // A long, unlike the int sceneCreateTime in EquipmentDataBean, so it can hold values above
    // 2147483647.
    private long time;
    private int count;
    private String nickName;
    private String sceneName;
    private String userId;
    private String password;
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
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

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getTime() {
        return time;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getCount() {
        return count;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getMobile() {
        return mobile;
    }
}
