/*
 * Holds the action, type string, a single Uri and a list of file Uris for shared content, and
 * passes them between components as a Parcelable.
 */
package com.cybenex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.base.ui.ShareIntentDataCreator;

import java.util.ArrayList;

public class ShareIntentData implements Parcelable {
    public static final Creator<ShareIntentData> CREATOR = new ShareIntentDataCreator();
    public String action;
    public String type;
    public Uri uri;
    public ArrayList<Uri> fileUris;

    public void setFileUris(ArrayList<Uri> fileUris) {
        this.fileUris = fileUris;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public ArrayList<Uri> getFileUris() {
        return fileUris;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order is action, type, fileUris, uri, which differs from declaration order. The
     * Parcel constructor must read in this same order or the fields shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.type);
        dest.writeTypedList(this.fileUris);
        dest.writeParcelable(this.uri, flags);
    }

    public ShareIntentData() {
    }

    public ShareIntentData(Parcel in) {
        this.action = in.readString();
        this.type = in.readString();
        // Pairs with writeTypedList and rebuilds each entry through Uri.CREATOR; a list written as
        // null reads back as null.
        this.fileUris = in.createTypedArrayList(Uri.CREATOR);
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

}
