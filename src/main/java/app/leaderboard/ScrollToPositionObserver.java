/*
 * Once CommentUpdateTask completes, redraws the adapter row the task reported. It does nothing
 * when the index is still -1 or when the task fails.
 */
package app.leaderboard;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class ScrollToPositionObserver implements CompletableObserver {
    public final CommentReceiver receiver;
    public final int[] resultIndex;

    public ScrollToPositionObserver(CommentReceiver receiver, int[] resultIndex) {
        this.receiver = receiver;
        this.resultIndex = resultIndex;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        if (resultIndex[0] != -1) {
            YourPostsFragment.getAdapter(receiver.fragment).refreshItem(resultIndex[0]);
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
