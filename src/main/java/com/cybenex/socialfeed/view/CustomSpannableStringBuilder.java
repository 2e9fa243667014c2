/*
 * Makes a SpannableStringBuilder writable to a Parcel. writeToParcel delegates to
 * TextUtils.writeToParcel, and the Parcel constructor reads the sequence back with
 * TextUtils.CHAR_SEQUENCE_CREATOR, then copies it into a new builder.
 */
package com.cybenex.socialfeed.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.socialfeed.view.SpannableStringBuilderCreator;

/**
 * Spannable text of a feed post that can travel inside the post's parcel. The text and its
 * parcelable spans (styles, colours) are written; click spans cannot be parcelled and are rebuilt
 * by the post model.
 */
public class CustomSpannableStringBuilder extends SpannableStringBuilder implements Parcelable {

    public static final Parcelable.Creator<CustomSpannableStringBuilder> CREATOR = new SpannableStringBuilderCreator();

    public CustomSpannableStringBuilder() {
        super();
    }

    public CustomSpannableStringBuilder(CharSequence text) {
        super(text);
    }

    /**
     * Must consume exactly what writeToParcel wrote. The builder constructor copies both the text
     * and the spans that TextUtils restored.
     */
    public CustomSpannableStringBuilder(Parcel in) {
        super(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TextUtils.writeToParcel(this, dest, flags);
    }
}
