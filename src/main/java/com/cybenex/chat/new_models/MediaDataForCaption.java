/*
 * Holds one media item with its caption: an image or video URL, an id, caption text with its raw
 * form, a message type and the users mentioned in it. Gson maps the annotated fields and reads the
 * message type from the snake_case key "message_type". enabled, extension, title and the mention
 * list carry no annotation and are set through setters. writeToParcel and the Parcel constructor
 * copy all ten fields in one fixed order.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.chat.response.MediaDataForCaptionCreator;

import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;

public class MediaDataForCaption implements Parcelable
{
    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * A primitive, so it is 0 when the JSON has no id; no setter changes it.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("caption")
    public String caption;

    @SerializedName("rawCaption")
    public String rawCaption;

    /**
     * The JSON key is snake_case while the Java field is camelCase; changing the annotation value
     * stops this key from being read.
     */
    @SerializedName("message_type")
    public String messageType;

    /**
     * Set to false by the no-argument constructor and written to the Parcel as one byte, 1 or 0.
     */
    public boolean enabled;

    /**
     * Parcelled as a typed list through MentionedUser.CREATOR, so a null list stays null after the
     * round trip.
     */
    public ArrayList<MentionedUser> mentionedUsers;

    public String extension;

    public String title;

    public void setMentionedUsers(ArrayList<MentionedUser> mentionedUsers)
    {
        this.mentionedUsers = mentionedUsers;
    }

    public String getCaption()
    {
        return this.caption;
    }

    public String getExtension(){
        return extension;
    }

    public String getRawCaption()
    {
        return this.rawCaption;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public void setRawCaption(String rawCaption)
    {
        this.rawCaption = rawCaption;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public ArrayList<MentionedUser> getMentionedUsers()
    {
        return this.mentionedUsers;
    }

    public String getTitle(){
        return title;
    }

    public void setMessageType(String messageType){
        this.messageType = messageType;
    }

    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    public String getMessageType(){
        return messageType;
    }

    public String getVideoUrl(){
        return videoUrl;
    }

    public void setExtension(String extension){
        this.extension = extension;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public MediaDataForCaption()
    {
        enabled = false;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /*
     * Parcelable override
     * */

    public static final Creator<MediaDataForCaption> CREATOR = new MediaDataForCaptionCreator();

    /**
     * The order must match writeToParcel: imageUrl, videoUrl, id, caption, rawCaption,
     * messageType, the enabled byte, extension, title, then the mentions.
     */
    public MediaDataForCaption(Parcel in)
    {
        imageUrl = in.readString();
        videoUrl = in.readString();
        id = in.readInt();
        caption = in.readString();
        rawCaption = in.readString();
        messageType = in.readString();
        // Any non-zero byte reads as true.
        enabled = in.readByte() != 0;
        extension = in.readString();
        title = in.readString();
        mentionedUsers = in.createTypedArrayList(MentionedUser.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Keep this sequence in lockstep with the Parcel constructor; inserting a field in only
        // one place shifts every later read and can misread the mention list at the end.
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeInt(id);
        dest.writeString(caption);
        dest.writeString(rawCaption);
        dest.writeString(messageType);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(extension);
        dest.writeString(title);
        dest.writeTypedList(mentionedUsers);
    }

    /*
     * Parcelable override
     * */
}
