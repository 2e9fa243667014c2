/*
 * Parcel creator for AudioFile: each object is rebuilt by AudioFile's own Parcel constructor, and
 * newArray gives a null-filled array.
 */
package app.resources2.mediapicker.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.hemediapicker.album.AudioFile;

/**
 * Rebuilds a AudioFile from a parcel.
 */
public class AudioFileCreator implements Parcelable.Creator<AudioFile> {

    @Override
    public AudioFile createFromParcel(Parcel in) {
        return new AudioFile(in);
    }

    @Override
    public AudioFile[] newArray(int size) {
        return new AudioFile[size];
    }
}
