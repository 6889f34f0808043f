/*
 * Holds a login result: appsecret, the validity period expire_in in seconds, and a nested
 * LoginData with the user's avatar, id, mobile and nickname.
 */
package com.smarthome.com.app.bean;

public class LoginBean {
    /**
     * appsecret : string
     * expire_in : 0
     * user : {"avatar":"string","id":"string","mobile":0,"nick_name":"string"}
     */

    private String appsecret = "";
    //有效时长（秒）
    private long expire_in;
    //用户信息
    private LoginData user;


    public String getAppsecret() {
        return appsecret;
    }

    /**
     * Seconds; for example, 7200 means the login lasts two hours, or 7,200,000 ms.
     */
    public long getExpire_in() {
        return expire_in;
    }

    /**
     * Null when no user object came with the result; LoginData's fields have no initializers, so
     * any missing one is null, or 0 for mobile.
     */
    public LoginData getUser() {
        return user;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public void setExpire_in(long expire_in) {
        this.expire_in = expire_in;
    }

    public void setUser(LoginData user) {
        this.user = user;
    }


    /**
     * 用户信息
     */
    public static class LoginData {
        /**
         * avatar : string
         * id : string
         * mobile : 0
         * nick_name : string
         */
        //头像
        private String avatar;
        //用户id
        private String id;
        //手机号
        private long mobile;
        //昵称
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public long getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(long mobile) {
            this.mobile = mobile;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
