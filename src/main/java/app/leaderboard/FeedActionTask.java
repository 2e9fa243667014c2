/*
 * Turns a social-feed broadcast into a change to the posts fragment's feed list, chosen by action
 * type. Types 1, 6, 11, 12 and a qualifying 555 replace the matching item's social feed data and
 * rebuild its post text. Type 5 removes the matching item, and type 13 puts a new item at the
 * front. Types 555 and 13 depend on whether the fragment's user id equals the cached user id from
 * AppSettings, so each applies in only one of those two cases.
 */
package app.leaderboard;

import android.content.Intent;

import app.util.AppSettings;

import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Action;

/**
 * Applies one social-feed broadcast to the fragment's feed list. It runs on the main thread. It
 * reports the touched position through resultIndex[0], which ActionObserver reads after it.
 */
public class FeedActionTask implements Action {
    public final SocialFeedReceiver receiver;
    public final int actionType;
    public final Intent intent;
    public final int id;
    public final int[] resultIndex;

    public FeedActionTask(SocialFeedReceiver receiver, int actionType,
                          Intent intent, int id, int[] resultIndex) {
        this.receiver = receiver;
        this.actionType = actionType;
        this.intent = intent;
        this.id = id;
        this.resultIndex = resultIndex;
    }

    @Override
    public void run() throws Exception {

        // 555 updates a post of another user in place; 13 inserts the current user's own post
        if (actionType == 1 || actionType == 6
                || (actionType == 555 && YourPostsFragment.getUserId(receiver.fragment) != AppSettings.getCachedUserId(receiver.fragment.getActivity()))) {

            // For a non-empty list, objectUpdated is reset to false after this branch whether or
            // not a replacement happened. When the flag is already set on entry, no item is
            // touched.
            if (YourPostsFragment.getFeedItems(receiver.fragment) != null && !YourPostsFragment.getFeedItems(receiver.fragment).isEmpty()) {

                if (!YourPostsFragment.isObjectUpdated(receiver.fragment)) {
                    SocialFeedDataModel socialFeedItem = intent.getParcelableExtra("extra_social_feed");

                    for (int i = 0; i < YourPostsFragment.getFeedItems(receiver.fragment).size(); i++) {
                        // Matching compares the id extra from the receiver with each item's social
                        // feed id. The parcelled item is only checked for null.
                        if (YourPostsFragment.getFeedItems(receiver.fragment).get(i) != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed() != null && socialFeedItem != null && id == YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().getId()) {
                            resultIndex[0] = i;
                            YourPostsFragment.getFeedItems(receiver.fragment).get(i).attachSocialFeed(receiver.fragment.getActivity(), socialFeedItem);
                            YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().buildPostSpannable(receiver.fragment.getActivity(), true);
                            break;
                        }
                    }
                }
                YourPostsFragment.setObjectUpdated(receiver.fragment, false);
            }
        } else if (actionType == 11 || actionType == 12) {

            // Types 11 and 12 run the same steps as the branch above.
            if (YourPostsFragment.getFeedItems(receiver.fragment) != null && !YourPostsFragment.getFeedItems(receiver.fragment).isEmpty()) {
                if (!YourPostsFragment.isObjectUpdated(receiver.fragment)) {
                    SocialFeedDataModel socialFeedItem = intent.getParcelableExtra("extra_social_feed");

                    for (int i = 0; i < YourPostsFragment.getFeedItems(receiver.fragment).size(); i++) {
                        if (YourPostsFragment.getFeedItems(receiver.fragment).get(i) != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed() != null && socialFeedItem != null && id == YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().getId()) {
                            resultIndex[0] = i;
                            YourPostsFragment.getFeedItems(receiver.fragment).get(i).attachSocialFeed(receiver.fragment.getActivity(), socialFeedItem);
                            YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().buildPostSpannable(receiver.fragment.getActivity(), true);
                            break;
                        }
                    }
                }
                YourPostsFragment.setObjectUpdated(receiver.fragment, false);
            }

        } else if (actionType == 5) {
            // Only the id extra is needed to remove an item; the intent's parcel is not read.
            for (int i = 0; i < YourPostsFragment.getFeedItems(receiver.fragment).size(); i++) {
                if (YourPostsFragment.getFeedItems(receiver.fragment).get(i) != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed() != null && id == YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().getId()) {

                    resultIndex[0] = i;
                    // resultIndex records the old position before the item is removed by object.
                    // For example, removing the item at index 3 from a list of 5 leaves 4 items,
                    // and index 3 then holds what was at index 4.
                    YourPostsFragment.getFeedItems(receiver.fragment).remove(YourPostsFragment.getFeedItems(receiver.fragment).get(i));
                    break;
                }
            }
        } else if (actionType == 13 && YourPostsFragment.getUserId(receiver.fragment) == AppSettings.getCachedUserId(receiver.fragment.getActivity())) {
            SocialFeedDataModel socialFeedItem = intent.getParcelableExtra("extra_social_feed");
            UnifiedFeed feedModel = new UnifiedFeed();

            // When the list is null or the broadcast has no social feed, nothing is inserted and
            // resultIndex stays at -1.
            if (YourPostsFragment.getFeedItems(receiver.fragment) != null && socialFeedItem != null) {
                // The new entry gets rank 8 and goes at the front, so the reported index is 0.
                feedModel.setRank(8);
                feedModel.attachSocialFeed(receiver.fragment.getActivity(), socialFeedItem);
                YourPostsFragment.getFeedItems(receiver.fragment).add(0, feedModel);
                // onSessionChanged is called on the social feed now at index 0, which is the one
                // just attached.
                YourPostsFragment.getFeedItems(receiver.fragment).get(0).getSocialFeed().onSessionChanged();
                resultIndex[0] = 0;
            }
        }
    }
}
