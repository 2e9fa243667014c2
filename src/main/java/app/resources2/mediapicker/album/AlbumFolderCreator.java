/*
 * Parcel creator for AlbumFolder that delegates reading to its Parcel constructor; newArray
 * returns an array of the requested size, filled with nulls.
 */
package app.resources2.mediapicker.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.hemediapicker.album.AlbumFolder;

/**
 * Rebuilds a AlbumFolder from a parcel.
 */
public class AlbumFolderCreator implements Parcelable.Creator<AlbumFolder> {

    @Override
    public AlbumFolder createFromParcel(Parcel in) {
        return new AlbumFolder(in);
    }

    @Override
    public AlbumFolder[] newArray(int size) {
        return new AlbumFolder[size];
    }
}
