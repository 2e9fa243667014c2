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

/**
 * directView sends the raw URL to any app that handles ACTION_VIEW; otherwise it opens in
 * WebViewActivity as in AttachmentWebOpener.
 */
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
        if (!this.directView) {
            String encodeUrlSafely = null;
            if (this.attachmentPresent) {
                String string;
                if (!HubAppHelper.isImageUrl(data)) {
                    // encode only the part after the last slash
                    final int n = data.lastIndexOf(47) + 1;
                    final String substring = data.substring(0, n);
                    URI value = null;
                    try {
                        value = new URI(substring + Uri.encode(data.substring(n)));
                    } catch (URISyntaxException e) {
                        Utilities.Log(e);
                    }
                    // value is null if the URI constructor threw above; the raw URL is used then.
                    string = value != null ? value.toString() : data;
                } else {
                    string = data;
                }
                encodeUrlSafely = string;
            } else {
                encodeUrlSafely = HubAppHelper.encodeUrlSafely(data);
            }
            final Intent intent = new Intent(this.context, WebViewActivity.class);
            intent.putExtra("URL", encodeUrlSafely);
            if (!TextUtils.isEmpty(this.label)) {
                intent.putExtra("LABEL", this.label);
            }
            intent.putExtra("IS_ATTACHMENT_PRESENT", this.attachmentPresent);
            this.context.startActivity(intent);
        } else {
            // No encoding on this branch; Uri.parse takes the string as is. When no activity
            // accepts the intent, the failure is logged.
            final Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(data));
            try {
                this.context.startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                Utilities.Log(e);
            }
        }
    }

    @Override
    public void onInternalUrl(final String s) {
        HubAppHelper.openInBrowser(this.context, s);
    }
}
