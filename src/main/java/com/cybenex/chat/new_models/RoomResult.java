/*
 * Holds a list of rooms from a server reply along with a send permission, pagination and error
 * strings, and round-trips all four through a Parcel. isPermissionGranted and isEmptyResult read
 * the permission and the errors/data pair to decide whether chat is allowed and whether the rooms
 * can be used.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.chat.response.RoomResultCreator;

import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;

public class RoomResult implements Parcelable, SessionListener {
    @SerializedName("permission")
    public ChatPermission permission;
    @SerializedName("data")
    public ArrayList<Room> data;
    @SerializedName("page")
    public Pagination page;
    @SerializedName("errors")
    public ArrayList<String> errors;


    public RoomResult() {
    }

    /**
     * A missing permission object counts as granted, so only a present one can deny.
     */
    public boolean isPermissionGranted() {
        return permission == null || permission.getCanSendAndReceive();
    }


    public ArrayList<Room> getData() {
        return data;
    }


    /**
     * True when errors is null or empty, unless errors and data are both null. For example, an
     * empty errors list with null data gives true, null errors with null data gives false, and
     * errors ["x"] gives false.
     */
    public boolean isEmptyResult() {
        return !(errors != null && errors.size() > 0) && !(errors == null && getData() == null);
    }

    public static final Creator<RoomResult> CREATOR = new RoomResultCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permission, flags);
        dest.writeTypedList(data);
        dest.writeParcelable(page, flags);
        dest.writeStringList(errors);
    }

    /**
     * Reads in writeToParcel's order; rooms are rebuilt through Room.CREATOR and the nested
     * objects through their class loaders.
     */
    public RoomResult(Parcel in) {
        permission = in.readParcelable(ChatPermission.class.getClassLoader());
        data = in.createTypedArrayList(Room.CREATOR);
        page = in.readParcelable(Pagination.class.getClassLoader());
        errors = in.createStringArrayList();
    }

    @Override
    public void onSessionChanged() {
    }
}
