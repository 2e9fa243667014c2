/*
 * Builds a request to delete notifications, made of a list of ids, a numeric action code and a
 * deleteAll flag that may also be unset, with key names for Gson. setIds is its only setter. Only
 * action and deleteAll go into the parcel, each encoded so that a null survives the round trip.
 */
package com.cybenex.dashboard.newmodels.notificationmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.notification.parcel.NotificationDeleteRequestModelCreator;

import java.util.List;

public class NotificationDeleteRequestModel implements Parcelable
{
    @SerializedName("ids")
    public List<Integer> ids;
    @SerializedName("action")
    public Integer action;
    @SerializedName("deleteAll")
    public Boolean deleteAll;

    public NotificationDeleteRequestModel()
    {
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Same null-marker encoding as the other models: 0 alone for null, or 1 followed by the
        // int.
        if (action == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(action);
        }
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (deleteAll == null ? 0 : deleteAll ? 1 : 2));
    }

    public static final Parcelable.Creator<NotificationDeleteRequestModel> CREATOR = new NotificationDeleteRequestModelCreator();

    public NotificationDeleteRequestModel(Parcel in)
    {
        if (in.readByte() == 0)
        {
            action = null;
        }
        else
        {
            action = in.readInt();
        }
        byte tmpDeleteAll = in.readByte();
        // Reads the tri-state back: 0 gives null, 1 gives true, and any other byte, including 2,
        // gives false.
        deleteAll = tmpDeleteAll == 0 ? null : tmpDeleteAll == 1;
    }
}
