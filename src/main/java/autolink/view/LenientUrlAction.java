/*
 * Throttled action for a LenientUrlSpan tap that routes by mode. URLs open through HubAppHelper,
 * emails and phone numbers go to AppUtils, and hashtags go to the view's SpanClickListener.
 */
package autolink.view;

import android.text.TextUtils;

import app.resources2.HubAppHelper;
import app.helpers.AppUtils;
import app.ui.ClickThrottle;

import com.cybenex.autolinklibrary.RichTextView;

public class LenientUrlAction implements ClickThrottle.Callback {

    public final LenientUrlSpan span;

    public LenientUrlAction(LenientUrlSpan span) {
        this.span = span;
    }

    @Override
    public void onAllowed() {
        // Without a SpanClickListener every mode is ignored.
        if (RichTextView.getSpanClickListener(span.view) != null) {
            if (span.mode == AutoLinkMode.MODE_URL) {
                // Unlike IndexedUrlAction, no URL store lookup is made; the span's own link is
                // used.
                String url = span.link;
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
