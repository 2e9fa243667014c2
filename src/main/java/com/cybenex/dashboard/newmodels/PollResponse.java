/*
 * Poll response that mirrors PollRequest, with milestone, recognition and unified-feed parts under
 * the same JSON keys. Each part is written with writeParcelable and read with its own class loader
 * in that order. A part missing from the response stays null, so callers of the getters must
 * expect null.
 */
package com.cybenex.dashboard.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.PollResponseCreator;

public class PollResponse implements Parcelable {

    @SerializedName("milestone")
    public PollResponseMilestone milestone;

    @SerializedName("recognition")
    public PollResponseRecognition recognition;

    @SerializedName("unifiedfeed")
    public PollResponseUnifiedFeed unifiedFeed;

    public PollResponse() {
    }

    public PollResponseMilestone getMilestone() {
        return milestone;
    }

    public PollResponseRecognition getRecognition() {
        return recognition;
    }

    public PollResponseUnifiedFeed getUnifiedFeed() {
        return unifiedFeed;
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

    public PollResponse(Parcel in) {
        this.milestone = in.readParcelable(PollResponseMilestone.class.getClassLoader());
        this.recognition = in.readParcelable(PollResponseRecognition.class.getClassLoader());
        this.unifiedFeed = in.readParcelable(PollResponseUnifiedFeed.class.getClassLoader());
    }

    public static final Parcelable.Creator<PollResponse> CREATOR = new PollResponseCreator();
}
