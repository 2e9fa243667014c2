/*
 * Generic response envelope that Gson fills from the keys page, errors, errorMessage, data and
 * canSubmit, with data typed by the caller. isSuccessful judges a response from errorMessage,
 * errors and data. A session change runs buildErrorText, which folds errors into one line-broken
 * errorText. The parcel carries every field except data.
 */
package com.cybenex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.auth.listener.SessionListener;
import app.base.ui.BaseModelCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;

public class BaseModel<T> implements Parcelable, SessionListener {

    public static final Creator<BaseModel> CREATOR = new BaseModelCreator();

    @SerializedName("page")
    public Pagination pagination;

    @SerializedName("errors")
    public ArrayList<String> errors;

    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("data")
    public T data;

    @SerializedName("canSubmit")
    public boolean canSubmit;

    /**
     * Starts as an empty string so the first append in buildErrorText does not put null in front
     * of the text.
     */
    public String errorText = "";

    public void setErrors(ArrayList<String> errors) {
        this.errors = errors;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void onSessionChanged() {
        buildErrorText();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    /**
     * Appends to the current errorText and inserts a line break before each entry once some text
     * exists. With errors a and b and an empty errorText, the result is a, a line break, then b.
     * Null or empty errors leave errorText unchanged.
     */
    public final void buildErrorText() {
        if (errors != null && !errors.isEmpty()) {
            for (int i = 0; i < errors.size(); i++) {
                if (!TextUtils.isEmpty(errorText)) {
                    errorText = errorText + "\n";
                }
                errorText = errorText + errors.get(i);
            }
        }
    }

    public String getErrorText() {
        return errorText;
    }

    public T getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ArrayList<String> getErrors() {
        return errors;
    }

    public Pagination getPagination() {
        return pagination;
    }

    /**
     * Both clauses must hold: errorMessage is empty or errors is null or empty, and errors or data
     * is non-null. Example: errorMessage x with errors [e] fails the first clause; errorMessage,
     * errors and data all null fail the second.
     */
    public boolean isSuccessful() {
        return (TextUtils.isEmpty(errorMessage) || errors == null || errors.size() <= 0)
                &&
                (errors != null || getData() != null);
    }

    public boolean isErrorMessageEmpty() {
        return TextUtils.isEmpty(errorMessage);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pagination, flags);
        dest.writeStringList(this.errors);
        dest.writeString(this.errorMessage);
        dest.writeByte(this.canSubmit ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorText);
    }

    public BaseModel() {
    }

    public BaseModel(Parcel in) {
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
        this.errors = in.createStringArrayList();
        this.errorMessage = in.readString();
        this.canSubmit = in.readByte() != 0;
        this.errorText = in.readString();
    }

}
