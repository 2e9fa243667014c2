/*
 * Upload reply as Gson parses it: an error list and the uploaded file. It is parcelled with the
 * file nested as its own Parcelable.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.chat.response.UploadedChatResultCreator;

/**
 * Reply of a chat media upload: the errors, if any, and the uploaded file.
 */
public class UploadedChatResult implements Parcelable {
    @SerializedName("errors")
    public ArrayList<String> errors;

    @SerializedName("data")
    public UploadedChatMedia data;

    public UploadedChatResult() {
    }

    /**
     * createStringArrayList pairs with writeStringList, and readParcelable pairs with
     * writeParcelable. Both return null when null was written, so a reply without errors or data
     * keeps those fields null after the round trip.
     */
    public UploadedChatResult(Parcel in) {
        errors = in.createStringArrayList();
        data = in.readParcelable(UploadedChatMedia.class.getClassLoader());
    }

    public ArrayList<String> getErrors() {
        return errors;
    }

    public UploadedChatMedia getData() {
        return data;
    }

    /**
     * Rebuilding is delegated to UploadedChatResultCreator.
     */
    public static final Creator<UploadedChatResult> CREATOR = new UploadedChatResultCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(errors);
        dest.writeParcelable(data, flags);
    }
}
