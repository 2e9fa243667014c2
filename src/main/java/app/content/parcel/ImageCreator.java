/*
 * Parcelable creator for Image_: the Parcel constructor does all reading, and newArray allocates a
 * null-filled array of the given length.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Image_;

public final class ImageCreator implements Parcelable.Creator<Image_> {

    @Override
    public Image_ createFromParcel(Parcel source) {
        return new Image_(source);
    }

    @Override
    public Image_[] newArray(int size) {
        return new Image_[size];
    }
}
