/*
 * A value object whose id, display name and code are all set in the constructor and never changed
 * afterwards, since the fields are private and have no setters.
 */
package com.alraren.sdk.channel.model;

/**
 * A fixed channel tag of getTags, e.g. (1, "央视", "cctv").
 */
public class Tag {
    private int id;
    private String name;
    private String code;

    public Tag(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
