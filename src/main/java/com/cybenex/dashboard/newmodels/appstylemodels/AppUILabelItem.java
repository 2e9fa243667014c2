/*
 * Holds the UI label texts for one language: a language code plus a sort label set and a submit
 * label set, read by Gson and parcelled in the order language code, sort, then submit.
 */
package com.cybenex.dashboard.newmodels.appstylemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.style.parcel.AppUILabelItemCreator;

public class AppUILabelItem implements Parcelable {
    @SerializedName("langCode")
    public String langCode;

    /**
     * Gson maps the JSON key "sort" to this field and "submit" to the one below, so the JSON keys
     * differ from the field names.
     */
    @SerializedName("sort")
    public SortLabelModel sortLabel;

    @SerializedName("submit")
    public SubmitLabelModel submitLabel;

    public String getLangCode() {
        return langCode;
    }

    public SortLabelModel getSortLabel() {
        return sortLabel;
    }

    public SubmitLabelModel getSubmitLabel() {
        return submitLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.langCode);
        dest.writeParcelable(this.sortLabel, flags);
        dest.writeParcelable(this.submitLabel, flags);
    }

    /**
     * Reads the three fields back in writeToParcel's order; the two nested labels need their
     * classes' loaders to find their creators.
     */
    public AppUILabelItem(Parcel in) {
        this.langCode = in.readString();
        this.sortLabel = in.readParcelable(SortLabelModel.class.getClassLoader());
        this.submitLabel = in.readParcelable(SubmitLabelModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppUILabelItem> CREATOR = new AppUILabelItemCreator();
}
