/*
 * Wraps the response to a group-details request. data is a GroupDetails with its participants,
 * page a Pagination, permission the send/receive right and errors any server messages. The Parcel
 * round trip covers data, page and errors in that order, and the two checks follow the same rules
 * as the other chat result wrappers.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.chat.response.GroupDetailResultCreator;

import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;

public class GroupDetailResult implements Parcelable, SessionListener
{
    @SerializedName("data")
    public GroupDetails data;

    @SerializedName("permission")
    public ChatPermission permission;

    @SerializedName("page")
    public Pagination page;

    @SerializedName("errors")
    public ArrayList <String> errors;

    public boolean isPermitted()
    {
        // Returns true unless a permission object is present with canSendAndReceive false.
        return this.permission == null || this.permission.getCanSendAndReceive();
    }

    public GroupDetails getData()
    {
        return this.data;
    }

    public boolean isEmptyResult()
    {
        // Examples: errors [] with data null gives true, errors null with data null gives false,
        // and errors ["e"] gives false whatever data holds.
        return (this.errors == null || this.errors.size() <= 0) && (this.errors != null || getData() != null);
    }

    /*
     * Parcelable override
     * */

    public GroupDetailResult() { }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void onSessionChanged()
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(data, flags);
        dest.writeParcelable(page, flags);
        dest.writeStringList(errors);
    }

    public static final Creator<GroupDetailResult> CREATOR = new GroupDetailResultCreator();

    public GroupDetailResult(Parcel in)
    {
        // Each nested object is read with its own class loader, in the write order data, page,
        // errors.
        data = in.readParcelable(GroupDetails.class.getClassLoader());
        page = in.readParcelable(Pagination.class.getClassLoader());
        errors = in.createStringArrayList();
    }

    /*
     * Parcelable override
     * */
}
