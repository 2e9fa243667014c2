/*
 * Represents one segment on a leaderboard and, on a session change, derives its arrow icon,
 * display name and rank label from the parsed rank and name fields. Each derive step catches and
 * logs its own exception, so a failure leaves that field as it was before. The Parcel layout is
 * id, name, previousRank, currentRank, icon, displayName, rankText, and the constructor must read
 * them in that order.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.listener.SessionListener;
import app.model.parcel.SegmentLeaderboardItemCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.R;
import com.cybenex.util.Utilities;

public class SegmentLeaderboardItem implements Parcelable, SessionListener {
    public static final Parcelable.Creator<SegmentLeaderboardItem> CREATOR = new SegmentLeaderboardItemCreator();
    @SerializedName("currentRank")
    public int currentRank;
    public String displayName;
    @SerializedName("id")
    public int id;
    public int icon;
    @SerializedName("name")
    public String name;
    @SerializedName("previousRank")
    public int previousRank;
    public String rankText;

    public  SegmentLeaderboardItem(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.previousRank = parcel.readInt();
        this.currentRank = parcel.readInt();
        this.icon = parcel.readInt();
        this.displayName = parcel.readString();
        this.rankText = parcel.readString();
    }

    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public void onSessionChanged() {
        updateIcon();
        updateDisplayName();
        updateRank();
    }

    public final void updateIcon() {
        try {
            // Example: currentRank 2 with previousRank 4 picks the up arrow; equal ranks pick the
            // down arrow.
            if (this.currentRank < this.previousRank) {
                setIcon(R.drawable.ic_arrow_drop_up);
            } else {
                setIcon(R.drawable.ic_arrow_drop_down);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void updateRank() {
        try {
            // Unlike LeaderBoardUserModel there is no zero case here: rank 0 gives "#0" and rank
            // 12 gives "#12".
            setRankText("#" + String.valueOf(this.currentRank));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void updateDisplayName() {
        try {
            // Passes an empty string as the second part, so the display name is built from name
            // alone.
            setDisplayName(Utilities.getName(getName(), ""));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public int getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getRank() {
        return this.rankText;
    }

    public void setIcon(int i) {
        this.icon = i;
    }

    public void setDisplayName(String str) {
        this.displayName = str;
    }

    public void setRankText(String str) {
        this.rankText = str;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * icon, displayName and rankText are written too, so a copy read back keeps them without
     * onSessionChanged running again.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.previousRank);
        parcel.writeInt(this.currentRank);
        parcel.writeInt(this.icon);
        parcel.writeString(this.displayName);
        parcel.writeString(this.rankText);
    }
}
