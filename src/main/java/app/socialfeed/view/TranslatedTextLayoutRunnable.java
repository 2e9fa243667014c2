/*
 * Runnable that stores, as the max-height offset, how much taller the whole view is than its
 * expandable text child. For example, a 300 px view with 240 px of text stores 60.
 */
package app.socialfeed.view;

import com.cybenex.socialfeed.view.TranslatedAndExpandableTextView;

public class TranslatedTextLayoutRunnable implements Runnable {
    public final TranslatedAndExpandableTextView translatedView;

    public TranslatedTextLayoutRunnable(TranslatedAndExpandableTextView translatedView) {
        this.translatedView = translatedView;
    }

    @Override
    public void run() {
        TranslatedAndExpandableTextView.setMaxHeightOffset(this.translatedView, this.translatedView.getHeight() - this.translatedView.expandableText.getHeight());
    }
}
