/*
 * Handles the throttled click of an indexed link span. For URLs it uses the span's index into the
 * model's rich-text url list and falls back to the span's displayed text when that list cannot
 * supply the entry. Email addresses and phone numbers always use the displayed value and ignore
 * the model.
 */
package app.model.details;

import android.text.TextUtils;

import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.ui.ClickThrottle;
import autolink.view.AutoLinkMode;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * Throttled body of an IndexedLinkClickAction click, choosing the target from the model where possible.
 */
public class LinkModeCallback implements ClickThrottle.Callback {

    /**
     * Source of the mode, displayed value, index, model and activity for each branch below.
     */
    public final IndexedLinkClickAction linkClickAction;

    public LinkModeCallback(IndexedLinkClickAction linkClickAction) {
        this.linkClickAction = linkClickAction;
    }

    @Override
    public void onAllowed() {
        if (linkClickAction.mode == AutoLinkMode.MODE_URL) {

            // Example: with index 2, a stored list of three urls gives the third one; a list of
            // two, or a null list or rich text, keeps the displayed value.
            String url = linkClickAction.value;
            // prefer the model's stored url at this index over the displayed text
            if (SocialFeedDataModel.richTextOf(linkClickAction.model) != null
                    && SocialFeedDataModel.richTextOf(linkClickAction.model).getUrls() != null
                    && SocialFeedDataModel.richTextOf(linkClickAction.model).getUrls().size() > linkClickAction.index)
                url = SocialFeedDataModel.richTextOf(linkClickAction.model).getUrls().get(linkClickAction.index);

            // Covers both a missing displayed value and an empty stored url, and unlike
            // LinkClickAction no http scheme is added here.
            if (!TextUtils.isEmpty(url))
                HubAppHelper.openFileDownload(linkClickAction.activity, url, "", false, false);
        } else if (linkClickAction.mode == AutoLinkMode.MODE_EMAIL)
            AppUtils.sendEmail(linkClickAction.activity, linkClickAction.value);
        else if (linkClickAction.mode == AutoLinkMode.MODE_PHONE)
            AppUtils.dialPhone(linkClickAction.activity, linkClickAction.value);
    }
}
