/*
 * Holds one row of the MsgMultDataBean table, which MsgMultDataDao reads and writes: queryByPhone
 * selects rows by the mobile field, insertAll adds a list, and delete removes rows by their key.
 * The class is a plain field holder with a getter and setter each, and every column except `index`
 * takes its field's name as written.
 */
package com.smarthome.com.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The unique index covers the primary key column `index`, which hand-written SQL must quote
 * because INDEX is an SQLite keyword.
 */
@Entity(indices = {@Index(value = {"index"}, unique = true)})
public class MsgMultDataBean {
    // Field id maps to column `index`; a value of 0 on insert lets SQLite assign it, and delete
    // matches rows by it.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "index")
    private int id;
    // Compared against the argument of queryByPhone; rows whose mobile is NULL are never returned
    // by that query.
    private String mobile;
    private int msgType;
    private String msgTitle;
    private String msgContent;
    // Stored as text, so sorting rows by this column compares strings, not numbers.
    private String msgTime;
    private String msgUserId;
    private String msgSceneId;
    private String msgSceneName;
    private String msgName;
    private String msgSta;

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

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgUserId(String msgUserId) {
        this.msgUserId = msgUserId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgSceneId(String msgSceneId) {
        this.msgSceneId = msgSceneId;
    }

    public String getMsgUserId() {
        return msgUserId;
    }

    public void setMsgSceneName(String msgSceneName) {
        this.msgSceneName = msgSceneName;
    }

    public String getMsgSceneId() {
        return msgSceneId;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getMsgSceneName() {
        return msgSceneName;
    }

    public void setMsgSta(String msgSta) {
        this.msgSta = msgSta;
    }

    public String getMsgName() {
        return msgName;
    }

    public String getMsgSta() {
        return msgSta;
    }

}
