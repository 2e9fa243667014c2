/*
 * Poll request body that groups three optional parts under the JSON keys milestone, recognition
 * and unifiedfeed. Each part is parceled with writeParcelable, which records the type and allows
 * null. Each is read back with its own class loader in the same order. Parts left unset stay null.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.PollRequestCreator;

public class PollRequest implements Parcelable {

    @SerializedName("milestone")
    public PollRequestMileStone milestone;

    @SerializedName("recognition")
    public PollRequestRecognition recognition;

    @SerializedName("unifiedfeed")
    public PollRequestUnifiedFeed unifiedFeed;


    public PollRequest() {
    }

    public void setMilestone(PollRequestMileStone milestone) {
        this.milestone = milestone;
    }

    public void setRecognition(PollRequestRecognition recognition) {
        this.recognition = recognition;
    }

    public void setUnifiedFeed(PollRequestUnifiedFeed pollRequestUnifiedFeed) {
        this.unifiedFeed = pollRequestUnifiedFeed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeParcelable(this.milestone, flags);
        dest.writeParcelable(this.recognition, flags);
        dest.writeParcelable(this.unifiedFeed, flags);
    }

    public PollRequest(Parcel in) {
        this.milestone = in.readParcelable(PollRequestMileStone.class.getClassLoader());
        this.recognition = in.readParcelable(PollRequestRecognition.class.getClassLoader());
        this.unifiedFeed = in.readParcelable(PollRequestUnifiedFeed.class.getClassLoader());
    }

    public static final Parcelable.Creator<PollRequest> CREATOR = new PollRequestCreator();
}
