/*
 * Bundles the rewards, the recognised users and a point count of one recognition. It is filled
 * from JSON and passed through a Parcel. Both lists are written as typed lists ahead of the
 * points. On reading, each list is rebuilt through its element type's CREATOR.
 */
package com.cybenex.content.new_models;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.content.parcel.RecognitionCreator;

import com.cybenex.base.model.UserData;
import com.cybenex.rewards.new_models.Reward;

import java.util.ArrayList;
import java.util.List;

public class Recognition implements Parcelable {

    @Expose
    @SerializedName("reward")
    public ArrayList<Reward> rewards = null;

    @Expose
    @SerializedName("users")
    public List<UserData> users = null;

    @Expose
    @SerializedName("point")
    public int points;


    public static final Creator<Recognition> CREATOR = new RecognitionCreator();

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // writeTypedList writes a null list as a -1 length, and createTypedArrayList then returns
        // null, so a null list survives the round trip.
        dest.writeTypedList(this.rewards);
        dest.writeTypedList(this.users);
        dest.writeInt(this.points);
    }

    /**
     * Rebuilds each list with its element CREATOR in the write order: rewards, then users, then
     * points.
     */
    public Recognition(android.os.Parcel in) {
        this.rewards = in.createTypedArrayList(Reward.CREATOR);
        this.users = in.createTypedArrayList(UserData.CREATOR);
        this.points = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Recognition() {
    }
}
