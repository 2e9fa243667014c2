/*
 * Refreshes the adapter after ContentUpdateTask has changed the feed list. Action types 9, 14, 15
 * and 16 redraw the item at the reported index, and type 10 announces an insert there. Errors from
 * the task's Completable go to the fragment's content error log.
 */
package app.leaderboard;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class ContentUpdateObserver implements CompletableObserver {
    public final ContentReceiver receiver;
    public final int actionType;
    public final int[] resultIndex;

    public ContentUpdateObserver(ContentReceiver receiver, int actionType, int[] resultIndex) {
        this.receiver = receiver;
        this.actionType = actionType;
        this.resultIndex = resultIndex;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // An index outside the list throws from get. The catch only prints the trace, so no row is
        // updated in that case.
        try {
            if (actionType == 9) {
                // Positions from 0 up are pushed, so an item at index 0, including one just
                // inserted, is updated here.
                if (resultIndex[0] >= 0) {
                    YourPostsFragment.getAdapter(receiver.fragment).updateItem(resultIndex[0], YourPostsFragment.getFeedItems(receiver.fragment).get(resultIndex[0]));
                }
            } else if (actionType == 14 || actionType == 15 ||
                    actionType == 16) {
                if (resultIndex[0] >= 0) {
                    YourPostsFragment.getAdapter(receiver.fragment).updateItem(resultIndex[0], YourPostsFragment.getFeedItems(receiver.fragment).get(resultIndex[0]));
                }
            } else if (actionType == 10) {
                if (resultIndex[0] >= 0) {
                    // Type 10 put its item at the front, so this notifies an insert rather than
                    // redrawing an existing row.
                    YourPostsFragment.getAdapter(receiver.fragment).notifyInsertedAt(resultIndex[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        YourPostsFragment.logContentError(receiver.fragment, e);
    }
}
