/*
 * Data holder for one device's details: name, the scene it sits in, type, version, owner id, and a
 * nested User with the owner's mobile and nickname. Top-level strings start empty, but user stays
 * null until it is set or filled in.
 */
package com.smarthome.com.app.bean;

public class EquipDetailsBean {


    /**
     * name : string
     * scene_id : string
     * sta : string
     * type : 1
     * user : {"mobile":"string","nick_name":"string"}
     * user_id : string
     * version : string
     */
    //设备名称
    private String name = "";
    //所在的情景id
    private String scene_id = "";
    private String sta = "";
    //设备类型
    private int type;
    //所有者信息
    private User user;
    //所有者的id
    private String user_id = "";
    //版本号
    private String version = "";

    public String getName() {
        return name;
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

    /**
     * Returns null when no user object has been set, so check it before reading mobile or
     * nick_name.
     */
    public User getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setUser(User user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static nested, so it can be created without an EquipDetailsBean instance, as Gson needs; its
     * fields have no initializers, so both start as null.
     */
    public static class User {
        /**
         * mobile : string
         * nick_name : string
         */

        private String mobile;
        private String nick_name;

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
