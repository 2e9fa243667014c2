/*
 * Describes one document file: its path, size, date, MIME type, title, label, icon and thumbnail
 * path, plus picker state such as checked, selected, position, parent folder, caption and
 * mentioned users. Equality and hashCode use only the nine file fields and checked, not the
 * caption, selection or position data. writeToParcel writes all fourteen fields in a fixed order,
 * which DocFile(Parcel) reads back in the same order.
 */
package com.cybenex.hemediapicker.album;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources2.mediapicker.album.DocFileCreator;

import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;
import java.util.Objects;

public class DocFile implements Parcelable, Cloneable {
    public static final Creator<DocFile> CREATOR = new DocFileCreator();
    /**
     * New instances start with an empty list; the Parcel constructor replaces it with the list
     * read from the parcel.
     */
    public ArrayList<MentionedUser> mentionedUsers=new ArrayList<MentionedUser>();
    public boolean checked;
    public long date;
    public String path;
    public long size;
    public String mimeType;
    public String thumbnailPath;
    public int icon;
    public String label;
    public String title;
    public int position;
    public String parentFolder;
    public String caption;
    public boolean selected;

    public DocFile() {}

    /**
     * The copy is shallow, so the clone and the original share one mentionedUsers list; adding a
     * user to either one changes both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * return whether checked.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * return the date.
     */
    public long getDate() {
        return date;
    }

    /**
     * return the file path.
     */
    public String getPath() {
        return path;
    }

    /**
     * return the file size.
     */
    public long getSize() {
        return size;
    }

    /**
     * return the mime type.
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * return the file label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * return the file title.
     */
    public String getTitle() {
        return title;
    }

    public ArrayList<MentionedUser> getMentionedUsers() {
        return mentionedUsers;
    }

    public int getPosition() {
        return position;
    }
    public void setPosition(int position)
    {
        this.position =position;
    }

    /**
     * return the file icon.
     */
    public int getIcon() {
        return icon;
    }

    /**
     * Copies eight file fields. caption, parentFolder, position, checked and selected keep their
     * defaults, and mentionedUsers is a new empty list from the field initializer.
     */
    public DocFile(DocFile docFile) {
        setTitle(docFile.getTitle());
        setPath(docFile.getPath());
        setSize(docFile.getSize());
        setLabel(docFile.getLabel());
        setDate(docFile.getDate());
        setThumbnailPath(docFile.getThumbnailPath());
        setIcon(docFile.getIcon());
        setMimeType(docFile.getMimeType());
    }
    /**
     * Set whether checked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Set the date.
     */
    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Set the file path.
     *
     * @param path path.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Set the file size.
     *
     * @param size size.
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Set the mime type.
     *
     * @param mimeType mime type.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    /**
     * Set the file label.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setParentFolder(String parentFolder)
    {
        this.parentFolder=parentFolder;
    }

    /**
     * Set the file title.
     *
     * @param title title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set the file icon.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Compares icon, size, date, checked, title, label, path, thumbnail path and MIME type. Two
     * entries for the same file that differ only in caption, position, selection or mentions are
     * equal, but checked and unchecked entries are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocFile)) return false;
        DocFile docFile = (DocFile) o;
        return icon == docFile.icon &&
                size == docFile.size &&
                date == docFile.date &&
                checked == docFile.checked &&
                Objects.equals(title, docFile.title) &&
                Objects.equals(label, docFile.label) &&
                Objects.equals(path, docFile.path) &&
                Objects.equals(thumbnailPath, docFile.thumbnailPath) &&
                Objects.equals(mimeType, docFile.mimeType);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so equal objects always get the same hash.
        return Objects.hash(title, label, icon, path, thumbnailPath ,mimeType, size, date, checked);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order starts with selected and ends with checked; DocFile(Parcel) must read the
        // fields in this exact order.
        parcel.writeByte((byte) (this.selected ? 1 : 0));
        parcel.writeString(this.caption);
        parcel.writeString(this.parentFolder);
        parcel.writeTypedList(this.mentionedUsers);
        parcel.writeInt(this.position);
        parcel.writeString(this.title);
        parcel.writeString(this.label);
        parcel.writeInt(this.icon);
        parcel.writeString(this.path);
        parcel.writeString(this.thumbnailPath);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.size);
        parcel.writeLong(this.date);
        parcel.writeByte((byte) (this.checked ? 1 : 0));

    }

    public DocFile(Parcel in) {
        this.selected = in.readByte() != 0;
        this.caption = in.readString();
        this.parentFolder = in.readString();
        this.mentionedUsers = in.createTypedArrayList(MentionedUser.CREATOR);
        this.position = in.readInt();
        this.title = in.readString();
        this.label = in.readString();
        this.icon = in.readInt();
        this.path = in.readString();
        this.thumbnailPath = in.readString();
        this.mimeType = in.readString();
        this.size = in.readLong();
        this.date = in.readLong();
        this.checked = in.readByte() != 0;
    }
}
