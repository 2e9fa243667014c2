/*
 * Parcelable creator that rebuilds each builder by passing the whole Parcel to the builder's
 * Parcel constructor.
 */
package com.cybenex.richtext.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.view.CustomSpannableStringBuilder;

/**
 * Creates CustomSpannableStringBuilder instances from a Parcel.
 */
public final class CustomSpannableStringBuilderCreator implements Parcelable.Creator<CustomSpannableStringBuilder> {

    @Override
    public CustomSpannableStringBuilder createFromParcel(Parcel parcel) {
        return new CustomSpannableStringBuilder(parcel);
    }

    @Override
    public CustomSpannableStringBuilder[] newArray(int size) {
        return new CustomSpannableStringBuilder[size];
    }
}
