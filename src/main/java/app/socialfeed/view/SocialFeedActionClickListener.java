/*
 * Pressable span that keeps a tag's id and name. A click does not act at once. It goes through the
 * ClickThrottle instance, which runs SocialFeedActionCallback to open the profile only when the
 * throttle lets it through.
 */
package app.socialfeed.view;

import android.view.View;

import app.ui.ClickThrottle;

import autolink.view.PressableSpan;

import com.cybenex.socialfeed.view.SocialFeedView;

public class SocialFeedActionClickListener extends PressableSpan {
    public final SocialFeedView socialFeedView;
    public final int tagId;
    public final String tagName;

    public SocialFeedActionClickListener(SocialFeedView socialFeedView, int pressed, int normal, boolean onTouchIntercepted, int tagId, String tagName) {
        // The pressed and normal values and the touch flag go to PressableSpan, which handles the
        // span's look and touch state.
        super(pressed, normal, onTouchIntercepted);
        this.socialFeedView = socialFeedView;
        this.tagId = tagId;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View widget) {
        ClickThrottle.getInstance().runThrottled(new SocialFeedActionCallback(this));
    }
}
