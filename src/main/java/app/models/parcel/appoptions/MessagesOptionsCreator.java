/*
 * Brings MessagesOptions back from a Parcel for Android, one object or an array at a time.
 */
package app.models.parcel.appoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appoptionmodels.MessagesOptions;

/**
 * Rebuilds MessagesOptions from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class MessagesOptionsCreator implements Parcelable.Creator<MessagesOptions> {

    @Override
    public MessagesOptions createFromParcel(Parcel source) {
        return new MessagesOptions(source);
    }

    @Override
    public MessagesOptions[] newArray(int size) {
        // Slots stay null until filled; size zero yields an empty array.
        return new MessagesOptions[size];
    }
}
