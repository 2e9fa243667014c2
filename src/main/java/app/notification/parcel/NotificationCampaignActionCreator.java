/*
 * Reads NotificationCampaignAction back from a Parcel and creates typed arrays for Android's
 * Parcelable support.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;

/**
 * Rebuilds NotificationCampaignAction from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class NotificationCampaignActionCreator implements Parcelable.Creator<NotificationCampaignAction> {

    @Override
    public NotificationCampaignAction createFromParcel(Parcel source) {
        // A new object per call; the constructor does all field reading, in the order source holds
        // them.
        return new NotificationCampaignAction(source);
    }

    @Override
    public NotificationCampaignAction[] newArray(int size) {
        return new NotificationCampaignAction[size];
    }
}
