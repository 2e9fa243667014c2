/*
 * Parcelable.Creator for NotificationChatCount. All reading happens in the model's Parcel
 * constructor, while newArray only allocates a sized array with null entries for the unparcelling
 * code to fill.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.NotificationChatCount;

/**
 * Rebuilds NotificationChatCount from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class NotificationChatCountCreator implements Parcelable.Creator<NotificationChatCount> {

    @Override
    public NotificationChatCount createFromParcel(Parcel source) {
        return new NotificationChatCount(source);
    }

    @Override
    public NotificationChatCount[] newArray(int size) {
        return new NotificationChatCount[size];
    }
}
