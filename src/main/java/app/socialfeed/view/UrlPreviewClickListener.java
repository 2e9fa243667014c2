/*
 * Click listener that passes the preview's URL to HubAppHelper.openFileDownload. It uses the feed
 * view's context, an empty string and false for both flags.
 */
package app.socialfeed.view;

import android.view.View;

import app.resources2.HubAppHelper;

import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.socialfeed.view.SocialFeedView;

public class UrlPreviewClickListener implements View.OnClickListener {
    public final UrlPreview preview;
    public final SocialFeedView socialFeedView;

    public UrlPreviewClickListener(SocialFeedView socialFeedView, UrlPreview preview) {
        this.socialFeedView = socialFeedView;
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        HubAppHelper.openFileDownload(this.socialFeedView.getContext(), this.preview.getUrl(), "", false, false);
    }
}
