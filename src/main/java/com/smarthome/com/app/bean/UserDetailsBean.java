/*
 * Holds one user's account and profile values: nine strings default to "", and sex is the single
 * int, which is 0 until set. All fields are reached only through getters and setters.
 */
package com.smarthome.com.app.bean;

public class UserDetailsBean {

    private String id = "";
    private String mobile = "";
    /**
     * create_time, last_login_time and birthday are kept as raw strings, so no date parsing or
     * checking happens in this class.
     */
    private String create_time = "";
    private String status = "";
    private String last_login_time = "";
    private String last_login_ip = "";
    private String nick_name = "";
    /**
     * sex is an int with no default, so a bean never given a value reports 0, which cannot be told
     * apart from an explicit 0.
     */
    private int sex;
    private String birthday = "";
    private String avatar = "";

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
