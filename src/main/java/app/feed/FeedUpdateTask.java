/*
 * Applies one social feed broadcast to the home fragment's feed list and records in positionHolder
 * the index that the completion observer redraws, removes or scrolls to. Actions 1, 6, 555, 11 and
 * 12 attach new social feed data to the item whose id matches itemId. Action 13 inserts a new item
 * built from the intent, and action 5 removes the matching item. The list is changed in place
 * here, so the adapter is notified only afterwards, on completion.
 */
package app.feed;

import android.content.Intent;

import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Action;

/**
 * Performs social feed updates.
 */
public class FeedUpdateTask implements Action {
    public final int actionType;
    public final SocialFeedReceiver receiver;
    public final Intent intent;
    public final int[] positionHolder;
    public final int itemId;

    public FeedUpdateTask(SocialFeedReceiver f, int action, Intent i, int id, int[] posHolder) {
        receiver = f;
        actionType = action;
        intent = i;
        itemId = id;
        positionHolder = posHolder;
    }


    /**
     * Runs on the main thread. The matched index is written to positionHolder[0] so the
     * completion observer can redraw that row.
     */
    @Override
    public void run() throws Exception {
        SocialFeedDataModel socialFeedDataModel;
        UnifiedFeed unifiedFeed;
        switch (actionType) {
            case 1:
            case 6:
            case 555:
            case 11:
            case 12:
                // An empty or missing feed ends early. positionHolder stays -1, which the
                // completion observer treats as no update.
                if (HomeFragment.getFeedItems(receiver.homeFragment) == null || HomeFragment.getFeedItems(receiver.homeFragment).isEmpty()) {
                    return;
                }
                socialFeedDataModel = intent.getParcelableExtra("extra_social_feed");
                // While a pending update is flagged, no item is changed and positionHolder is left
                // as it was.
                if (!HomeFragment.isPendingUpdate(receiver.homeFragment)) {
                    for (int index = 0; index < HomeFragment.getFeedItems(receiver.homeFragment).size(); index++) {
                        // An item matches only if it has social feed data whose id equals itemId,
                        // which is the id passed in, not the id inside the intent's model. A null
                        // model from the intent makes every check fail.
                        if (HomeFragment.getFeedItems(receiver.homeFragment).get(index) != null && HomeFragment.getFeedItems(receiver.homeFragment).get(index).getSocialFeedData() != null
                                && socialFeedDataModel != null
                                && itemId == (HomeFragment.getFeedItems(receiver.homeFragment).get(index).getSocialFeedData()).getId()) {
                            positionHolder[0] = index;

                            HomeFragment.getFeedItems(receiver.homeFragment).get(index).attachSocialFeed(receiver.homeFragment.getActivity(), socialFeedDataModel);
                            // The spannable is rebuilt from the data attached just above, so this
                            // call must follow attachSocialFeed.
                            HomeFragment.getFeedItems(receiver.homeFragment).get(index).getSocialFeedData().buildPostSpannable(receiver.homeFragment.getActivity(), true);
                            break;
                        }
                    }
                }

                // The flag is cleared on both paths, so a pending flag causes only this one
                // broadcast to be skipped.
                HomeFragment.setPendingUpdate(receiver.homeFragment, false);
                break;
            case 13:
                socialFeedDataModel = intent.getParcelableExtra("extra_social_feed");
                unifiedFeed = new UnifiedFeed();
                // The filter text, menu index and insertion all happen only when both the list and
                // the model exist. Otherwise positionHolder is not written.
                if (HomeFragment.getFeedItems(receiver.homeFragment) != null && socialFeedDataModel != null) {
                    HomeFragment.getFeedViewModel(receiver.homeFragment).setFilterText(socialFeedDataModel.getPostedOn());
                    HomeFragment.getChannelViewModel(receiver.homeFragment).setMenuIndex(socialFeedDataModel.getId());
                    unifiedFeed.setRank(8);
                    unifiedFeed.attachSocialFeed(receiver.homeFragment.getActivity(), socialFeedDataModel);
                    unifiedFeed.getSocialFeedData().onSessionChanged();
                    // A positive insert position places the item there. For example, position 3
                    // shifts the old item 3 and later ones down by one. Zero or a negative value
                    // inserts at the top. The stored index, 3 or 0, is what the observer later
                    // scrolls to.
                    if (HomeFragment.getInsertPosition(receiver.homeFragment) > 0) {
                        positionHolder[0] = HomeFragment.getInsertPosition(receiver.homeFragment);
                        HomeFragment.getFeedItems(receiver.homeFragment).add(positionHolder[0], unifiedFeed);
                    } else {
                        HomeFragment.getFeedItems(receiver.homeFragment).add(0, unifiedFeed);
                        positionHolder[0] = 0;
                    }
                }
                break;
            case 5:
                // The index is recorded before removal, so it still names the row just taken out.
                // The loop stops after the first match, so it never keeps scanning while indices
                // shift.
                for (int index = 0; index < HomeFragment.getFeedItems(receiver.homeFragment).size(); index++) {
                    if (HomeFragment.getFeedItems(receiver.homeFragment).get(index) != null && HomeFragment.getFeedItems(receiver.homeFragment).get(index).getSocialFeedData() != null && itemId == (HomeFragment.getFeedItems(receiver.homeFragment).get(index).getSocialFeedData()).getId()) {
                        positionHolder[0] = index;
                        HomeFragment.getFeedItems(receiver.homeFragment).remove(HomeFragment.getFeedItems(receiver.homeFragment).get(index));
                        break;
                    }
                }
                break;
        }
    }
}
