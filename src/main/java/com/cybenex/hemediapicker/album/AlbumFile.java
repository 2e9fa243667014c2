package com.cybenex.hemediapicker.album;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources2.mediapicker.album.AlbumFileCreator;

import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;

/**
 * Picked image or video entry. Two entries count as equal when their paths match, and they sort
 * newest first by dateAdded.
 */
public class AlbumFile implements Parcelable, Comparable<AlbumFile>, Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the copy shares the same mentionedUsers list as the original.
        return super.clone();
    }

    public String caption;
    public String parentFolder;
    public ArrayList<MentionedUser> mentionedUsers=new ArrayList<MentionedUser>();
    public String mPath;
    public String thumbnailPath;
    public String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
    public long id;


    public void setUri(String uri) {
        this.uri = uri;
    }

    public String uri;
    public String displayName;
    public String thumbnail;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int position;
    public String mimeType;
    public long dateAdded;
    public float scaleX;
    public float scaleY;
    public long mSize;
    public long duration;
    public long modifiedTime;
    public long addedTime;

    public String cropPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int orientation;
    public boolean checked;
    public boolean edited;
    public boolean trimmed;
    public int index;
    public boolean enabled = true;

    public boolean isTrimmed() {
        return trimmed;
    }

    public void setTrimmed(boolean trimmed) {
        this.trimmed = trimmed;
    }

    public boolean selected;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public static final Parcelable.Creator<AlbumFile> CREATOR = new AlbumFileCreator();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getParentFolder() {
        return parentFolder;
    }
    public void setParentFolder(String parentFolder)
    {
        this.parentFolder=parentFolder;
    }

    public ArrayList<MentionedUser> getMentionedUsers() {
        return mentionedUsers;
    }
    public void setMentionedUsers(ArrayList<MentionedUser> mentionedUsers)
    {
        this.mentionedUsers=mentionedUsers;
    }

    public AlbumFile() {}

    /**
     * Copies only path, extension, uri, display name, caption, thumbnail, mime type, orientation
     * and selected; every other field keeps its default, and the new object gets its own empty
     * mentionedUsers list.
     */
    public AlbumFile(AlbumFile albumFile)
    {
        setPath(albumFile.getPath());
        setExtension(albumFile.getExtension());
        setUri(albumFile.getUri());
        setDisplayName(albumFile.getDisplayName());
        setPath(albumFile.getPath());
        setCaption(albumFile.getCaption());
        setThumbnail(albumFile.getThumbnail());
        setMimeType(albumFile.getMimeType());
        setOrientation(albumFile.getOrientation());
        setSelected(albumFile.isSelected());
    }

    /**
     * Set the id of the media.
     *
     * @param id id.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Set the display name of the media.
     *
     * @param displayName display name.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Set the mime type of the media.
     *
     * @param mimeType mime type.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Set the time the media file was added.
     *
     * @param dateAdded add time.
     */
    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Set the file size of the media.
     *
     * @param size file size.
     */
    public void setSize(long size) {
        this.mSize = size;
    }

    /**
     * Set the zoom scale of the image thumbnail.
     *
     * @param scaleX zoom scale.
     */
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    /**
     * Set the zoom scale of the image thumbnail.
     *
     * @param scaleY zoom scale.
     */
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * return whether checked.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Set whether checked.
     *
     * @param checked checked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * return the id of the media.
     */
    public long getId() {
        return id;
    }

    /**
     * return the display name of the media.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * return the mime type of the media.
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * return the time the media file was added.
     */
    public long getDateAdded() {
        return dateAdded;
    }

    /**
     * return the path of the media file.
     */
    public String getPath() {
        return mPath;
    }

    /**
     * Set path of the media file.
     *
     * @param path path.
     */
    public void setPath(String path) {
        this.mPath = path;
    }

    /**
     * The duration of the video.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Set the duration of the video.
     *
     * @param duration video duration.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Get the last modification time.
     */
    public long getModifiedTime() {
        return modifiedTime;
    }

    /**
     * Set the last modification time.
     *
     * @param modifiedTime time.
     */
    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Get the added time.
     */
    public long getAddedTime() {
        return addedTime;
    }

    /**
     * Set the added time.
     *
     * @param addedTime time.
     */
    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    /**
     * return Is it edited?
     */
    public boolean isEdited() {
        return edited;
    }

    /**
     * Set whether edited.
     *
     * @param edited edited.
     */
    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /**
     * return the crop path.
     */
    public String getCropPath() {
        return cropPath;
    }

    /**
     * Set the crop path.
     *
     * @param cropPath path.
     */
    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    /**
     * return small thumbnail.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Set small thumbnail.
     *
     * @param thumbnailPath path.
     */
    public void setThumbnail(String thumbnailPath) {
        this.thumbnail = thumbnailPath;
    }

    /**
     * return the media uri.
     */
    public String getUri() {
        return uri;
    }

    /**
     * When both paths are non-null they decide equality; when either is null it falls back to
     * identity, so two entries without a path are equal only if they are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof AlbumFile) {
            String path = ((AlbumFile)obj).getPath();
            return mPath != null && path != null ? mPath.equals(path) : super.equals(obj);
        }
        return super.equals(obj);
    }

    /**
     * Agrees with equals: the path hash when there is a path, the identity hash otherwise.
     */
    @Override
    public int hashCode() {
        return mPath != null ? mPath.hashCode() : super.hashCode();
    }

    /**
     * Descending by dateAdded. The long difference is clamped into int range so the sign survives;
     * for example, 5,000,000,000 - 0 becomes Integer.MAX_VALUE instead of wrapping to a wrong
     * sign.
     */
    @Override
    public int compareTo(AlbumFile o) {
        long result = o.getDateAdded() - getDateAdded();
        if (result > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (result < -Integer.MAX_VALUE) {
            return -Integer.MAX_VALUE;
        }
        return (int)result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly; adding, removing or
     * reordering a field on one side only corrupts every value read after it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.parentFolder);
        parcel.writeTypedList(this.mentionedUsers);
        parcel.writeString(this.mPath);
        parcel.writeString(this.thumbnailPath);
        parcel.writeString(this.extension);
        parcel.writeLong(this.id);
        parcel.writeString(this.uri);
        parcel.writeString(this.displayName);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.dateAdded);
        parcel.writeFloat(this.scaleX);
        parcel.writeFloat(this.scaleY);
        parcel.writeLong(this.mSize);
        parcel.writeLong(this.duration);
        parcel.writeLong(this.modifiedTime);
        parcel.writeLong(this.addedTime);
        parcel.writeString(this.cropPath);
        parcel.writeInt(this.orientation);
        parcel.writeString(this.caption);
        parcel.writeByte((byte) (this.checked ? 1 : 0));
        parcel.writeByte((byte) (this.trimmed ? 1 : 0));
        parcel.writeByte((byte) (this.selected ? 1 : 0));
        parcel.writeByte((byte) (this.edited ? 1 : 0));
        parcel.writeInt(this.position);
        parcel.writeInt(this.index);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));

    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    public AlbumFile(Parcel in) {
        this.parentFolder = in.readString();
        this.mentionedUsers = in.createTypedArrayList(MentionedUser.CREATOR);
        this.mPath = in.readString();
        this.thumbnailPath = in.readString();
        this.extension = in.readString();
        this.id = in.readLong();
        this.uri = in.readString();
        this.displayName = in.readString();
        this.thumbnail = in.readString();
        this.mimeType = in.readString();
        this.dateAdded = in.readLong();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.mSize = in.readLong();
        this.duration = in.readLong();
        this.modifiedTime = in.readLong();
        this.addedTime = in.readLong();
        this.cropPath = in.readString();
        this.orientation = in.readInt();
        this.caption = in.readString();
        this.checked = in.readByte() != 0;
        this.trimmed = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.edited = in.readByte() != 0;
        this.position = in.readInt();
        this.index = in.readInt();
        this.enabled = in.readByte() != 0;
    }
}
