/*
 * Recreates ExternalShare from a Parcel through its Parcel constructor; newArray only sizes an
 * array, leaving each slot null for the framework to fill.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.ExternalShare;

public final class ExternalShareCreator implements Parcelable.Creator<ExternalShare> {

    @Override
    public ExternalShare createFromParcel(Parcel source) {
        return new ExternalShare(source);
    }

    @Override
    public ExternalShare[] newArray(int size) {
        return new ExternalShare[size];
    }
}
