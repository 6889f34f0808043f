/*
 * Holds one row of the table named ReceiveShareDataBean, whose name differs from the class, so SQL
 * must use that table name. The class is a plain field holder with a getter and setter each.
 * Fields without @ColumnInfo keep their camelCase names as columns, so userId and sceneId are
 * columns userId and sceneId rather than the snake_case names used in EquipmentDataBean.
 */
package com.smarthome.com.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index covers the primary key column; `index` must be quoted in hand-written SQL
 * because INDEX is an SQLite keyword.
 */
@Entity(tableName = "ReceiveShareDataBean", indices = {@Index(value = {"index"}, unique = true)})
public class MsgSingleDataBean {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "index")
    private int id;
    private String name;
    private String sta;
    private String sceneId;
    private int type;
    private String nickName;
    private String sceneName;
    private String userId;
    private String password;
    private String mobile;
    // msgId is an ordinary text column, separate from the numeric key id.
    private String msgId;
    private int count;
    private String desc;
    private String extra;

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

    public void setType(int type) {
        this.type = type;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getSta() {
        return sta;
    }

    public void setCount(int count) {
        this.count = count;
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

    public int getType() {
        return type;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtra() {
        return extra;
    }
}
