/*
 * Clickable span for autolinked URLs, email addresses and phone numbers that acts on its displayed
 * value once the shared ClickThrottle allows the click. URLs are opened through HubAppHelper after
 * a scheme check, while email addresses and phone numbers go to AppUtils unchanged. A mode other
 * than these three does nothing.
 */
package app.model.details;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import autolink.view.AutoLinkMode;
import autolink.view.PressableSpan;

import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.ui.ClickThrottle;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public class LinkClickAction extends PressableSpan {
    public final SocialFeedDataModel model;
    public final AutoLinkMode mode;
    public final String value;
    public final Activity activity;

    public LinkClickAction(SocialFeedDataModel model, int color, int highlightColor, boolean
            underlineText, AutoLinkMode mode, String value, Activity activity) {
        super(color, highlightColor, underlineText);
        this.model = model;
        this.mode = mode;
        this.value = value;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The lambda runs only when the throttle lets the click through; it reads the span's final
        // fields at that moment.
        ClickThrottle.getInstance().runThrottled(() -> {
            if (mode == AutoLinkMode.MODE_URL) {

                if (!TextUtils.isEmpty(value)) {
                    // links without a scheme are opened as http
                    String finalUrl = value.toLowerCase().startsWith("http://") || value.toLowerCase().startsWith("https://") ? value : "http://" + value;
                    HubAppHelper.openFileDownload(activity, finalUrl, "", false, false);
                }

            } else if (mode == AutoLinkMode.MODE_EMAIL)
                AppUtils.sendEmail(activity, value);
            else if (mode == AutoLinkMode.MODE_PHONE)
                AppUtils.dialPhone(activity, value);
        });

    }
}
