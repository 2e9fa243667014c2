package app.feed;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

/**
 * Applies the result of a social feed action to the home feed once the background update completes.
 */
public class FeedActionCompletionObserver implements CompletableObserver {
    public final int actionType;
    public final SocialFeedReceiver receiver;
    public final int[] positionHolder;

    public FeedActionCompletionObserver(SocialFeedReceiver front, int action, int[] posHolder) {
        receiver = front;
        actionType = action;
        positionHolder = posHolder;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Ignored
    }

    @Override
    public void onComplete() {
        // update on ui
        try {
            switch (actionType) {
                case 1:
                case 6:
                case 555:
                case 11:
                case 12:
                    // The position stays -1 when nothing matched.
                    if (positionHolder[0] >= 0) {
                        // Only action 1 passes the item object back to the adapter; the other edit
                        // actions just redraw the row in place.
                        if (actionType == 1) {
                            HomeFragment.getAdapter(receiver.homeFragment).updateItem(positionHolder[0], HomeFragment.getFeedItems(receiver.homeFragment).get(positionHolder[0]));
                        } else {
                            HomeFragment.getAdapter(receiver.homeFragment).notifyItemChanged(positionHolder[0]);
                        }
                    }
                    break;
                case 5:
                    // The update task has already taken the item out of the list the adapter shares,
                    // so only its row goes away; the position stays -1 if no item matched.
                    if (positionHolder[0] >= 0) {
                        HomeFragment.getAdapter(receiver.homeFragment).notifyItemRemoved(positionHolder[0]);
                    }
                    break;
                // Action 13 inserts a post. The whole list is redrawn, scrolled to the inserted
                // row, and then the feed is refreshed.
                case 13:
                    HomeFragment.getAdapter(receiver.homeFragment).notifyDataSetChanged();
                    HomeFragment.getRecyclerView(receiver.homeFragment).scrollToPosition(positionHolder[0]);
                    receiver.homeFragment.refreshFeed();
                    break;
            }
        } catch (Exception e) {
            HomeFragment.logException(receiver.homeFragment, e);
        }
    }

    /**
     * Errors from the update task are dropped, so the UI is left unchanged.
     */
    @Override
    public void onError(Throwable e) {
        // Ignored
    }
}
