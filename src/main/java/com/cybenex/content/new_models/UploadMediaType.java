/*
 * Describes one upload option: left and right icon types, a title, a position, and a list of file
 * values attached through setValues or uploadFiles. Only the values list passes through the
 * Parcel. An instance rebuilt from a Parcel therefore has null icons and title, position 0, and
 * getTitle returns "".
 */
package com.cybenex.content.new_models;

import android.os.Parcelable;
import android.text.TextUtils;

import app.content.parcel.UploadMediaTypeCreator;
import app.model3.UploadType;

import java.util.ArrayList;

public class UploadMediaType implements Parcelable {

    public UploadType leftIcon;
    public UploadType rightIcon;
    public String title;

    public int position;

    /**
     * Holds the file values given to setValues or uploadFiles; it stays null until one of them is
     * called.
     */
    public ArrayList<String> values;

    public UploadMediaType(UploadType leftIcon, UploadType rightIcon, String title) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.title = title;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }

    /** The post screens' name for setValues: the files this upload will send. */
    public void uploadFiles(ArrayList<String> files) {
        setValues(files);
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public static final Creator<UploadMediaType> CREATOR = new UploadMediaTypeCreator();

    public int getPosition() {
        return position;
    }

    public UploadType getRightIcon() {
        return rightIcon;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public UploadType getLeftIcon() {
        return leftIcon;
    }

    /**
     * Returns "" for a null or empty title, so callers can display the result without a null
     * check.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title))
            return title;
        else
            return "";
    }

    /**
     * Only values is written; the icons, title and position are not part of the parcel.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeStringList(this.values);
    }

    /**
     * The two-argument form leaves rightIcon null, so getRightIcon returns null for options built
     * this way.
     */
    public UploadMediaType(UploadType leftIcon, String title) {
        this.leftIcon = leftIcon;
        this.title = title;
    }

    /**
     * Restores only values; createStringArrayList returns null if a null list was written.
     */
    public UploadMediaType(android.os.Parcel in) {
        this.values = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
