/*
 * Parcel creator for AlbumFile: createFromParcel leaves all reading to AlbumFile's Parcel
 * constructor, and newArray returns an array of nulls.
 */
package app.resources2.mediapicker.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.hemediapicker.album.AlbumFile;

/**
 * Rebuilds a AlbumFile from a parcel.
 */
public class AlbumFileCreator implements Parcelable.Creator<AlbumFile> {

    @Override
    public AlbumFile createFromParcel(Parcel in) {
        return new AlbumFile(in);
    }

    @Override
    public AlbumFile[] newArray(int size) {
        return new AlbumFile[size];
    }
}
