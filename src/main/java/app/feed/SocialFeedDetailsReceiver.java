/*
 * Broadcast receiver for post events on the details screen. Every branch first checks that the
 * event's id is set and equals the stored post's id. Actions 1 and 555 replace the stored post and
 * schedule a safe delayed bind. Actions 11 and 12 set a needs-refresh flag, and action 5 sets a
 * pending-back-press flag on the fragment.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Applies social feed broadcasts to the post shown on the details screen; other posts' ids are
 * ignored.
 */
public class SocialFeedDetailsReceiver extends BroadcastReceiver {

    public final SocialFeedDetailsFragment fragment;

    public SocialFeedDetailsReceiver(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int action = intent.getIntExtra("extra_social_feed_action", -1);
            // A missing id defaults to -1, which is why each branch rejects -1 before comparing.
            final int feedId = intent.getIntExtra("extra_social_feed_id", -1);

            // Actions 1 and 555 carry a new copy of the post.
            if (action == 1 || action == 555) {
                // getFeedData must be non-null when a broadcast arrives. Otherwise the call throws
                // and the event is only logged.
                if (feedId != -1 && SocialFeedDetailsFragment.getFeedData(fragment).getId() == feedId) {
                    // A like made on this screen is kept and one incoming copy is skipped; the
                    // flag resets either way.
                    if (!SocialFeedDetailsFragment.isLikeChanged(fragment)) {
                        SocialFeedDetailsFragment.setFeedData(fragment, intent.getParcelableExtra("extra_social_feed"));
                        SocialFeedDetailsFragment.delayedBindSafely(fragment);
                    }
                    SocialFeedDetailsFragment.setLikeChanged(fragment, false);
                }


            } else if (action == 11 || action == 12) {
                if (feedId != -1 && SocialFeedDetailsFragment.getFeedData(fragment).getId() == feedId) {
                    SocialFeedDetailsFragment.setNeedsRefresh(fragment, true);
                }

            }
            else if (action == 5) {
                if (feedId != -1 && SocialFeedDetailsFragment.getFeedData(fragment).getId() == feedId) {
                    SocialFeedDetailsFragment.setPendingBackPress(fragment, true);
                }
            }
        } catch (Exception e) {
            SocialFeedDetailsFragment.logErrorSafely9(fragment, e);
        }
    }

}
