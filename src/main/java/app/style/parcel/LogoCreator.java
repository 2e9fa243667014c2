/*
 * Parcelable.Creator for Logo: the parcel goes unchanged to Logo's Parcel constructor, and
 * newArray gives the typed array the framework fills when reading many logos.
 */
package app.style.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appstylemodels.Logo;

/**
 * Rebuilds Logo from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class LogoCreator implements Parcelable.Creator<Logo> {

    @Override
    public Logo createFromParcel(Parcel source) {
        return new Logo(source);
    }

    @Override
    public Logo[] newArray(int size) {
        // A size of zero gives an empty array.
        return new Logo[size];
    }
}
