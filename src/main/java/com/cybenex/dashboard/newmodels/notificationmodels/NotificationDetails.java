/*
 * Holds the two lists of a notification's details, its campaign actions and its campaign items, as
 * filled by Gson and passed between components as a Parcelable. Each list is written with
 * writeTypedList and rebuilt with createTypedArrayList through the element class's CREATOR,
 * actions first and items second.
 */
package com.cybenex.dashboard.newmodels.notificationmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.notification.parcel.NotificationDetailsCreator;

import java.util.ArrayList;

public class NotificationDetails implements Parcelable
{
    @SerializedName("actions")
    public ArrayList<NotificationCampaignAction> actions;
    @SerializedName("items")
    public ArrayList<NotificationCampaignItem> items;

    public ArrayList<NotificationCampaignAction> getActions()
    {
        return actions;
    }

    public ArrayList<NotificationCampaignItem> getItems()
    {
        return items;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null list is written as length -1 and reads back as null, so each list keeps its null
        // state; the order must stay actions, then items.
        dest.writeTypedList(actions);
        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<NotificationDetails> CREATOR = new NotificationDetailsCreator();

    public NotificationDetails(Parcel in)
    {
        actions = in.createTypedArrayList(NotificationCampaignAction.CREATOR);
        items = in.createTypedArrayList(NotificationCampaignItem.CREATOR);
    }
}
