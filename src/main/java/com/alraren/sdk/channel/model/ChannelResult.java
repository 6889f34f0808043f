/*
 * Holds one page of channels from a provider query: result is the list of Channel objects, and tp,
 * pn and ps are exposed integers beside it, all filled by the parser from same-named JSON keys.
 */
package com.alraren.sdk.channel.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ChannelResult {
    @Expose
    private int tp;
    @Expose
    private int pn;
    @Expose
    private int ps;
    /**
     * result stays null, not an empty list, when the key is missing from the reply.
     */
    @Expose
    private List<Channel> result;

    public int getPn() {
        return pn;
    }

    public int getPs() {
        return ps;
    }

    public List<Channel> getResult() {
        return result;
    }

    public int getTp() {
        return tp;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public void setResult(List<Channel> result) {
        this.result = result;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    @Override
    public String toString() {
        return "ChannelResult{" +
                "tp=" + tp +
                ", pn=" + pn +
                ", ps=" + ps +
                ", result=" + result +
                '}';
    }
}
