/*
 * Holds a label and an optional attachment id, which Gson maps to JSON under the annotated keys
 * and which Android can pass between components in a Parcel.
 */
package com.cybenex.content.new_models.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.request.parcel.AttachmentRequestCreator;

public class AttachmentRequest implements Parcelable{

    @SerializedName(value = "label" )public String label;

    @SerializedName(value = "attachmentId" )public Integer attachmentId;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAttachmentId(Integer attachmentId) {
        this.attachmentId = attachmentId;
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel; ContentPostRequest reads its
     * attachments list through it.
     */
    public static final Creator<AttachmentRequest> CREATOR = new AttachmentRequestCreator();

    public AttachmentRequest() {
    }


    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(label);
        // A presence byte comes before the id so that null survives the trip: 0 means absent, and
        // 1 means an int follows. The Parcel constructor reads in the same order.
        if (attachmentId == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(attachmentId);
        }
    }

    public AttachmentRequest(Parcel in) {
        label = in.readString();
        if (in.readByte() == 0) {
            attachmentId = null;
        } else {
            attachmentId = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
