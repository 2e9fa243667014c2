/*
 * Rebuilds an AppDetails from a Parcel through the model's Parcel constructor, and allocates
 * arrays of the requested size, each slot null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.AppDetails;

public final class AppDetailsCreator implements Parcelable.Creator<AppDetails> {

    @Override 
    public AppDetails createFromParcel(Parcel source) {
        return new AppDetails(source);
    }

    @Override 
    public AppDetails[] newArray(int size) {
        return new AppDetails[size];
    }
}
