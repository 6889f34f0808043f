/*
 * Describes a share offered to the user: the shared account's id, name, status, sta and admin id,
 * a nested Equipment with the adapter's details, and a nested From_user with the sharer's
 * nickname. Strings start empty, while status and type start at 0. The two nested objects stay
 * null until set.
 */
package com.smarthome.com.app.bean;

public class ReceiveShareBean {

    /**
     * equipment : {"id":"string","name":"string","scene_id":"string","sta":"string","type":1,"user_id":"string"}
     * from_user : {"nick_name":"string"}
     * id : string
     * name : string
     * status : 0
     * sta : string
     * user_id : string
     */

    //账号适配器信息
    private Equipment equipment;
    //分享人信息
    private From_user from_user;
    //账号id
    private String id = "";
    //账号名
    private String name = "";
    //当前分享状态
    private int status;
    /**
     * This sta belongs to the share itself; the equipment's own sta is read through
     * getEquipment().getSta(), so changing one leaves the other as it was.
     */
    private String sta = "";
    //账号管理员id
    private String user_id = "";

    /**
     * Null when no equipment object was supplied; check it before reading its fields.
     */
    public Equipment getEquipment() {
        return equipment;
    }

    /**
     * Null when no from_user object was supplied.
     */
    public From_user getFrom_user() {
        return from_user;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSta() {
        return sta;
    }

    /**
     * Returns 0 when status was never set.
     */
    public int getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }

    public void setFrom_user(From_user from_user) {
        this.from_user = from_user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Static nested, so it can be created without a ReceiveShareBean, as Gson needs.
     */
    public static class Equipment {
        /**
         * id : string
         * name : string
         * scene_id : string
         * sta : string
         * type : 1
         * user_id : string
         */

        //适配器id
        private String id = "";
        //适配器名字
        private String name = "";
        //情景id
        private String scene_id = "";
        /**
         * Separate from the outer sta, as this user_id is from the outer one; this class never
         * copies values between the two levels.
         */
        private String sta = "";
        //适配器类型
        private int type;
        //管理这id
        private String user_id = "";

        public String getId() {
            return id;
        }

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

        public String getUser_id() {
            return user_id;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Static nested for the same reason as Equipment; its only field is the nickname, which starts
     * empty.
     */
    public static class From_user {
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
