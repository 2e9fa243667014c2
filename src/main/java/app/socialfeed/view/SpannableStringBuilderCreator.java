/*
 * Parcelable creator that rebuilds CustomSpannableStringBuilder objects from a Parcel through its
 * Parcel constructor, and supplies typed arrays of the requested size.
 */
package app.socialfeed.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.view.CustomSpannableStringBuilder;

public final class SpannableStringBuilderCreator implements Parcelable.Creator<CustomSpannableStringBuilder> {
    @Override
    public CustomSpannableStringBuilder[] newArray(int size) {
        return new CustomSpannableStringBuilder[size];
    }

    @Override
    public CustomSpannableStringBuilder createFromParcel(Parcel source) {
        return new CustomSpannableStringBuilder(source);
    }
}
