/*
 * Parcelable holder for a rich-text string and its mention names and hashtags. The Parcel
 * constructor reads the two string lists and then the text, in the same order writeToParcel writes
 * them. CREATOR hands rebuilding to RichTextModelCreator.
 */
package com.cybenex.richtext.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.richtext.mapping.RichTextModelCreator;

import java.util.ArrayList;

public class RichTextModelClass implements Parcelable {

    public static final Creator<RichTextModelClass> CREATOR = new RichTextModelCreator();
    public ArrayList<String> mentionNames;
    public ArrayList<String> hashTags;
    public String text;

    /**
     * Leaves every field null until the caller fills it.
     */
    public RichTextModelClass() {
    }

    public RichTextModelClass(Parcel in) {
        this.mentionNames = in.createStringArrayList();
        this.hashTags = in.createStringArrayList();
        this.text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mentionNames);
        dest.writeStringList(hashTags);
        dest.writeString(text);
    }
}
