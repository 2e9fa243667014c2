/*
 * Applies social feed broadcasts to the fragment's item list and adapter. Action 5 removes the
 * item whose id matches. Actions 1, 6, 555, 11 and 12 replace that item with the parcelled copy
 * from the intent. All other actions are ignored, and any exception is passed to logFeedError.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public class SocialFeedActionReceiver extends BroadcastReceiver {

    public final SocialFeedFragment socialFeedFragment;

    public SocialFeedActionReceiver(SocialFeedFragment fragment) {
        this.socialFeedFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing action defaults to -1, which matches no case, so the broadcast does
            // nothing.
            int action = intent.getIntExtra("extra_social_feed_action", -1);
            int id = intent.getIntExtra("extra_social_feed_id", -1);

            switch (action) {
                // Item removed
                case 5:
                    if (SocialFeedFragment.getFeedItems(socialFeedFragment) == null || SocialFeedFragment.getFeedItems(socialFeedFragment).isEmpty())
                        break;

                    for (int i = 0; i < SocialFeedFragment.getFeedItems(socialFeedFragment).size(); i++) {
                        // Only the first item with a matching id is removed, and the adapter is
                        // told its old index. For example, removing index 2 of 5 shifts items 3
                        // and 4 down one place.
                        if (SocialFeedFragment.getFeedItems(socialFeedFragment).get(i).getId() == id) {
                            SocialFeedFragment.getFeedItems(socialFeedFragment).remove(SocialFeedFragment.getFeedItems(socialFeedFragment).get(i));

                            if (SocialFeedFragment.getFeedAdapter(socialFeedFragment) != null) {
                                SocialFeedFragment.getFeedAdapter(socialFeedFragment).notifyItemRemoved(i);
                            }
                            break;
                        }
                    }
                    break;

                // Item replaced by the updated copy from the intent
                case 1:
                case 6:
                case 555:
                case 11:
                case 12:
                    if (SocialFeedFragment.getFeedItems(socialFeedFragment) == null || SocialFeedFragment.getFeedItems(socialFeedFragment).isEmpty())
                        break;

                    // A set pendingUpdate flag makes this branch skip exactly one broadcast of
                    // this group: the list is left unchanged and the flag is cleared below.
                    if (!socialFeedFragment.pendingUpdate) {
                        for (int i = 0; i < SocialFeedFragment.getFeedItems(socialFeedFragment).size(); i++) {
                            if (SocialFeedFragment.getFeedItems(socialFeedFragment).get(i) != null && SocialFeedFragment.getFeedItems(socialFeedFragment).get(i).getId() == id) {
                                // The parcelled item gets its post spannable built for this
                                // activity before it replaces the old entry.
                                SocialFeedDataModel feed = intent.getParcelableExtra("extra_social_feed");
                                feed.buildPostSpannable(socialFeedFragment.getActivity(), true);
                                SocialFeedFragment.getFeedItems(socialFeedFragment).set(i, feed);

                                if (SocialFeedFragment.getFeedAdapter(socialFeedFragment) != null) {
                                    SocialFeedFragment.getFeedAdapter(socialFeedFragment).notifyItemChanged(i);
                                }
                                break;
                            }
                        }
                    }

                    // The flag is reset after each broadcast of this group that gets this far; a
                    // null or empty list breaks out earlier and leaves the flag set.
                    socialFeedFragment.pendingUpdate = false;
                    break;
            }
        } catch (Exception e) {
            // Errors such as a missing parcel are logged, not thrown, so a bad broadcast keeps
            // whatever changes were already made.
            SocialFeedFragment.logFeedError(socialFeedFragment, e);
        }
    }
}
