/*
 * Rebuilds an AppUpdateData from a Parcel through the model's Parcel constructor, and allocates
 * arrays of the requested size, each slot null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.AppUpdateData;

public final class AppUpdateDataCreator implements Parcelable.Creator<AppUpdateData> {

    @Override 
    public AppUpdateData createFromParcel(Parcel source) {
        return new AppUpdateData(source);
    }

    @Override 
    public AppUpdateData[] newArray(int size) {
        return new AppUpdateData[size];
    }
}
