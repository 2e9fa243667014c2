/*
 * Reacts to the end of a feed action by updating the posts adapter of the fragment that holder
 * carries. requestCode picks the kind of update. The row comes from the first element of
 * itemPositions, which is read only when the action completes, so a value stored there after
 * construction is the one used.
 */
package app.leaderboard;

import app.util.AppSettings;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class ActionObserver implements CompletableObserver {
    public final SocialFeedReceiver holder;
    public final int requestCode;
    /**
     * Only index 0 is read; a negative value there means there is no row to touch.
     */
    public final int[] itemPositions;
    public ActionObserver(SocialFeedReceiver holder, int requestCode, int[] itemPositions) {
        this.holder = holder;
        this.requestCode = requestCode;
        this.itemPositions = itemPositions;
    }
    @Override
    public void onSubscribe(Disposable d) {}
    @Override
    public void onComplete() {
        try {
            // Code 555 joins codes 1, 6, 11 and 12 only when the fragment shows the cached user's
            // own posts; otherwise no later branch matches 555 and nothing changes.
            if (requestCode == 1 || requestCode == 6 || (requestCode == 555 && YourPostsFragment.getUserId(holder.fragment) == AppSettings.getCachedUserId(holder.fragment.getActivity())) ||
                    requestCode == 11 || requestCode == 12) {
                // Only valid positions, from 0 upward, are touched.
                if (itemPositions[0] >= 0) {
                    if (requestCode == 1) {
                        // Code 1 rebinds the row with the item now at that position in the
                        // fragment's feed list; the other codes only ask the adapter to refresh
                        // the row.
                        YourPostsFragment.getAdapter(holder.fragment).updateItem(itemPositions[0], YourPostsFragment.getFeedItems(holder.fragment).get(itemPositions[0]));
                    }else{
                        YourPostsFragment.getAdapter(holder.fragment).refreshItem(itemPositions[0]);
                    }
                }

            } else if(requestCode == 5){
                // The task has already taken the item out of the list the adapter shares, so only
                // its row goes away; the position stays -1 if no item matched.
                if (itemPositions[0] >= 0) {
                    YourPostsFragment.getAdapter(holder.fragment).notifyItemRemoved(itemPositions[0]);
                }
            } else if (requestCode == 13) {
                if (YourPostsFragment.getUserId(holder.fragment) == AppSettings.getCachedUserId(holder.fragment.getActivity())) {
                    YourPostsFragment.getAdapter(holder.fragment).notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a position past the end of the feed list, is logged here rather
            // than passed on.
            YourPostsFragment.logLikeFailure(holder.fragment, e);
        }

    }
    @Override
    public void onError(Throwable e) {}
}
