package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.LanguageResult;

/**
 * Parcelable creator that rebuilds a LanguageResult from a Parcel through its Parcel constructor.
 */
public final class LanguageResultCreator implements Parcelable.Creator<LanguageResult> {
    @Override
    public LanguageResult createFromParcel(Parcel source) {
        return new LanguageResult(source) ;
    }
    @Override
    public LanguageResult[] newArray(int size) {
        // The array comes back with every slot null, ready for the framework to fill.
        return new LanguageResult[size] ;
    }
}
