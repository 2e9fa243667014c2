package com.cybenex.content.new_models.Request;

import android.os.Parcel;
import android.os.Parcelable;

import c.f.c.a.c_2;
import app.content.request.parcel.ExternalShareRequestCreator;

/**
 * Share request holding a single link string; that string is the only parcelled field.
 */
public class ExternalShareRequest implements Parcelable{

    @c_2(value = "link" )public String link;
    public final static Creator<ExternalShareRequest> CREATOR = new ExternalShareRequestCreator();

    public ExternalShareRequest() {
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(link);
    }

    /**
     * A null link written by writeString reads back as null.
     */
    public ExternalShareRequest(Parcel in) {
        link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
