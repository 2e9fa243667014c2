/*
 * Feed variant of the read-more view. Its setText resets the same collapsed state as the parent
 * but registers ReadMoreFeedLayoutListener in place of the parent's listener, then shows the text
 * untrimmed through setTextInternal.
 */
package com.cybenex.socialfeed.view;

import android.content.Context;
import android.util.AttributeSet;

import app.socialfeed.view.ReadMoreFeedLayoutListener;

/**
 * Read-more text of a feed post: trimmed to four lines; the "Read more" label goes to the
 * view-more listener (which opens the post) when one is set.
 */
public class ReadMoreTextViewForSocialFeed extends ReadMoreTextViewForContent {

    public ReadMoreTextViewForSocialFeed(Context context) {
        this(context, null);
    }

    public ReadMoreTextViewForSocialFeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the parent constructor and the field initialisers, so it replaces the default
        // of 5.
        trimLines = 4;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        readMore = true;
        lineEndIndex = -1;
        // A null text or trimLines of 0 or less adds no listener, and the text then stays
        // untrimmed.
        if (text != null && trimLines > 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreFeedLayoutListener(this));
        }
        // Bypasses the parent's setText override, so the parent's layout listener is not added as
        // well. The bufferType stored above is the one used.
        setTextInternal(text);
    }
}
