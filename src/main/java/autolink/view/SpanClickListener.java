package autolink.view;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * Callback receiving a clicked span's mode, its text and optional feed data.
 */
public interface SpanClickListener {
    void onSpanClicked(AutoLinkMode autoLinkMode, String value, SocialFeedDataModel data);
}
