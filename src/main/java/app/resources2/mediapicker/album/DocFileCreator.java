/*
 * Parcel creator for DocFile that rebuilds objects through DocFile's Parcel constructor; newArray
 * returns an empty, null-filled array.
 */
package app.resources2.mediapicker.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.hemediapicker.album.DocFile;

/**
 * Rebuilds a DocFile from a parcel.
 */
public class DocFileCreator implements Parcelable.Creator<DocFile> {

    @Override
    public DocFile createFromParcel(Parcel in) {
        return new DocFile(in);
    }

    @Override
    public DocFile[] newArray(int size) {
        return new DocFile[size];
    }
}
