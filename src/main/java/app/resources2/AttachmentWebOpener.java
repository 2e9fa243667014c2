/*
 * Implements DeepLinkUtils.UrlCallback. Internal URLs go to HubAppHelper.openInBrowser, and
 * external URLs open in WebViewActivity. When an attachment is present, a non-image URL has only
 * its last path segment encoded and an image URL passes unchanged. Without an attachment, the
 * whole URL goes through HubAppHelper.encodeUrlSafely.
 */
package app.resources2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cybenex.common.activities.WebViewActivity;
import com.cybenex.util.Utilities;

import java.net.URI;
import java.net.URISyntaxException;

import app.deeplink.DeepLinkUtils;

public final class AttachmentWebOpener implements DeepLinkUtils.UrlCallback {
    public final boolean attachmentPresent;
    public final Context context;
    public final String label;

    public AttachmentWebOpener(final boolean attachmentPresent, final Context context, final String label) {
        this.attachmentPresent = attachmentPresent;
        this.context = context;
        this.label = label;
    }

    @Override
    public void onExternalUrl(String url) {
        URI uri = null;
        if (this.attachmentPresent) {
            if (!HubAppHelper.isImageUrl(url)) {
                // encode only the part after the last slash
                final int nameStart = url.lastIndexOf('/') + 1;
                final String folderUrl = url.substring(0, nameStart);
                try {
                    uri = new URI(folderUrl + Uri.encode(url.substring(nameStart)));
                } catch (URISyntaxException e) {
                    Utilities.Log(e);
                }
                // uri is null if the URI constructor threw above; the raw URL is used then.
                url = uri != null ? uri.toString() : url;
            }
        } else {
            url = HubAppHelper.encodeUrlSafely(url);
        }
        final Intent intent = new Intent(this.context, WebViewActivity.class);
        intent.putExtra("URL", url);
        // TextUtils.isEmpty is true for both null and "", so in either case the intent carries no
        // LABEL extra.
        if (!TextUtils.isEmpty(this.label)) {
            intent.putExtra("LABEL", this.label);
        }
        intent.putExtra("IS_ATTACHMENT_PRESENT", this.attachmentPresent);
        this.context.startActivity(intent);
    }

    @Override
    public void onInternalUrl(final String url) {
        HubAppHelper.openInBrowser(this.context, url);
    }
}
