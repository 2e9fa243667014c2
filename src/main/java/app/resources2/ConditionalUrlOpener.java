/*
 * Implements DeepLinkUtils.UrlCallback and opens external URLs in one of two ways, chosen by
 * directView at construction. With directView false, it launches WebViewActivity with URL, LABEL
 * and IS_ATTACHMENT_PRESENT extras, encoding the URL by the same rules as AttachmentWebOpener.
 * With directView true, the raw URL goes to whatever activity accepts ACTION_VIEW. Internal URLs
 * always go to HubAppHelper.openInBrowser.
 */
package app.resources2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cybenex.common.activities.WebViewActivity;
import com.cybenex.util.Utilities;

import java.net.URI;
import java.net.URISyntaxException;

import app.deeplink.DeepLinkUtils;

public final class ConditionalUrlOpener implements DeepLinkUtils.UrlCallback {
    public final Context context;
    public final boolean directView;
    public final String label;
    public final boolean attachmentPresent;

    public ConditionalUrlOpener(final boolean directView, final boolean attachmentPresent,
                                final Context context, final String label) {
        this.directView = directView;
        this.attachmentPresent = attachmentPresent;
        this.context = context;
        this.label = label;
    }

    @Override
    public void onExternalUrl(final String data) {
        // attachmentPresent and label are read only on this branch, so when directView is true
        // neither affects the launch.
        if (!this.directView) {
            String url = null;
            if (this.attachmentPresent) {
                String attachmentUrl;
                if (!HubAppHelper.isImageUrl(data)) {
                    // encode only the part after the last slash
                    final int nameStart = data.lastIndexOf('/') + 1;
                    final String folderUrl = data.substring(0, nameStart);
                    URI uri = null;
                    try {
                        uri = new URI(folderUrl + Uri.encode(data.substring(nameStart)));
                    } catch (URISyntaxException e) {
                        Utilities.Log(e);
                    }
                    // uri is null if the URI constructor threw above; the raw URL is used then.
                    attachmentUrl = uri != null ? uri.toString() : data;
                } else {
                    attachmentUrl = data;
                }
                url = attachmentUrl;
            } else {
                url = HubAppHelper.encodeUrlSafely(data);
            }
            final Intent intent = new Intent(this.context, WebViewActivity.class);
            intent.putExtra("URL", url);
            if (!TextUtils.isEmpty(this.label)) {
                intent.putExtra("LABEL", this.label);
            }
            // IS_ATTACHMENT_PRESENT is put on every launch, false as well as true, unlike LABEL.
            intent.putExtra("IS_ATTACHMENT_PRESENT", this.attachmentPresent);
            this.context.startActivity(intent);
        } else {
            // No encoding on this branch; Uri.parse takes the string as is. When no activity
            // accepts the intent, the failure is logged.
            final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            try {
                this.context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Utilities.Log(e);
            }
        }
    }

    @Override
    public void onInternalUrl(final String url) {
        HubAppHelper.openInBrowser(this.context, url);
    }
}
