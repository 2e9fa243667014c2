/*
 * Callback for a URL preview's outcome: loaded or failed, both allowed to throw checked
 * exceptions, or closed.
 */
package feed.listener;

import com.cybenex.socialfeed.newmodels.UrlPreview;

public interface UrlPreviewListener {

    void onPreviewLoaded(UrlPreview previewItem) throws Exception;

    void onPreviewFailed(UrlPreview previewItem) throws Exception;

    void onPreviewClosed();

}
