/*
 * Rebuilds Content objects and Content arrays when a parcel is unpacked.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Content;

/**
 * Parcelable creator that rebuilds Content from a parcel.
 */
public final class ContentCreator implements Parcelable.Creator<Content> {

    @Override
    public Content createFromParcel(Parcel source) {
        // The Content parcel constructor reads the fields, so it must read them in the order
        // Content writes them.
        return new Content(source);
    }

    @Override
    public Content[] newArray(int size) {
        return new Content[size];
    }
}
