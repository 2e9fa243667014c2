/*
 * Completion observer paired with FeedItemUpdateAction that redraws what the action changed, using
 * the index the action left in resultIndex[0].
 */
package app.feed;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class FeedUpdateObserver implements CompletableObserver {
    public final int action;
    public final int[] resultIndex;
    public final ContentBroadcastReceiver receiver;

    public FeedUpdateObserver(ContentBroadcastReceiver contentBroadcastReceiver, int action, int[] resultIndex) {
        this.receiver = contentBroadcastReceiver;
        this.action = action;
        this.resultIndex = resultIndex;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
        try {
            if (this.action == 9) {
                // Only an index above 0 is redrawn, so a match at position 0 is not passed to
                // updateItem; actions 14, 15 and 16 below use the same test.
                if (this.resultIndex[0] > 0) {
                    HomeFragment.getFeedAdapter(this.receiver.homeFragment).updateItem(this.resultIndex[0], HomeFragment.getFeedItems(this.receiver.homeFragment).get(this.resultIndex[0]));
                    return;
                }
                return;
            } else if (this.action == 14 || this.action == 15 || this.action == 16) {
                if (this.resultIndex[0] > 0) {
                    HomeFragment.getFeedAdapter(this.receiver.homeFragment).updateItem(this.resultIndex[0], HomeFragment.getFeedItems(this.receiver.homeFragment).get(this.resultIndex[0]));
                    return;
                }
                return;
            } else if (this.action == 10) {
                if (this.resultIndex[0] > 0) {
                    // The whole list is redrawn only when the new item went below the top, but
                    // refreshFeed runs in both cases.
                    HomeFragment.getFeedAdapter(this.receiver.homeFragment).notifyDataSetChanged();
                }
                this.receiver.homeFragment.refreshFeed();
                return;
            } else {
                // Other action codes need no redraw.
                return;
            }
        } catch (Exception e) {
            // Redraw failures are only printed, unlike errors from the action itself, which
            // onError reports to the fragment.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        HomeFragment.reportFeedError(this.receiver.homeFragment, throwable);
    }
}
