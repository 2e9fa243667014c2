/*
 * Parcelable.Creator that Android calls when unparcelling BackgroundImages. The model's Parcel
 * constructor does every read, and newArray returns a null-filled array of the given size.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.BackgroundImages;

/**
 * Rebuilds BackgroundImages from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class BackgroundImagesCreator implements Parcelable.Creator<BackgroundImages> {

    @Override
    public BackgroundImages createFromParcel(Parcel source) {
        return new BackgroundImages(source);
    }

    @Override
    public BackgroundImages[] newArray(int size) {
        return new BackgroundImages[size];
    }
}
