/*
 * Throttled action run when an IndexedUrlSpan is tapped. It dispatches on the span's mode: it
 * opens a URL, composes an email, forwards a hashtag to the view's SpanClickListener or dials a
 * phone number.
 */
package autolink.view;

import android.text.TextUtils;

import app.resources2.HubAppHelper;
import app.helpers.AppUtils;
import app.ui.ClickThrottle;

import com.cybenex.autolinklibrary.RichTextView;

public class IndexedUrlAction implements ClickThrottle.Callback {

    public final IndexedUrlSpan span;

    public IndexedUrlAction(IndexedUrlSpan span) {
        this.span = span;
    }

    @Override
    public void onAllowed() {
        // Every mode is ignored without a SpanClickListener, though only hashtags are delivered to
        // it.
        if (RichTextView.getSpanClickListener(span.view) != null) {
            if (span.mode == AutoLinkMode.MODE_URL) {
                String url = span.link;
                // Prefers the URL stored at the span's index over the shown link; index 2 with
                // three stored URLs uses the third, and with two it keeps span.link.
                if (RichTextView.getUrlStore(span.view).getUrls() != null && RichTextView.getUrlStore(span.view).getUrls().size() > span.index)
                    url = (String) RichTextView.getUrlStore(span.view).getUrls().get(span.index);
                if (!TextUtils.isEmpty(url)) {
                    if (!url.contains("http://") && !url.contains("https://"))
                        url = "http://" + url;
                    HubAppHelper.openFileDownload(RichTextView.getHostContext(span.view), url, "", false, false);
                }
            } else if (span.mode == AutoLinkMode.MODE_EMAIL) {
                AppUtils.sendEmail(RichTextView.getHostContext(span.view),span.link);
            } else if (span.mode == AutoLinkMode.MODE_HASHTAG) {
                RichTextView.getSpanClickListener(span.view).onSpanClicked(span.mode, span.link, null);
            } else if (span.mode == AutoLinkMode.MODE_PHONE) {
                AppUtils.dialPhone(RichTextView.getHostContext(span.view),span.link);
            }

        }

    }
}
