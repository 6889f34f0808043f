/*
 * Holds the result of getSystemInit: tm and tz, both kept as the raw strings received, with null
 * for any key missing from the reply.
 */
package com.alraren.sdk.channel.model;

import com.google.gson.annotations.Expose;

public class SysInit {
    @Expose
    private String tm;
    @Expose
    private String tz;

    public String getTm() {
        return tm;
    }

    public String getTz() {
        return tz;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    @Override
    public String toString() {
        return "SysInit{" +
                "tm='" + tm + '\'' +
                ", tz='" + tz + '\'' +
                '}';
    }
}
