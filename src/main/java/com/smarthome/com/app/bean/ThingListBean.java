/*
 * Plain holder of five string values with getters and setters. Every field starts as an empty
 * string rather than null, so each getter returns "" until its setter is called.
 */
package com.smarthome.com.app.bean;

public class ThingListBean {

    /**
     * Each "" default holds only until a setter overwrites it, and a setter stores whatever it is
     * given, including null.
     */
    private String create_time = "";
    private String goods = "";
    private String user_id = "";
    private String where = "";
    private String id = "";

    public String getCreate_time() {
        return create_time;
    }

    public String getGoods() {
        return goods;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWhere() {
        return where;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWhere(String where) {
        this.where = where;
    }
}
