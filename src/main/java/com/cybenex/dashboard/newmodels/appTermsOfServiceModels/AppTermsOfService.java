/*
 * Holds one terms-of-service record read from JSON: id, description text, created-on string,
 * version, and flags for whether it is active and whether it was accepted. It can be passed
 * through a Parcel. writeToParcel and the Parcel constructor share a field order that differs from
 * the declaration order.
 */
package com.cybenex.dashboard.newmodels.appTermsOfServiceModels;

import android.os.Parcel;
import android.os.Parcelable;

import app.models.parcel.terms.AppTermsOfServiceCreator;
import com.google.gson.annotations.SerializedName;

public class AppTermsOfService implements Parcelable {


    @SerializedName("id")
    public int id;

    @SerializedName("description")
    public String description;

    @SerializedName("createdOn")
    public String createdOn;

    @SerializedName("version")
    public String version;

    /**
     * The JSON key isActive fills the field active. Changing the annotation, not the field name,
     * is what changes which key is read.
     */
    @SerializedName("isActive")
    public boolean active;

    @SerializedName("isAccepted")
    public boolean accepted;
    public AppTermsOfService() {

    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The order is id, description, active, accepted, createdOn, version. createdOn is
        // declared before the two flags but written after them.
        out.writeInt(id);
        out.writeString(description);
        out.writeByte((byte) (active ? 1 : 0));
        out.writeByte((byte) (accepted ? 1 : 0));
        out.writeString(createdOn);
        out.writeString(version);
    }

    public static final Creator<AppTermsOfService> CREATOR = new AppTermsOfServiceCreator();

    /**
     * Reads in the same order as writeToParcel. Each boolean is true for any nonzero byte.
     */
    public AppTermsOfService(Parcel in) {
        id = in.readInt();
        description = in.readString();
        active = in.readByte() != 0;
        accepted = in.readByte() != 0;
        createdOn = in.readString();
        version = in.readString();
    }
}
