/*
 * Holds one schedule entry: creation time, start date and time, id, finish time, source, status,
 * destination, the shared user's id, the to-do text, a weekday code and a nested ToUser with a
 * nickname. Strings start empty and numbers start at 0, so an unset status reads as 0, meaning not
 * finished.
 */
package com.smarthome.com.app.bean;

public class ScheduleListBean {

    /**
     * create_time : 0
     * date : string
     * id : string
     * is_finish : string
     * source : string
     * status : 0
     * time : string
     * to : string
     * to_user : {"nick_name":"string"}
     * user_id : string
     * what : string
     * wkocc : string
     */
    //创建时间
    private long create_time;
    //日程开始日期
    private String date = "";
    //日程id
    private String id = "";
    //完成时间
    private String is_finish = "";
    //来源
    private String source = "";
    //状态，0表示未完成,1表示出错,其他表示已完成
    private int status;
    //日程开始时间
    private String time = "";
    //去往地点
    private String to = "";
    //被分享人id
    private String user_id = "";
    //代办事项说明
    private String what = "";
    //涉及到每周几的编码查询，不是每周为空串，__0000000，__第一个0是星期一，以此类推
    private String wkocc = "";


    /**
     * Null until it is set; unlike the string fields it has no empty default, so check it before
     * calling getNick_name.
     */
    private ToUser to_user;

    public long getCreate_time() {
        return create_time;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public String getSource() {
        return source;
    }

    /**
     * By the field comment's rule, 2 or any other value except 0 and 1 counts as finished.
     */
    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTo() {
        return to;
    }

    public ToUser getTo_user() {
        return to_user;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWhat() {
        return what;
    }

    /**
     * In "__0000000" the third character is Monday and the ninth is Sunday, following the order
     * given in the field comment.
     */
    public String getWkocc() {
        return wkocc;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTo_user(ToUser to_user) {
        this.to_user = to_user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public void setWkocc(String wkocc) {
        this.wkocc = wkocc;
    }

    /**
     * Static nested, so it can be created without a ScheduleListBean; its nickname starts as an
     * empty string.
     */
    public static class ToUser {
        /**
         * nick_name : string
         */
        //昵称
        private String nick_name = "";

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
