/*
 * Holds the record returned by getDetailByPid: an int pid, the strings dt and name, and a nested
 * Picture, each filled from a JSON key of the same name and left at 0 or null when absent.
 */
package com.alraren.sdk.channel.model;

import com.google.gson.annotations.Expose;

public class Detail {

    @Expose
    private int pid;
    @Expose
    private String dt;
    @Expose
    private String name;
    @Expose
    private Picture pic;

    public String getDt() {
        return dt;
    }

    public String getName() {
        return name;
    }

    public Picture getPic() {
        return pic;
    }

    public int getPid() {
        return pid;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(Picture pic) {
        this.pic = pic;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        // pic is printed through Picture.toString, or as null when absent.
        return "Details{" +
                "pid=" + pid +
                ", dt='" + dt + '\'' +
                ", name='" + name + '\'' +
                ", pic=" + pic +
                '}';
    }
}
