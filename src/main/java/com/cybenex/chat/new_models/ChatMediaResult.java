/*
 * Wraps a chat media response made of an errors list and a ChatMedia payload. Both go into and out
 * of a Parcel in the order errors, then data.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.chat.response.ChatMediaResultCreator;

import java.util.ArrayList;

public class ChatMediaResult implements Parcelable
{
    @SerializedName("errors")
    public ArrayList <String> errors;

    @SerializedName("data")
    public ChatMedia data;

    public ChatMedia getData()
    {
        return this.data;
    }

    public String getErrorMessage()
    {
        // Assumes at least one error is present: a null errors list or an empty one makes this
        // call throw, so check errors first.
        return getErrors().get(0);
    }

    public ArrayList <String> getErrors()
    {
        return this.errors;
    }

    public boolean isEmptyResult()
    {
        // True only when no errors are listed and something came back. Examples: errors [] with
        // data null gives true, errors null with data set gives true, errors null with data null
        // gives false, and any non-empty errors list gives false.
        return (this.errors == null || this.errors.size() <= 0) && (this.errors != null || getData() != null);
    }

    /*
     * Parcelable override
     * */

    public ChatMediaResult(Parcel in)
    {
        errors = in.createStringArrayList();
        data = in.readParcelable(ChatMedia.class.getClassLoader());
    }

    public static final Creator<ChatMediaResult> CREATOR = new ChatMediaResultCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStringList(errors);
        dest.writeParcelable(data, flags);
    }

    /*
     * Parcelable override
     * */
}
