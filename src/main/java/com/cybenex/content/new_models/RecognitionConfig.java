/*
 * Describes a user's recognition limits, remaining allowance and recognition permissions, filled
 * from JSON. Five counts are nullable Integers, so a key missing from the JSON stays null rather
 * than becoming 0. writeToParcel and the Parcel constructor keep that null state by putting a
 * presence byte before each count. The boolean flags follow as single bytes in a fixed order that
 * both methods share.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.parcel.RecognitionConfigCreator;

public class RecognitionConfig implements Parcelable {

    /**
     * A null value here means the JSON gave no value, which is different from a limit of 0.
     */
    @SerializedName("maximumPointsPerMonth")
    public Integer maxPointsPerMonth;

    @SerializedName("maximumRecognitionsPerMonth")
    public Integer maxRecognitionsPerMonth;

    @SerializedName("maximumUsersPerRecogntion")
    public Integer maxUsersPerRecognition;

    @SerializedName("availableSubmissions")
    public Integer availableSubmissions;

    @SerializedName("availablePoints")
    public Integer availablePoints;

    @SerializedName("canSubmit")
    public boolean canSubmit;

    @SerializedName("canRecognizePeers")
    public boolean canRecognizePeers;

    @SerializedName("canRecognizeTeam")
    public boolean canRecognizeTeam;

    @SerializedName("canRecognizeAnyone")
    public boolean canRecognizeAnyone;

    public static final Creator<RecognitionConfig> CREATOR = new RecognitionConfigCreator();

    /**
     * The Integer getters may return null; unboxing the result into an int without a null check
     * throws NullPointerException.
     */
    public Integer getAvailablePoints() {
        return availablePoints;
    }

    public Integer getAvailableSubmissions() {
        return availableSubmissions;
    }

    public Integer getMaxUsersPerRecognition() {
        return maxUsersPerRecognition;
    }

    public boolean getCanSubmit() {
        return canSubmit;
    }

    /**
     * Each nullable count is written as a presence byte and then, only when present, the int.
     * availablePoints set to null writes a single 0 byte; set to 250 it writes 1 and then 250. The
     * four flags follow as 1 or 0 bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing only the 0 byte for null keeps the layout readable, because the reader checks
        // that byte before deciding whether an int follows.
        if (this.maxPointsPerMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.maxPointsPerMonth);
        }
        if (this.maxRecognitionsPerMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.maxRecognitionsPerMonth);
        }
        if (this.maxUsersPerRecognition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.maxUsersPerRecognition);
        }
        if (this.availableSubmissions == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.availableSubmissions);
        }
        if (this.availablePoints == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.availablePoints);
        }
        dest.writeByte((byte) (this.canSubmit ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizePeers ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizeTeam ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizeAnyone ? 1 : 0));
    }

    /**
     * Mirrors writeToParcel in the same order: a 0 byte gives null and skips the int, and any
     * other byte is followed by the value. With the bytes 0, 1, 5, the first count becomes null
     * and the second becomes 5.
     */
    public RecognitionConfig(Parcel in) {
        if (in.readByte() == 0) {
            this.maxPointsPerMonth = null;
        } else {
            this.maxPointsPerMonth = in.readInt();
        }
        if (in.readByte() == 0) {
            this.maxRecognitionsPerMonth = null;
        } else {
            this.maxRecognitionsPerMonth = in.readInt();
        }
        if (in.readByte() == 0) {
            this.maxUsersPerRecognition = null;
        } else {
            this.maxUsersPerRecognition = in.readInt();
        }
        if (in.readByte() == 0) {
            this.availableSubmissions = null;
        } else {
            this.availableSubmissions = in.readInt();
        }
        if (in.readByte() == 0) {
            this.availablePoints = null;
        } else {
            this.availablePoints = in.readInt();
        }
        // After the five counts come the four flags, read in the order they were written; any
        // nonzero byte is true.
        this.canSubmit = in.readByte() != 0;
        this.canRecognizePeers = in.readByte() != 0;
        this.canRecognizeTeam = in.readByte() != 0;
        this.canRecognizeAnyone = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
