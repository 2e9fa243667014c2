/*
 * Describes a content post to be sent: text fields, numeric ids, a points value, id lists and
 * attachment requests, with Gson keys taken from the annotations. writeToParcel and the Parcel
 * constructor must stay in step, because each field is written and read at the same position, so
 * adding or moving a field means changing both. Nullable numbers use a presence byte, so a missing
 * value is rebuilt as null rather than zero.
 */
package com.cybenex.content.new_models.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.request.parcel.ContentPostRequestCreator;

import java.util.ArrayList;

public class ContentPostRequest implements Parcelable {

    @SerializedName(value = "caption" )public String caption;
    @SerializedName(value = "description" )public String description;
    @SerializedName(value = "title" ) public String title;
    @SerializedName(value = "imageId" ) public Integer imageId;
    @SerializedName(value = "mediaIds" )public ArrayList<Integer> mediaIds;
    @SerializedName(value = "recognitionTypeId" ) public Integer recognitionTypeId;
    @SerializedName(value = "recognizedUserIds" )
    public ArrayList<Integer> recognizedUserIds;
    @SerializedName(value = "categoryId" ) public Integer categoryId;
    @SerializedName(value = "type" ) public Integer type;
    /**
     * Stored in the field point but serialized under the JSON key points; it is a Long, so it is
     * written with writeLong rather than writeInt.
     */
    @SerializedName(value = "points" ) public Long point;

    @SerializedName(value = "videoId" ) public Integer videoId;
    @SerializedName(value = "attachments" )public ArrayList<AttachmentRequest> attachments;

    /**
     * Creator that Android uses to rebuild instances from a Parcel; nested AttachmentRequest items
     * are rebuilt through their own CREATOR.
     */
    public static final Creator<ContentPostRequest> CREATOR = new ContentPostRequestCreator();

    public ContentPostRequest() { }

    /**
     * Setters store the given reference as is, so later changes to a list that was passed in show
     * up in this request.
     */
    public void setAttachments(ArrayList<AttachmentRequest> attachments) { this.attachments = attachments; }
    public void setRecognizedUserIds(ArrayList<Integer> ids) { recognizedUserIds = ids; }
    public void setPoint(Long points) { point = points; }
    public void setCaption(String caption) {
        this.caption = caption;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }
    public void setRecognitionTypeId(Integer recognitionTypeId) {
        this.recognitionTypeId = recognitionTypeId;
    }
    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    /**
     * Each nullable number is written as a presence byte (0 absent, 1 present) followed by its
     * value only when present. The order is caption, description, title, categoryId, type, point,
     * imageId, videoId, recognitionTypeId, mediaIds, recognizedUserIds, attachments.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(caption);
        out.writeString(description);
        out.writeString(title);
        // Example: categoryId 12 is written as byte 1 followed by int 12, and null is written as
        // byte 0 alone; the reader checks the byte before deciding whether to read an int.
        if (categoryId == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(categoryId);
        }
        if (type == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(type);
        }
        if (point == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeLong(point);
        }
        if (imageId == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(imageId);
        }
        if (videoId == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(videoId);
        }
        if (recognitionTypeId == null) {
            out.writeByte((byte) (0));
        } else {
            out.writeByte((byte) (1));
            out.writeInt(recognitionTypeId);
        }
        // mediaIds and recognizedUserIds are written as lists; a null list stays null after a
        // parcel round trip.
        out.writeList(mediaIds);
        out.writeList(recognizedUserIds);
        // Each AttachmentRequest writes itself through its own writeToParcel, so its layout is
        // nested inside this one.
        out.writeTypedList(attachments);
    }

    public ContentPostRequest(Parcel in) {
        caption = in.readString();
        description = in.readString();
        title = in.readString();
        // Reads mirror the writes one for one; if a read takes the wrong width, such as readInt
        // where a long was written, every later field is read from the wrong offset.
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readInt();
        }
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            point = null;
        } else {
            point = in.readLong();
        }
        if (in.readByte() == 0) {
            imageId = null;
        } else {
            imageId = in.readInt();
        }
        if (in.readByte() == 0) {
            videoId = null;
        } else {
            videoId = in.readInt();
        }
        if (in.readByte() == 0) {
            recognitionTypeId = null;
        } else {
            recognitionTypeId = in.readInt();
        }
        // readArrayList rebuilds the Integer values written by writeList and uses the Integer
        // class loader to resolve the element classes.
        mediaIds = in.readArrayList(Integer.class.getClassLoader());
        recognizedUserIds = in.readArrayList(Integer.class.getClassLoader());
        // Rebuilt with AttachmentRequest.CREATOR, matching writeTypedList on the write side.
        attachments = in.createTypedArrayList(AttachmentRequest.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
