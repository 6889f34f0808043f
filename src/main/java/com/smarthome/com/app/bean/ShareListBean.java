/*
 * Holds one device grant and the user it went to; status is a plain int, so the meaning of 0 to 3
 * lives only in the code that reads it.
 */
package com.smarthome.com.app.bean;

/**
 * One grant of a device to another user. status: 0 invited, 1 accepted, 2 refused, 3 revoked.
 */
public class ShareListBean {
    private String id = "";
    private int status;
    //被分享人
    private User user;
    /**
     * List-selection flag that starts false and changes only through setSelect.
     */
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Nested so the grantee's nick name and mobile are read from the user object inside each
     * grant; both start as empty strings.
     */
    public static class User {
        private String nick_name = "";
        private String mobile = "";

        public String getNick_name() {
            return nick_name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
