package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.Language;

/**
 * Parcelable creator that rebuilds a Language from a Parcel through its Parcel constructor.
 */
public final class LanguageResultCreator implements Parcelable.Creator<Language> {
    @Override
    public Language createFromParcel(Parcel source) {
        return new Language(source) ;
    }
    @Override
    public Language[] newArray(int size) {
        // The array comes back with every slot null, ready for the framework to fill.
        return new Language[size] ;
    }
}
