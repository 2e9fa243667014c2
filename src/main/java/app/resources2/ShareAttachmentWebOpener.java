/*
 * Implements DeepLinkUtils.UrlCallback. Internal URLs go to HubAppHelper.openInBrowser, and
 * external URLs launch WebViewActivity. With an attachment present, a non-image URL has its last
 * path segment passed through HubAppHelper.encodeUrlSafely, an image URL passes unchanged, and
 * otherwise the whole URL is encoded that way. The intent also carries IS_ATTACHMENT_SHARE from
 * the shareAttachment flag.
 */
package app.resources2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cybenex.common.activities.WebViewActivity;
import com.cybenex.util.Utilities;

import java.net.URI;
import java.net.URISyntaxException;

import app.deeplink.DeepLinkUtils;

public final class ShareAttachmentWebOpener implements DeepLinkUtils.UrlCallback {
    public final boolean attachmentPresent;
    public final Context context;
    public final String label;
    public final boolean shareAttachment;

    public ShareAttachmentWebOpener(final boolean attachmentPresent,
                                    final Context context, final String label, final boolean shareAttachment) {
        this.attachmentPresent = attachmentPresent;
        this.context = context;
        this.label = label;
        this.shareAttachment = shareAttachment;
    }

    @Override
    public void onExternalUrl(final String url) {
        String encodedUrl = null;
        if (this.attachmentPresent) {
            if (!HubAppHelper.isImageUrl(url)) {
                // encode only the part after the last slash
                final int nameStart = url.lastIndexOf('/') + 1;
                final String folderUrl = url.substring(0, nameStart);
                try {
                    encodedUrl = new URI(folderUrl + HubAppHelper.encodeUrlSafely(url.substring(nameStart))).toString();
                } catch (URISyntaxException e) {
                    Utilities.Log(e);
                    // the raw URL is used when the URI constructor throws.
                    encodedUrl = url;
                }
            } else {
                encodedUrl = url;
            }
        } else {
            encodedUrl = HubAppHelper.encodeUrlSafely(url);
        }
        final Intent intent = new Intent(this.context, WebViewActivity.class);
        intent.putExtra("URL", encodedUrl);
        if (!TextUtils.isEmpty(this.label)) {
            intent.putExtra("LABEL", this.label);
        }
        intent.putExtra("IS_ATTACHMENT_PRESENT", this.attachmentPresent);
        // IS_ATTACHMENT_SHARE is put on every launch, false as well as true, so the intent always
        // holds that key.
        intent.putExtra("IS_ATTACHMENT_SHARE", this.shareAttachment);
        this.context.startActivity(intent);
    }

    @Override
    public void onInternalUrl(final String url) {
        HubAppHelper.openInBrowser(this.context, url);
    }
}
