package com.cybenex.richtext.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.richtext.ui.MentionsEditText;

/**
 * Creator for the saved state so it can be restored from a parcel after the view is recreated.
 */
public final class SavedStateCreator implements Parcelable.Creator<MentionsEditText.SavedState> {

    @Override
    public MentionsEditText.SavedState createFromParcel(Parcel in) {
        // Passes a null class loader, so the state is read without a caller-supplied loader.
        return new MentionsEditText.SavedState(in, null);
    }

    /**
     * Part of the creator contract; returns an array of null slots of the requested size.
     */
    @Override
    public MentionsEditText.SavedState[] newArray(int size) {
        return new MentionsEditText.SavedState[size];
    }
}
