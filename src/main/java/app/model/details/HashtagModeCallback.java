/*
 * Throttled body of a HashtagClickAction click, which forwards the hashtag's mode, value and model
 * to the hosting activity.
 */
package app.model.details;

import autolink.view.AutoLinkMode;
import autolink.view.SpanClickListener;

import app.ui.ClickThrottle;

import com.cybenex.util.Utilities;

public class HashtagModeCallback implements ClickThrottle.Callback {

    public final HashtagClickAction hashtagClickAction;

    public HashtagModeCallback(HashtagClickAction hashtagClickAction) {
        this.hashtagClickAction = hashtagClickAction;
    }

    @Override
    public void onAllowed() {
        try {
            // The activity must implement SpanClickListener; if it does not, the cast throws
            // ClassCastException, which the catch logs, and the click does nothing.
            if (hashtagClickAction.mode == AutoLinkMode.MODE_HASHTAG)
                ((SpanClickListener) hashtagClickAction.activity).onSpanClicked(hashtagClickAction.mode, hashtagClickAction.value, hashtagClickAction.model);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
