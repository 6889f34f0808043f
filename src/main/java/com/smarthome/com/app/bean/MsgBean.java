/*
 * Carries one message row as plain strings copied from the server reply; every field starts as an
 * empty string, so a getter returns "" for any field the reply leaves out, unless a setter was
 * handed null.
 */
package com.smarthome.com.app.bean;

/**
 * One message of the message list. type "login" and "comment" pick their own row layout;
 * create_time is in epoch seconds.
 */
public class MsgBean {
    /**
     * id and user_id are text, not numbers, so any numeric comparison or sort must parse them
     * first.
     */
    private String id = "";
    private String type = "";
    private String title = "";
    private String content = "";
    private String from = "";
    /**
     * sta is stored as received; nothing in this class reads or checks its value.
     */
    private String sta = "";
    private String user_id = "";
    /**
     * Seconds, not milliseconds: multiply by 1000 before giving it to java.util.Date, so
     * "1600000000" becomes 1600000000000 ms.
     */
    private String create_time = "";

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getSta() {
        return sta;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
