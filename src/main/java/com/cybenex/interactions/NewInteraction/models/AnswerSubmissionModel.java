/*
 * Collects one question's response for sending. The @Expose fields carry JSON keys for the
 * selected answer, location, department and user ids, the media id, free text, the question and
 * the section. The picked album, audio and document files and extra have no @Expose, so a Gson set
 * to require that annotation leaves them out. Parcelable support writes each nullable Integer
 * behind a presence byte and writes the lists in a fixed sequence that the Parcel constructor
 * reads back identically. CREATOR delegates to AnswerSubmissionModelCreator.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.AnswerSubmissionModelCreator;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.DocFile;

import java.util.ArrayList;
import java.util.List;

public class AnswerSubmissionModel implements Parcelable {

    @Expose
    @SerializedName("locationIds")
    public List<Integer> locationIds = null;

    @Expose
    @SerializedName("departmentIds")
    public List<Integer> departmentIds = null;

    @Expose
    @SerializedName("userIds")
    public List<Integer> userIds = null;

    /**
     * With Gson's default settings, a null list is left out of the JSON rather than sent as an
     * empty array.
     */
    @Expose
    @SerializedName("answerIds")
    public List<Integer> answerIds = null;

    /**
     * Defaults to 0 rather than null, unlike the id lists, so a fresh object parcels with the
     * presence byte set.
     */
    @Expose
    @SerializedName("mediaId")
    public Integer mediaId = 0;

    @Expose
    @SerializedName("other")
    public String other;

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("comment")
    public String comment;

    @Expose
    @SerializedName("questionId")
    public Integer questionId;

    @Expose
    @SerializedName("sectionId")
    public Integer sectionId;

    /**
     * albumFiles and albumFileList are separate AlbumFile lists, and each is parcelled in its own
     * slot.
     */
    public ArrayList<AlbumFile> albumFiles;
    public ArrayList<AudioFile> audioFiles;
    public ArrayList<DocFile> docFiles;
    public ArrayList<AlbumFile> albumFileList;

    public String extra;

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Empty constructor for Gson and for callers that fill the fields through setters.
     */
    public AnswerSubmissionModel() {
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAnswerIds(List<Integer> answerIds) {
        this.answerIds = answerIds;
    }

    public List<Integer> getAnswerIds() {
        return answerIds;
    }

    public void setDepartmentIds(List<Integer> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public List<Integer> getDepartmentIds() {
        return departmentIds;
    }

    public void setLocationIds(List<Integer> locationIds) {
        this.locationIds = locationIds;
    }

    public List<Integer> getLocationIds() {
        return locationIds;
    }

    public void setUserIds(List<Integer> userIds) {
        this.userIds = userIds;
    }

    public String getExtra() {
        return extra;
    }


    public List<Integer> getUserIds() {
        return userIds;
    }

    public void setAudioFiles(ArrayList<AudioFile> audioFiles) {
        this.audioFiles = audioFiles;
    }

    public void setDocFiles(ArrayList<DocFile> docFiles) {
        this.docFiles = docFiles;
    }

    public void setAlbumFileList(ArrayList<AlbumFile> albumFileList) {
        this.albumFileList = albumFileList;
    }

    public void setAlbumFiles(ArrayList<AlbumFile> albumFiles) {
        this.albumFiles = albumFiles;
    }

    public String getComment() {
        return comment;
    }

    public Integer getMediaId() {
        return mediaId;
    }

    public String getValue() {
        return value;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is comment, mediaId, other, questionId, sectionId, value, albumFiles,
        // audioFiles, docFiles, albumFileList, extra, then the locationIds, departmentIds, userIds
        // and answerIds lists. The constructor below must read in this same sequence.
        dest.writeString(this.comment);
        // A nullable Integer is a presence byte followed by the int only when present: null writes
        // a single 0, while 5 writes 1 then 5.
        if (this.mediaId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mediaId);
        }
        dest.writeString(this.other);

        if (this.questionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.questionId);
        }

        if (this.sectionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sectionId);
        }

        dest.writeString(this.value);
        dest.writeTypedList(this.albumFiles);
        dest.writeTypedList(this.audioFiles);
        dest.writeTypedList(this.docFiles);
        dest.writeTypedList(this.albumFileList);
        dest.writeString(this.extra);
        // writeList stores each Integer with a type tag, and readArrayList with Integer's class
        // loader rebuilds the values.
        dest.writeList(this.locationIds);
        dest.writeList(this.departmentIds);
        dest.writeList(this.userIds);
        dest.writeList(this.answerIds);
    }

    public AnswerSubmissionModel(Parcel in) {
        this.comment = in.readString();
        // A 0 presence byte means no int follows, so nothing else is read for this field.
        if (in.readByte() == 0) {
            this.mediaId = null;
        } else {
            this.mediaId = in.readInt();
        }
        this.other = in.readString();

        if (in.readByte() == 0) {
            this.questionId = null;
        } else {
            this.questionId = in.readInt();
        }

        if (in.readByte() == 0) {
            this.sectionId = null;
        } else {
            this.sectionId = in.readInt();
        }


        this.value = in.readString();
        this.albumFiles = in.createTypedArrayList(AlbumFile.CREATOR);
        this.audioFiles = in.createTypedArrayList(AudioFile.CREATOR);
        this.docFiles = in.createTypedArrayList(DocFile.CREATOR);
        this.albumFileList = in.createTypedArrayList(AlbumFile.CREATOR);
        this.extra = in.readString();
        // readArrayList returns an ArrayList, or null when null was written, so these lists keep
        // the nullness they had.
        this.locationIds = in.readArrayList(Integer.class.getClassLoader());
        this.departmentIds = in.readArrayList(Integer.class.getClassLoader());
        this.userIds = in.readArrayList(Integer.class.getClassLoader());
        this.answerIds = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AnswerSubmissionModel> CREATOR = new AnswerSubmissionModelCreator();
}
