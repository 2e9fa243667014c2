/*
 * Describes one audio track by its title, album, artist, duration, data path, display name and a
 * checked flag. Equality and hashCode use all seven fields. The track is parcelled by writing the
 * fields in a fixed order that AudioFile(Parcel) reads back. The copy constructor and clone make
 * duplicates for editing.
 */
package com.cybenex.hemediapicker.album;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources2.mediapicker.album.AudioFileCreator;

import java.util.Objects;

public class AudioFile implements Parcelable, Comparable<AudioFile>, Cloneable {
    public static final Creator<AudioFile> CREATOR = new AudioFileCreator();
    public String title;
    public String album;
    public String artist;
    public long duration;
    /**
     * The data path, read and written through getDataPath and setDataPath.
     */
    public String mData;
    public boolean checked;
    public String displayName;

    /**
     * Object.clone copies every field directly; the String fields are immutable, so the copy and
     * the original are independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Set the duration.
     *
     * @param duration duration.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * return the artist.
     */
    public String getArtist() {
        return artist;
    }

    /**
     * return the album.
     */
    public String getAlbum() {
        return album;
    }

    /**
     * return mData.
     */
    public String getDataPath() {
        return mData;
    }

    /**
     * return the duration.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * return the display name.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * return title.
     */
    public String getTitle() {
        return title;
    }

    public AudioFile() {

    }


    /**
     * checked is part of equality, so selecting a track changes what it equals. For example, a
     * checked track is not equal to an unchecked copy with identical metadata. hashCode uses the
     * same seven fields, which keeps it consistent with this method.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioFile)) return false;
        AudioFile audioFile = (AudioFile) o;
        return duration == audioFile.duration &&
                checked == audioFile.checked &&
                Objects.equals(title, audioFile.title) &&
                Objects.equals(album, audioFile.album) &&
                Objects.equals(artist, audioFile.artist) &&
                Objects.equals(mData, audioFile.mData) &&
                Objects.equals(displayName, audioFile.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, album, artist, duration, mData, checked, displayName);
    }

    /**
     * Every pair compares as equal, so a stable sort such as Collections.sort leaves the list in
     * its existing order.
     */
    @Override
    public int compareTo(AudioFile o) {
        return 0;
    }

    /**
     * return whether checked.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Set the artist.
     *
     * @param artist artist.
     */
    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * Set the album.
     *
     * @param album album.
     */
    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * Set the data path.
     *
     * @param mData data path.
     */
    public void setDataPath(String mData) {
        this.mData = mData;
    }

    /**
     * Set the display name.
     *
     * @param displayName display name.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Set the title.
     *
     * @param title title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set whether checked.
     *
     * @param mChecked checked.
     */
    public void setChecked(boolean mChecked) {
        this.checked = mChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here (title, album, artist, duration, data path, display name, checked) must
        // match the reads in AudioFile(Parcel).
        parcel.writeString(this.title);
        parcel.writeString(this.album);
        parcel.writeString(this.artist);
        parcel.writeLong(this.duration);
        parcel.writeString(this.mData);
        parcel.writeString(this.displayName);
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }

    public AudioFile(Parcel in) {
        this.title = in.readString();
        this.album = in.readString();
        this.artist = in.readString();
        this.duration = in.readLong();
        this.mData = in.readString();
        this.displayName = in.readString();
        this.checked = in.readByte() != 0;
    }

    /**
     * Copies every field except checked, which stays false. A copy of a checked track is therefore
     * not equal to its source.
     */
    public AudioFile(AudioFile audioFile) {
        setArtist(audioFile.getArtist());
        setAlbum(audioFile.getAlbum());
        setDataPath(audioFile.getDataPath());
        setDuration(audioFile.getDuration());
        setDisplayName(audioFile.getDisplayName());
        setTitle(audioFile.getTitle());
    }
}
