/*
 * Click listener bound to one URL preview: a click passes the preview's URL to
 * HubAppHelper.openFileDownload with the fragment's context, an empty string and two false flags.
 */
package app.feed;

import android.view.View;

import app.resources2.HubAppHelper;

import com.cybenex.socialfeed.newmodels.UrlPreview;

public class UrlPreviewClickListener implements View.OnClickListener {
    public final SocialFeedDetailsFragment fragment;
    public final UrlPreview preview;

    public UrlPreviewClickListener(SocialFeedDetailsFragment fragment, UrlPreview urlPreview) {
        this.fragment = fragment;
        this.preview = urlPreview;
    }

    @Override
    public void onClick(View v) {
        HubAppHelper.openFileDownload(fragment.getContext(), preview.getUrl(), "", false, false);
    }
}
