/*
 * Parcelable creator for NotificationPermissionRequestModel: createFromParcel leaves all reading
 * to the model's Parcel constructor, and newArray returns an array of the requested size filled
 * with nulls.
 */
package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.NotificationPermissionRequestModel;

public final class NotificationPermissionRequestModelCreator implements Parcelable.Creator<NotificationPermissionRequestModel> {
    @Override
    public NotificationPermissionRequestModel createFromParcel(Parcel source) {
        return new NotificationPermissionRequestModel(source) ;
    }
    @Override
    public NotificationPermissionRequestModel[] newArray(int size) {
        return new NotificationPermissionRequestModel[size] ;
    }
}
