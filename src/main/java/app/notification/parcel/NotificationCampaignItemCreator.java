/*
 * Android's reader for NotificationCampaignItem values stored in a Parcel, single or in arrays.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;

/**
 * Rebuilds NotificationCampaignItem from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class NotificationCampaignItemCreator implements Parcelable.Creator<NotificationCampaignItem> {

    @Override
    public NotificationCampaignItem createFromParcel(Parcel source) {
        return new NotificationCampaignItem(source);
    }

    @Override
    public NotificationCampaignItem[] newArray(int size) {
        // Only allocates: elements start null, and a negative size throws
        // NegativeArraySizeException.
        return new NotificationCampaignItem[size];
    }
}
