/*
 * Turns parcelled data back into AppTermsOfService objects and supplies arrays of that type.
 */
package app.models.parcel.terms;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

/**
 * Rebuilds AppTermsOfService from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class AppTermsOfServiceCreator implements Parcelable.Creator<AppTermsOfService> {

    @Override
    public AppTermsOfService createFromParcel(Parcel source) {
        // Reading consumes bytes from source's current position, so it must sit at the start of an
        // AppTermsOfService.
        return new AppTermsOfService(source);
    }

    @Override
    public AppTermsOfService[] newArray(int size) {
        return new AppTermsOfService[size];
    }
}
