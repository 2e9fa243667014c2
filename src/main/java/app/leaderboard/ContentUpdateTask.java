/*
 * Applies one content broadcast to the fragment's feed list on the main thread and writes the
 * touched position into resultIndex[0] for ContentUpdateObserver. The action type selects the
 * change: 9 copies like and viewed state, 14 marks an item viewed, 15 sets the comment count, 16
 * copies RSVP status and count, and 10 inserts a new item at the front. Each update branch stops
 * at the first item whose content id equals the broadcast's id. Any exception is caught and sent
 * to the fragment's task-failure log rather than reaching the observer.
 */
package app.leaderboard;

import android.content.Intent;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.functions.Action;

public class ContentUpdateTask implements Action {
    public final ContentReceiver receiver;

    public final int actionType;
    public final Intent intent;
    public final int[] resultIndex;
    public final int id;
    public final int commentCount;

    public ContentUpdateTask(ContentReceiver receiver, int actionType, Intent intent, int[] resultIndex, int id, int commentCount) {
        this.receiver = receiver;
        this.actionType = actionType;
        this.intent = intent;
        this.resultIndex = resultIndex;
        this.id = id;
        this.commentCount = commentCount;
    }

    @Override
    public void run() throws Exception {
        try {
            if (actionType == 9) {

                // Updates are skipped on a null or empty list, since there is nothing to match
                // against.
                if (YourPostsFragment.getFeedItems(receiver.fragment) != null && !YourPostsFragment.getFeedItems(receiver.fragment).isEmpty()) {

                    Content contentItem = intent.getParcelableExtra("extra_content_item");

                    // While the loading-more flag is set, the like update is skipped. The flag is
                    // cleared just below in both cases, so a later type 9 broadcast is applied.
                    if (!(YourPostsFragment.isLoadingMoreFlag(receiver.fragment)) && contentItem != null) {
                        for (int i = 0; i < YourPostsFragment.getFeedItems(receiver.fragment).size(); i++) {
                            if (YourPostsFragment.getFeedItems(receiver.fragment).get(i) != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent() != null && contentItem != null && contentItem.getId() == YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().getId()) {
                                resultIndex[0] = i;
                                YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setLiked(contentItem.isLiked());
                                YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setLikeCount(contentItem.getLikeCount());
                                YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setViewed(contentItem.isViewed());
                                YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setLikedUsers(contentItem.getLikedUsers());
                                // onSessionChanged runs only after all four fields have been
                                // copied from the incoming item.
                                YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().onSessionChanged();
                                break;
                            }
                        }
                    }
                    YourPostsFragment.setLoadingMore(receiver.fragment, false);

                }
            } else if (actionType == 14) {

                if (YourPostsFragment.getFeedItems(receiver.fragment) != null && !YourPostsFragment.getFeedItems(receiver.fragment).isEmpty()) {
                    Content updatedContentItemfrommarkread = intent.getParcelableExtra("extra_content_item");

                    if (updatedContentItemfrommarkread != null) {
                        for (int i = 0; i < YourPostsFragment.getFeedItems(receiver.fragment).size(); i++) {
                            if (YourPostsFragment.getFeedItems(receiver.fragment).get(i) != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent() != null && updatedContentItemfrommarkread.getId() == YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().getId()) {
                                resultIndex[0] = i;


                                // Only the viewed flag changes; the incoming item is used just for
                                // its id.
                                YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setViewed(true);

                                break;
                            }
                        }
                    }
                }

            } else if (actionType == 15) {

                if (YourPostsFragment.getFeedItems(receiver.fragment) != null && !YourPostsFragment.getFeedItems(receiver.fragment).isEmpty()) {

                    for (int i = 0; i < YourPostsFragment.getFeedItems(receiver.fragment).size(); i++) {
                        // Matching uses the id extra read by the receiver, not a parcelled item.
                        // commentCount is -1 when its extra is missing.
                        if (YourPostsFragment.getFeedItems(receiver.fragment).get(i) != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent() != null && id == YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().getId()) {

                            YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setCommentCount(commentCount);
                            resultIndex[0] = i;

                            break;
                        }
                    }
                }

            } else if (actionType == 10) {

                if (YourPostsFragment.getFeedItems(receiver.fragment) != null) {
                    Content contentItem = intent.getParcelableExtra("extra_content_item");
                    // Unlike the other branches, an empty list is accepted here. The intent's
                    // content item is not null-checked before insertion. For example, a list of 5
                    // becomes 6 items, with the new entry at index 0.
                    UnifiedFeed feedModelList = new UnifiedFeed();
                    feedModelList.setContent(contentItem);
                    // The new entry gets rank 0, while the social-feed insert in FeedActionTask
                    // uses rank 8.
                    feedModelList.setRank(0);

                    resultIndex[0] = 0;
                    YourPostsFragment.getFeedItems(receiver.fragment).add(0, feedModelList);

                }
            } else if (actionType == 16) {
                // contentItem is null-checked inside the loop condition, so a missing extra just
                // means no item matches.
                if (YourPostsFragment.getFeedItems(receiver.fragment) != null && !YourPostsFragment.getFeedItems(receiver.fragment).isEmpty()) {
                    Content contentItem = intent.getParcelableExtra("extra_content_item");

                    for (int i = 0; i < YourPostsFragment.getFeedItems(receiver.fragment).size(); i++) {
                        if (YourPostsFragment.getFeedItems(receiver.fragment).get(i) != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent() != null && contentItem != null && contentItem.getId() == YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().getId()) {
                            resultIndex[0] = i;
                            YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setRsvpStatus(contentItem.getRsvpStatus());
                            YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setRsvpCount(contentItem.getRsvpCount());
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Because the exception is handled here, the Completable still completes.
            // ContentUpdateObserver.onComplete then runs with whatever index was written.
            YourPostsFragment.logContentTaskFailure(receiver.fragment, e);
        }
    }
}
