/*
 * Wraps one ReadMessage under "data" and a list of error strings under "errors", so callers can
 * check for errors before reading the data.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.chat.response.ReadMessageResultCreator;

import java.util.ArrayList;

public class ReadMessageResult implements Parcelable {
    @SerializedName("data")
    public ReadMessage readMessage;
    @SerializedName("errors")
    public ArrayList<String> errors;

    public ReadMessageResult() {
    }

    public ReadMessage getReadMessage() {
        return readMessage;
    }


    /**
     * True when errors is null or has no entries, so only a non-empty list counts; ["x"] gives
     * false.
     */
    public boolean isErrorsEmpty() {
        return !(errors != null && errors.size() > 0);
    }

    public static final Creator<ReadMessageResult> CREATOR =
            new ReadMessageResultCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(readMessage, flags);
        dest.writeStringList(errors);
    }

    /**
     * Reads the nested ReadMessage with its own class loader and then the list, in writeToParcel's
     * order; a list written as null comes back null.
     */
    public ReadMessageResult(Parcel in) {
        readMessage = in.readParcelable(ReadMessage.class.getClassLoader());
        errors = in.createStringArrayList();
    }

}
