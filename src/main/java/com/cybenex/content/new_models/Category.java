/*
 * Gson fills id, name and displayName from the category list. The picker uses the second
 * constructor and the checked setter to build and track its own selection.
 */
package com.cybenex.content.new_models;

import com.google.gson.annotations.SerializedName;

/**
 * A content category (GET content-category). The checked flag is local state of the category
 * picker and is not sent by the server.
 */
public class Category {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("displayName")
    public String displayName;

    /**
     * transient makes Gson skip this field in both directions, so it is never read from or sent to
     * the server.
     */
    public transient boolean checked;

    public Category() {
    }

    /**
     * Builds a category locally without a display name, so getDisplayName returns the name.
     */
    public Category(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Falls back to the name when the server sends no display name.
     */
    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
