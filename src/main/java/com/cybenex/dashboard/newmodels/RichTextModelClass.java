/*
 * Holds a text string with two string lists, richTexts and plainTexts, and carries them through a
 * Parcel in the order richTexts, plainTexts, text. The setters store the lists they are given
 * rather than copies, and getUrls returns the same list object as getRichTexts.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.models.parcel.RichTextModelClassCreator;

import java.util.ArrayList;

public class RichTextModelClass implements Parcelable {

    public ArrayList<String> richTexts;
    public ArrayList<String> plainTexts;
    public String text;




    public RichTextModelClass(Parcel in) {
        // createStringArrayList returns null when a null list was written, so both lists can be
        // null after unparceling.
        richTexts = in.createStringArrayList();
        plainTexts = in.createStringArrayList();
        text = in.readString();
    }


    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPlainTexts(ArrayList<String> plainTexts) {
        this.plainTexts = plainTexts;
    }

    public void setRichTexts(ArrayList<String> richTexts) {
        this.richTexts = richTexts;
    }

    /**
     * The links of the rich text, in order.
     */
    public ArrayList<String> getUrls() {
        return richTexts;
    }

    public ArrayList<String> getPlainTexts() {
        return plainTexts;
    }

    public ArrayList<String> getRichTexts() {
        return richTexts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(richTexts);
        dest.writeStringList(plainTexts);
        dest.writeString(text);
    }

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public RichTextModelClass() {}

    public static final Parcelable.Creator<RichTextModelClass> CREATOR = new RichTextModelClassCreator();
}
