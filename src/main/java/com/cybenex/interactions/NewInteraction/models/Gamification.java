/*
 * Carries the showLeaderBoard flag read from JSON and passes it through a parcel as a single byte.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.GamificationCreator;

public class Gamification implements Parcelable {

    @SerializedName("showLeaderBoard")
    public boolean showLeaderBoard;

    public Gamification(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.showLeaderBoard = in.readByte() != 0;
    }

    public boolean getShowLeaderBoard() {
        return showLeaderBoard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.showLeaderBoard ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Gamification> CREATOR = new GamificationCreator();
}
