package app.leaderboard;

import e.a.CompletableObserver;
import e.a.b.Disposable;

/**
 * Pushes ContentUpdateTask's change to the adapter on the main thread.
 */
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
        try {
            if (actionType == 9) {
                // Only positions above 0 are pushed, so an item at index 0, including one just
                // inserted, is never updated here.
                if (resultIndex[0] > 0) {
                    LeaderBoardFragmentOps.getAdapter(receiver.fragment).updateItem(resultIndex[0], LeaderBoardFragmentOps.getFeedItems(receiver.fragment).get(resultIndex[0]));
                }
            } else if (actionType == 14 || actionType == 15 ||
                    actionType == 16) {
                if (resultIndex[0] > 0) {
                    LeaderBoardFragmentOps.getAdapter(receiver.fragment).updateItem(resultIndex[0], LeaderBoardFragmentOps.getFeedItems(receiver.fragment).get(resultIndex[0]));
                }
            } else if (actionType == 10) {
                if (resultIndex[0] > 0) {
                    LeaderBoardFragmentOps.getAdapter(receiver.fragment).notifyInsertedAt(resultIndex[0]);
                }
            }
        } catch (Exception e) {
            // Adapter or index errors are only printed, so a stale row stays as it is.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        LeaderBoardFragmentOps.logContentError(receiver.fragment, e);
    }
}
