/*
 * Wraps the response to a media upload as a list of errors and a list of uploaded media.
 * isSuccessful judges success from which of the two lists is present. getErrorMessage reads the
 * first error's detail. Both lists are written to and read from a Parcel as typed lists in a fixed
 * order.
 */
package com.cybenex.content.new_models;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.parcel.UploadedMediaResultCreator;

import com.cybenex.socialfeed.models.ErrorDataModel;

import java.util.ArrayList;

public class UploadedMediaResult implements Parcelable {
    public UploadedMediaResult() {
    }


    @SerializedName("errors")
    public ArrayList<ErrorDataModel> errors;

    @SerializedName("data")
    public ArrayList<UploadedMedia> data;

    public static final Creator<UploadedMediaResult> CREATOR = new UploadedMediaResultCreator();

    public void setErrors(ArrayList<ErrorDataModel> errors) {
        this.errors = errors;
    }

    public void setData(ArrayList<UploadedMedia> data) {
        this.data = data;
    }

    public ArrayList<UploadedMedia> getData() {
        return data;
    }

    /**
     * Requires errors to be non-null and non-empty; otherwise getErrors().get(0) throws. Check
     * isSuccessful first.
     */
    public String getErrorMessage() {
        return getErrors().get(0).getDetail();
    }

    public ArrayList<ErrorDataModel> getErrors() {
        return errors;
    }

    /**
     * Since && binds tighter than ||, the result is false when errors is non-empty, or when both
     * lists are null. It is true when errors is non-null but empty, or when errors is null and
     * data is non-null. For example, errors empty with data null gives true, and errors null with
     * data null gives false.
     */
    public boolean isSuccessful() {
        return errors != null && errors.size() > 0 || errors == null && getData() == null ? false : true;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Each list is written with writeTypedList, which marks a null list so that
        // createTypedArrayList restores null; errors comes before data in both methods.
        dest.writeTypedList(this.errors);
        dest.writeTypedList(this.data);
    }

    public UploadedMediaResult(android.os.Parcel in) {
        this.errors = in.createTypedArrayList(ErrorDataModel.CREATOR);
        this.data = in.createTypedArrayList(UploadedMedia.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
