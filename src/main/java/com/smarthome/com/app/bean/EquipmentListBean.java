/*
 * Data holder for one entry in a device list: owning user, name, sta, scene id, type, password, id
 * and nickname, plus flags for online, open and deletion enabled. Strings start empty and the
 * flags start false, so a new entry reads as offline, closed and not deletable.
 */
package com.smarthome.com.app.bean;

public class EquipmentListBean {
    private String user_id = "";
    private String name = "";
    private String sta = "";
    private String scene_id = "";
    private int type;
    private String password = "";
    private String id = "";
    private String nick_name = "";
    /**
     * These three fields keep the is prefix, while their accessors drop it; Gson maps JSON keys by
     * field name, so it fills them only from keys spelled with the prefix.
     */
    private boolean isOnline = false;
    private boolean isOpen = false;
    private boolean isEnableDelete = false;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPassword() {
        return password;
    }

    public String getScene_id() {
        return scene_id;
    }

    public String getSta() {
        return sta;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isEnableDelete() {
        return isEnableDelete;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setEnableDelete(boolean enableDelete) {
        isEnableDelete = enableDelete;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
