/*
 * Shows a fetched link preview on the post screen: it flags that a preview exists, binds the
 * preview to its view and stores the JSON that the activity builds from it.
 */
package app.socialfeed.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.newmodels.UrlPreview;

public class PostFeedPreviewObserver implements Observer<UrlPreview> {
    public final PostFeedActivityNew owner;

    public PostFeedPreviewObserver(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(UrlPreview urlPreview) {
        try {
            // The flag is set before binding, so it stays true even if binding or building the
            // JSON throws into the logging catch.
            PostFeedActivityNew.setHasUrlPreview(owner, true);
            PostFeedActivityNew.getRlPreview(owner).setData(urlPreview);
            PostFeedActivityNew.setPreviewJson(owner, PostFeedActivityNew.callBuildPreviewJson(owner, urlPreview));
        } catch (Exception e) {
            PostFeedActivityNew.logFeedError(owner, e);
        }
    }
}
