/*
 * Wraps the response to a group delete or leave call. data holds the GroupDelete, permission the
 * send/receive right and errors any server messages, and isPermitted and isEmptyResult decide how
 * callers treat the response.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.chat.response.GroupDeleteResultCreator;

import java.util.ArrayList;

public class GroupDeleteResult implements Parcelable, SessionListener
{
    @SerializedName("permission")
    public ChatPermission permission;

    @SerializedName("data")
    public GroupDelete data;

    @SerializedName("errors")
    public ArrayList <String> errors;

    public boolean isPermitted()
    {
        // A missing permission object is treated as allowed.
        return this.permission == null || this.permission.getCanSendAndReceive();
    }

    public GroupDelete getData()
    {
        return this.data;
    }

    public boolean isEmptyResult()
    {
        // True with an empty errors list, or with no errors list but a data object. False when
        // errors has entries, or when errors and data are both null.
        return (this.errors == null || this.errors.size() <= 0) && (this.errors != null || getData() != null);
    }

    /*
     * Parcelable override
     * */

    public static final Creator<GroupDeleteResult> CREATOR = new GroupDeleteResultCreator();

    public GroupDeleteResult(Parcel in)
    {
        // Reads data then errors, matching writeToParcel.
        data = in.readParcelable(GroupDelete.class.getClassLoader());
        errors = in.createStringArrayList();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(data, flags);
        dest.writeStringList(errors);
    }

    @Override
    public void onSessionChanged()
    {
    }

    /*
     * Parcelable override
     * */
}
