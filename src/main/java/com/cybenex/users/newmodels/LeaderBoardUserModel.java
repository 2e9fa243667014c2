/*
 * Represents one user on a leaderboard: ranks, score and names come from JSON, and
 * onSessionChanged derives the shown fields from them. It fills name, icon, displayName and
 * rankText in that order. Each update catches and logs its own exception, so one failure leaves
 * that field as it was and the rest still run. writeToParcel stores the derived fields too, so a
 * copy read back from a Parcel already carries them, and the Parcel constructor must read the
 * twelve values in the order they are written.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.listener.SessionListener;
import app.model.parcel.LeaderBoardUserModelCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.R;
import com.cybenex.util.Utilities;

public class LeaderBoardUserModel implements Parcelable, SessionListener {
    public static final Parcelable.Creator<LeaderBoardUserModel> CREATOR = new LeaderBoardUserModelCreator();

    public String displayName;
    @SerializedName("firstName")
    public String firstName;
    /**
     * Drawable resource id chosen by updateIcon; it stays 0 until that runs or a Parcel supplies
     * it.
     */
    public int icon;
    @SerializedName("id")
    public int id;
    @SerializedName("lastName")
    public String lastName;
    public String name;
    @SerializedName("score")
    public int score;
    @SerializedName("previousRank")
    public int previousRank;

    /**
     * A value of 0, which is also the int default, is treated by updateRank as no rank and shown
     * as a bare "#".
     */
    @SerializedName("currentRank")
    public int currentRank = 0;
    public String rankText;
    @SerializedName("profileImageUrl")
    public String profileImageUrl;

    @SerializedName("previousCycleRank")
    public int previousCycleRank;

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public void onSessionChanged() {
        updateName();
        updateIcon();
        updateDisplayName();
        updateRank();
    }

    public int getPreviousRank() {
        return previousRank;
    }

    /**
     * An up arrow is used only when currentRank is numerically smaller than previousRank (a rise);
     * equal ranks show the down arrow.
     */
    public final void updateIcon() {
        try {
            // Example: currentRank 3 with previousRank 5 picks the up arrow, while currentRank 5
            // with previousRank 3 picks the down arrow.
            if (this.currentRank < this.previousRank) {
                setIcon(R.drawable.ic_arrow_drop_up);
            } else {
                setIcon(R.drawable.ic_arrow_drop_down);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void updateName() {
        try {
            // Built from the same first and last name as displayName, but through
            // Utilities.getUserName rather than Utilities.getName.
            setName(Utilities.getUserName(getFirstName(), getLastName()));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void updateRank() {
        try {
            // Rank 7 gives "#7"; rank 0 gives "#" with no number.
            if (currentRank != 0) {
                setRankText("#" + String.valueOf(this.currentRank));
            } else {
                setRankText("#");
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void updateDisplayName() {
        try {
            setDisplayName(Utilities.getName(getFirstName(), getLastName()));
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

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setIcon(int i) {
        this.icon = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setRankText(String str) {
        this.rankText = str;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The derived fields name, displayName, icon and rankText are written along with the raw ones;
     * this order is the read order of the Parcel constructor below.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeInt(this.previousRank);
        parcel.writeInt(this.previousCycleRank);
        parcel.writeInt(this.currentRank);
        parcel.writeInt(this.score);
        parcel.writeString(this.profileImageUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.displayName);
        parcel.writeInt(this.icon);
        parcel.writeString(this.rankText);
    }

    /**
     * Reads the twelve values in the exact order writeToParcel writes them, so any change to one
     * side must be made to the other.
     */
    public LeaderBoardUserModel(Parcel parcel) {
        this.id = parcel.readInt();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.previousRank = parcel.readInt();
        this.previousCycleRank = parcel.readInt();
        this.currentRank = parcel.readInt();
        this.score = parcel.readInt();
        this.profileImageUrl = parcel.readString();
        this.name = parcel.readString();
        this.displayName = parcel.readString();
        this.icon = parcel.readInt();
        this.rankText = parcel.readString();
    }
}
