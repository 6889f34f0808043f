/*
 * A read-only Gson model of one category: id and name are filled only by deserialisation, as the
 * class has no setters.
 */
package com.alraren.sdk.channel.model;

import com.google.gson.annotations.Expose;

/**
 * One programme category of getListCategories.
 */
public class Category {
    @Expose
    private int id;
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
