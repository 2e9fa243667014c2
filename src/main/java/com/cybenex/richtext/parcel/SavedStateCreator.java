/*
 * Parcelable creator for RichEditText.SavedState: it passes the Parcel and a null second argument
 * to the SavedState constructor, and newArray returns a null-filled array.
 */
package com.cybenex.richtext.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.customview.views.RichEditText;

public final class SavedStateCreator implements Parcelable.Creator<RichEditText.SavedState> {

    @Override
    public RichEditText.SavedState createFromParcel(Parcel in) {
        return new RichEditText.SavedState(in, null);
    }

    @Override
    public RichEditText.SavedState[] newArray(int size) {
        return new RichEditText.SavedState[size];
    }
}
