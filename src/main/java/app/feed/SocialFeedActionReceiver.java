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
            // A missing action gives -1, which matches no case, so the intent is ignored.
            int action = intent.getIntExtra("extra_social_feed_action", -1);
            int id = intent.getIntExtra("extra_social_feed_id", -1);

            switch (action) {
                // Item removed
                case 5:
                    // An empty or null list skips removal; only the first item with a matching id
                    // is removed.
                    if (socialFeedFragment.getFeedItems() == null || socialFeedFragment.getFeedItems().isEmpty())
                        break;

                    for (int i = 0; i < socialFeedFragment.getFeedItems().size(); i++) {
                        if (socialFeedFragment.getFeedItems().get(i).getId() == id) {
                            socialFeedFragment.getFeedItems().remove(socialFeedFragment.getFeedItems().get(i));

                            if (socialFeedFragment.getFeedAdapter() != null) {
                                // The index is captured before removal, so the adapter is told
                                // exactly which row left.
                                socialFeedFragment.getFeedAdapter().notifyItemRemoved(i);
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
                    if (socialFeedFragment.getFeedItems() == null || socialFeedFragment.getFeedItems().isEmpty())
                        break;

                    // While an update is pending the broadcast copy is skipped, and the flag is
                    // cleared below either way.
                    if (!socialFeedFragment.isPendingUpdate()) {
                        for (int i = 0; i < socialFeedFragment.getFeedItems().size(); i++) {
                            if (socialFeedFragment.getFeedItems().get(i) != null && socialFeedFragment.getFeedItems().get(i).getId() == id) {
                                // The replacement must come with the intent; a missing extra
                                // throws here and goes to the catch.
                                SocialFeedDataModel feed = intent.getParcelableExtra("extra_social_feed");
                                // The post text is built before the item goes into the list, so
                                // the adapter never binds an unbuilt item.
                                feed.buildPostSpannable(socialFeedFragment.getActivity(), true);
                                socialFeedFragment.getFeedItems().set(i, feed);

                                if (socialFeedFragment.getFeedAdapter() != null) {
                                    socialFeedFragment.getFeedAdapter().notifyItemChanged(i);
                                }
                                break;
                            }
                        }
                    }

                    // The pending flag is cleared even when no item matched, so only the next
                    // broadcast is affected.
                    socialFeedFragment.setPendingUpdate(false);
                    break;
            }
        } catch (Exception e) {
            socialFeedFragment.logRefreshError(e);
        }
    }
}
