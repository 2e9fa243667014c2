/*
 * Restores a link preview when the user retries. If the stored preview has a title, description or
 * image URL, the listener first gets onPreviewFailed and then onPreviewLoaded with that preview;
 * otherwise the preview is closed.
 */
package app.feed.presenter;

import android.text.TextUtils;

import feed.listener.RetryListener;
import feed.listener.UrlPreviewListener;

import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.util.Utilities;

public class UrlPreviewPresenter implements RetryListener {

    public UrlPreviewListener view;
    public UrlPreview urlPreview;

    public UrlPreviewPresenter(UrlPreviewListener view, UrlPreview urlPreview) {
        this.view = view;
        this.urlPreview = urlPreview;
    }

    @Override
    public void onRetry() {
        try {
            // The failed callback comes before the loaded one, so the listener ends in the loaded
            // state.
            if (hasPreviewContent(urlPreview)) {
                view.onPreviewFailed(urlPreview);
                view.onPreviewLoaded(urlPreview);
            } else {
                view.onPreviewClosed();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final boolean hasPreviewContent(UrlPreview urlPreview) {
        // True when the preview is not null and at least one field is non-empty, for example a
        // preview with only an image URL still counts.
        return urlPreview != null
                && (!TextUtils.isEmpty(urlPreview.getTitle())
                || !TextUtils.isEmpty(urlPreview.getDescription())
                || !TextUtils.isEmpty(urlPreview.getImageUrl()));
    }
}
