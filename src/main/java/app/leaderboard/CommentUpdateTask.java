/*
 * Copies a comment count and comment list from an intent onto the first feed item whose post id
 * matches. It records that item's index in the shared array for ScrollToPositionObserver. Type 8
 * entries are matched through their social feed and type 0 entries through their content; items of
 * other types are skipped.
 */
package app.leaderboard;

import android.content.Intent;

import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public class CommentUpdateTask implements Action {
    public final CommentReceiver receiver;
    public final Intent intent;
    public final int[] resultIndex;

    public CommentUpdateTask(CommentReceiver receiver, Intent intent, int[] resultIndex) {
        this.receiver = receiver;
        this.intent = intent;
        this.resultIndex = resultIndex;
    }

    @Override
    public void run() throws Exception {
        // commentCount falls back to -1 when its extra is absent, and it is stored unchecked even
        // when the list is present.
        int commentCount = intent.getIntExtra("extra_comment_count", -1);
        int contentId = intent.getIntExtra("extra_content_id", -1);

        // Nothing changes when the list extra is missing or the id extra is absent (-1). In that
        // case resultIndex keeps the -1 it was created with.
        ArrayList commentList = intent.getParcelableArrayListExtra("extra_comment_list");
        if (commentList != null && contentId != -1) {
            for (int i = 0; i < YourPostsFragment.getFeedItems(receiver.fragment).size(); i++) {
                if (YourPostsFragment.getFeedItems(receiver.fragment).get(i).getFeedType() == 8 && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed() != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().getId() == contentId) {

                    YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().setCommentCount(commentCount);
                    YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().setComments(commentList);
                    YourPostsFragment.getFeedItems(receiver.fragment).get(i).getSocialFeed().onSessionChanged();

                    // The loop stops at the first match, so a later item with the same id is left
                    // untouched.
                    resultIndex[0] = i;
                    break;

                } else if (YourPostsFragment.getFeedItems(receiver.fragment).get(i).getFeedType() == 0 && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent() != null && YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().getId() == contentId) {

                    YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setCommentCount(commentCount);
                    YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().setComments(commentList);
                    YourPostsFragment.getFeedItems(receiver.fragment).get(i).getContent().onSessionChanged();
                    resultIndex[0] = i;
                    break;
                }
            }
        }
    }
}
