/*
 * Parcelable creator for AudioFileData; unmarshalling depends on AudioFileData's Parcel
 * constructor reading fields in the same order that its writer used.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.AudioFileData;

public final class AudioFileDataCreator implements Parcelable.Creator<AudioFileData> {

    @Override
    public AudioFileData createFromParcel(Parcel source) {
        return new AudioFileData(source);
    }

    @Override
    public AudioFileData[] newArray(int size) {
        return new AudioFileData[size];
    }
}
