/*
 * Maps one row of the EquipmentDataBean table to a plain object with a getter and setter per
 * field. EquipmentDataDao_Impl reads the getters when inserting and fills a new bean through the
 * setters for each row it queries. Fields that carry @ColumnInfo are stored under the snake_case
 * names given there, and the rest under their own field names.
 */
package com.smarthome.com.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index covers the primary key column; INDEX is an SQLite keyword, so hand-written SQL
 * must quote the column as `index`, as the generated statements do.
 */
@Entity(indices = {@Index(value = {"index"}, unique = true)})
public class EquipmentDataBean {

    @ColumnInfo(name = "user_id")
    private String userId;
    private String name;
    private String sta;
    @ColumnInfo(name = "scene_id")
    private String sceneId;
    private String password;
    @PrimaryKey(autoGenerate = true)
    private int index;
    private String id;
    @ColumnInfo(name = "nick_name")
    private String nickName;
    @ColumnInfo(name = "scene_name")
    private String sceneName;
    @ColumnInfo(name = "scene_user_id")
    private String sceneUserId;
    @ColumnInfo(name = "scene_create_time")
    private int sceneCreateTime;
    @ColumnInfo(name = "scene_scene_id")
    private String sceneSceneId;
    // Compared against the argument of queryByMobile to choose which rows come back.
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIndex() {
        return index;
    }

    public void setSceneCreateTime(int sceneCreateTime) {
        this.sceneCreateTime = sceneCreateTime;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneUserId(String sceneUserId) {
        this.sceneUserId = sceneUserId;
    }

    public String getSceneUserId() {
        return sceneUserId;
    }

    public void setSceneSceneId(String sceneSceneId) {
        this.sceneSceneId = sceneSceneId;
    }

    public int getSceneCreateTime() {
        return sceneCreateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSceneSceneId() {
        return sceneSceneId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getName() {
        return name;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSta() {
        return sta;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

}
