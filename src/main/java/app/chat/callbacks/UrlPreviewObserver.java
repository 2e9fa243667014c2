package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.socialfeed.newmodels.UrlPreview;

/**
 * Turns on preview mode before storing the preview, so the derived URL is built from the new
 * value.
 */
public class UrlPreviewObserver implements androidx.lifecycle.Observer<UrlPreview> {

    public final ChatActivity activity;

    public UrlPreviewObserver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final UrlPreview s) {
        try {
            ChatActivity.setUrlPreviewActive(activity, true);
            ChatActivity.setUrlPreview(activity, s);
            // The preview URL is derived from the preview that was just received.
            ChatActivity.setPreviewUrl(activity, ChatActivity.buildPreviewUrl(activity, s));
        } catch (final Exception e) {
            ChatActivity.logUrlPreviewError(activity, e);
        }
    }
}
