/*
 * Holds a user's profile: the attribute list, image, language code and point totals. On a session
 * change it scans the attributes and copies the text value of the ones named firstname and
 * lastname into firstName and lastName. The Parcel layout is id, attributes, image, langCode,
 * pointsEarned, pointsBalance, pointsRedeemed, read back in that order. firstName and lastName are
 * not written, so a copy read back has them null until onSessionChanged runs again.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.auth.listener.SessionListener;
import app.model.parcel.UserProfileDetailsCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.socialfeed.models.MediaData;

import java.util.ArrayList;

public class UserProfileDetails implements Parcelable, SessionListener {
    public static final Creator<UserProfileDetails> CREATOR = new UserProfileDetailsCreator();

    @SerializedName("attributes")
    public ArrayList<UserProfileAttribute> attributes;
    @SerializedName("id")
    public int id;
    @SerializedName("image")
    public MediaData image;
    @SerializedName("langCode")
    public String langCode;
    @SerializedName("pointsBalance")
    public int pointsBalance;
    @SerializedName("pointsEarned")
    public int pointsEarned;
    @SerializedName("pointsRedeemed")
    public int pointsRedeemed;
    public String firstName;
    public String lastName;

    public  UserProfileDetails() {
    }

    @Override
    public void onSessionChanged() {
        // With null or empty attributes, firstName and lastName keep their current values.
        if (this.attributes != null && !this.attributes.isEmpty()) {
            for (UserProfileAttribute userProfileAttribute : this.attributes) {
                // Matches when the name is non-empty and equals "firstname" ignoring case, so
                // "FirstName" with textValue "Ann" sets firstName to "Ann". If several attributes
                // match, the last one in the list wins.
                if (!(TextUtils.isEmpty(userProfileAttribute.getAttributeName()) || !userProfileAttribute.getAttributeName().equalsIgnoreCase("firstname"))) {
                    setFirstName(userProfileAttribute.getTextValue());
                }
                if (!(TextUtils.isEmpty(userProfileAttribute.getAttributeName()) || !userProfileAttribute.getAttributeName().equalsIgnoreCase("lastname"))) {
                    setLastName(userProfileAttribute.getTextValue());
                }
            }
        }
    }

    public void setFirstName(String str) {
        this.firstName = str;
    }

    public void setLastName(String str) {
        this.lastName = str;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeTypedList(this.attributes);
        parcel.writeParcelable(this.image, i);
        parcel.writeString(this.langCode);
        parcel.writeInt(this.pointsEarned);
        parcel.writeInt(this.pointsBalance);
        parcel.writeInt(this.pointsRedeemed);
    }

    public UserProfileDetails(Parcel parcel) {
        this.id = parcel.readInt();
        this.attributes = parcel.createTypedArrayList(UserProfileAttribute.CREATOR);
        // The class loader lets the Parcel find the MediaData creator, and a null image written
        // above reads back as null.
        this.image = (MediaData) parcel.readParcelable(MediaData.class.getClassLoader());
        this.langCode = parcel.readString();
        this.pointsEarned = parcel.readInt();
        this.pointsBalance = parcel.readInt();
        this.pointsRedeemed = parcel.readInt();
    }
}
