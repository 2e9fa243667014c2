package app.resources2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cybenex.common.activities.WebViewActivity;
import com.cybenex.util.Utilities;

import java.net.URI;
import java.net.URISyntaxException;

import app.deeplink.DeepLinkUtils;

/**
 * Same flow as AttachmentWebOpener, plus an IS_ATTACHMENT_SHARE extra for the viewer.
 */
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
    public void onExternalUrl(final String s) {
        String string = null;
        if (this.attachmentPresent) {
            if (!HubAppHelper.isImageUrl(s)) {
                // encode only the part after the last slash
                final int n = s.lastIndexOf('/') + 1;
                final String substring = s.substring(0, n);
                try {
                    // The last segment goes through encodeUrlSafely here, not Uri.encode, so its
                    // escaping follows that helper.
                    string = new URI(substring + HubAppHelper.encodeUrlSafely(s.substring(n))).toString();
                } catch (URISyntaxException e) {
                    Utilities.Log(e);
                    // the raw URL is used when the URI constructor throws.
                    string = s;
                }
            } else {
                string = s;
            }
        } else {
            string = HubAppHelper.encodeUrlSafely(s);
        }
        final Intent intent = new Intent(this.context, WebViewActivity.class);
        intent.putExtra("URL", string);
        if (!TextUtils.isEmpty(this.label)) {
            intent.putExtra("LABEL", this.label);
        }
        intent.putExtra("IS_ATTACHMENT_PRESENT", this.attachmentPresent);
        // Sent on every launch, false included.
        intent.putExtra("IS_ATTACHMENT_SHARE", this.shareAttachment);
        this.context.startActivity(intent);
    }

    @Override
    public void onInternalUrl(final String s) {
        HubAppHelper.openInBrowser(this.context, s);
    }
}
