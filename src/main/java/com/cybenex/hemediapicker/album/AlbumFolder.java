/*
 * Holds the contents of one media folder: a name, a checked flag, and three separate lists for
 * AlbumFile, AudioFile and DocFile entries. Files are added through the add methods, and the
 * getters return the live lists. The folder goes into a Parcel by writing the name, the three
 * lists and the flag, and the Parcel constructor reads them back in that same order.
 */
package com.cybenex.hemediapicker.album;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources2.mediapicker.album.AlbumFolderCreator;

import java.util.ArrayList;

/**
 * The picture album directory information.
 */
public class AlbumFolder implements Parcelable {

    public static final Parcelable.Creator<AlbumFolder> CREATOR = new AlbumFolderCreator();
    public boolean checked;
    public String name;
    /**
     * Never null for instances made by the no-arg constructor; the getters hand out these same
     * lists, so changes made by callers show up here.
     */
    public ArrayList<AlbumFile> albumFiles;
    public ArrayList<AudioFile> audioFiles;
    public ArrayList<DocFile> docFiles;

    public ArrayList<AlbumFile> getAlbumFiles() {
        return albumFiles;
    }

    public ArrayList<AudioFile> getAudioFiles() {
        return audioFiles;
    }

    public ArrayList<DocFile> getDocFiles() {
        return docFiles;
    }

    public AlbumFolder() {
        albumFiles=new ArrayList<>();
        audioFiles=new ArrayList<>();
        docFiles=new ArrayList<>();
    }

    /**
     * Appends without checking for duplicates, so adding the same file twice keeps both entries.
     */
    public void addDocFile(DocFile file)
    {
        docFiles.add(file);
    }

    public void addAudioFile(AudioFile audioFile)
    {
        audioFiles.add(audioFile);
    }

    public void addAlbumFile(AlbumFile albumFile)
    {
        albumFiles.add(albumFile);
    }

    /**
     * return the folder name.
     */
    public String getName() {
        return name;
    }

    /**
     * return whether checked.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Set whether this folder is checked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Set the folder name.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The read order in AlbumFolder(Parcel) must match this write order exactly; a new field
        // needs the same position on both sides.
        parcel.writeString(this.name);
        parcel.writeTypedList(this.albumFiles);
        parcel.writeTypedList(this.audioFiles);
        parcel.writeTypedList(this.docFiles);
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }

    public AlbumFolder(Parcel in) {
        this.name = in.readString();
        // createTypedArrayList returns null for a list that was written as null, so these fields
        // can be null after unparceling.
        this.albumFiles = in.createTypedArrayList(AlbumFile.CREATOR);
        this.audioFiles = in.createTypedArrayList(AudioFile.CREATOR);
        this.docFiles = in.createTypedArrayList(DocFile.CREATOR);
        this.checked = in.readByte() != 0;
    }
}
