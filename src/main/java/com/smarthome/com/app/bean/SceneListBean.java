/*
 * Holds one scene in a list: id, name, owner id, creation time, counts of all devices and of
 * online devices, plus old_name and two selection flags. Strings start empty, the counts and time
 * start at 0, and the flags start false.
 */
package com.smarthome.com.app.bean;

public class SceneListBean {
    private int create_time;
    private int equipment_count;
    private int equipment_online_count;
    private String name = "";
    private String user_id = "";
    private String id = "";
    /**
     * Kept apart from name: setName never changes it, so both values can be held at once.
     */
    private String old_name = "";
    /**
     * Both flag fields keep the is prefix while the accessors drop it; Gson maps JSON keys by
     * field name, so only keys spelled isSelect and isSelectGroup would fill them.
     */
    private boolean isSelect = false;
    private boolean isSelectGroup = false;

    public int getCreate_time() {
        return create_time;
    }

    public int getEquipment_count() {
        return equipment_count;
    }

    public int getEquipment_online_count() {
        return equipment_online_count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOld_name() {
        return old_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSelectGroup() {
        return isSelectGroup;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setEquipment_count(int equipment_count) {
        this.equipment_count = equipment_count;
    }

    public void setEquipment_online_count(int equipment_online_count) {
        this.equipment_online_count = equipment_online_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectGroup(boolean selectGroup) {
        isSelectGroup = selectGroup;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
