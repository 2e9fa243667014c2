/*
 * Holds the label texts for three sort choices, read by Gson from the keys recent, relevance and
 * trending, and parcelled as three strings in that order.
 */
package com.cybenex.dashboard.newmodels.appstylemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.style.parcel.SortLabelModelCreator;

public class SortLabelModel implements Parcelable {
    @SerializedName("recent")
    public String recent;

    @SerializedName("relevance")
    public String relevance;

    @SerializedName("trending")
    public String trending;

    public String getRecent() {
        return recent;
    }

    public String getRelevance() {
        return relevance;
    }

    public String getTrending() {
        return trending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (recent, relevance, trending) must match the reads in the Parcel constructor.
        dest.writeString(this.recent);
        dest.writeString(this.relevance);
        dest.writeString(this.trending);
    }

    /**
     * Reads the three strings back in the order they were written; a null string is written and
     * read back as null.
     */
    public SortLabelModel(Parcel in) {
        this.recent = in.readString();
        this.relevance = in.readString();
        this.trending = in.readString();
    }

    public static final Parcelable.Creator<SortLabelModel> CREATOR = new SortLabelModelCreator();
}
