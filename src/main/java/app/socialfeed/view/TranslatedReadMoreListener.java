/*
 * Scroll callback that passes an end-of-scroll event on to the TranslatedReadMoreTextView's
 * view-more listener. When no listener is set, the event is simply dropped.
 */
package app.socialfeed.view;

import app.callback.ScrollCallback;

import com.cybenex.socialfeed.view.TranslatedReadMoreTextView;

public class TranslatedReadMoreListener implements ScrollCallback {
    public final TranslatedReadMoreTextView translatedReadMoreTextView;

    public TranslatedReadMoreListener(TranslatedReadMoreTextView readMoreTextView) {
        this.translatedReadMoreTextView = readMoreTextView;
    }

    @Override
    public void onScrollEnd() {
        if (TranslatedReadMoreTextView.getViewMoreListener(this.translatedReadMoreTextView) != null) {
            TranslatedReadMoreTextView.getViewMoreListener(this.translatedReadMoreTextView).onScrollEnd();
        }
    }
}
