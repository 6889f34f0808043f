/*
 * Summarizes one entry with the same identity, timing and flag values as UseModeDetailsBean, plus
 * a handeExcute flag and a lighter Task list. Its nested Task holds only sta, after and state,
 * with no name, choose flag or Equipment, so details beans and list beans cannot share task
 * objects.
 */
package com.smarthome.com.app.bean;

import java.util.List;

public class UseModeListBean {

    private String id = "";
    private String name = "";
    private String user_id = "";
    private int sort;
    private String start_time = "";
    private String end_time = "";
    private int trigger;
    private int is_activate;
    private int is_share;
    /**
     * is_push is a String here while UseModeDetailsBean keeps it as an int, so code copying
     * between the two must convert it. Its default is "" rather than 0.
     */
    private String is_push = "";
    private int is_original;
    private int market_id;
    private int create_time;
    private String wkocc = "";
    private boolean isChoose = false;
    /**
     * handeExcute has no counterpart in UseModeDetailsBean. It starts false and changes only
     * through setHandeExcute.
     */
    private boolean handeExcute = false;
    /**
     * task stays null until setTask runs, and the setter keeps the caller's list reference, not a
     * copy.
     */
    private List<Task> task;

    public int getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_activate() {
        return is_activate;
    }

    public int getIs_original() {
        return is_original;
    }

    public String getIs_push() {
        return is_push;
    }

    public int getIs_share() {
        return is_share;
    }

    public int getMarket_id() {
        return market_id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getStart_time() {
        return start_time;
    }

    public List<Task> getTask() {
        return task;
    }

    public int getTrigger() {
        return trigger;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWkocc() {
        return wkocc;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isHandeExcute() {
        return handeExcute;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHandeExcute(boolean handeExcute) {
        this.handeExcute = handeExcute;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_activate(int is_activate) {
        this.is_activate = is_activate;
    }

    public void setIs_original(int is_original) {
        this.is_original = is_original;
    }

    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTask(List<Task> task) {
        this.task = task;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWkocc(String wkocc) {
        this.wkocc = wkocc;
    }

    /**
     * This Task is a different type from UseModeDetailsBean.Task even though both share the name.
     * Being static, it is created without an outer instance.
     */
    public static class Task {

        private String sta = "";
        private int after;
        private int state;

        public int getAfter() {
            return after;
        }

        public String getSta() {
            return sta;
        }

        public int getState() {
            return state;
        }

        public void setAfter(int after) {
            this.after = after;
        }

        public void setSta(String sta) {
            this.sta = sta;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
