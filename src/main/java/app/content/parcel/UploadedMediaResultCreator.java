/*
 * Parcelable creator for UploadedMediaResult: createFromParcel relies entirely on that class's
 * Parcel constructor, and newArray allocates an array whose every element starts null.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.UploadedMediaResult;

public final class UploadedMediaResultCreator implements Parcelable.Creator<UploadedMediaResult> {

    @Override
    public UploadedMediaResult createFromParcel(Parcel source) {
        return new UploadedMediaResult(source);
    }

    @Override
    public UploadedMediaResult[] newArray(int size) {
        return new UploadedMediaResult[size];
    }
}
