/*
 * Holds a response whose user list comes from "data" and whose error strings come from "errors",
 * reduces them to one success flag, and can be passed through a Parcel.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.listener.SessionListener;
import app.chat.response.MessageInfoResultCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.base.model.UserData;

import java.util.ArrayList;

public class MessageInfoResult implements Parcelable,SessionListener {

    @SerializedName("data")
    public ArrayList<UserData> userData;

    @SerializedName("errors")
    public ArrayList<String> errors;

    public MessageInfoResult(){

    }
    @Override
    public void onSessionChanged() {

    }

    public ArrayList<UserData> getUserData() {
        return userData;
    }

    public boolean isSuccess() {
        // Returns false if there is any error. With a non-null but empty error list it returns
        // true whatever the data holds. With a null error list it returns true only when the user
        // list is non-null and non-empty.
        return (errors!=null && errors.size()>0)?false:(errors!=null || getUserData()!=null &&
                !getUserData().isEmpty());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(userData);
        dest.writeStringList(errors);
    }

    public MessageInfoResult(Parcel in) {
        // Reads the users and then the errors, the same order writeToParcel writes them.
        userData = in.createTypedArrayList(UserData.CREATOR);
        errors = in.createStringArrayList();
    }

    public static final Creator<MessageInfoResult> CREATOR = new MessageInfoResultCreator();

}
