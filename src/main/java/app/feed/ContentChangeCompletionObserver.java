/*
 * Runs on the main thread after a birthday content update task finishes. For action 9 it redraws
 * the one adapter row whose index the task wrote into the shared positionHolder. Other actions
 * cause no redraw. Exceptions while redrawing are only printed, and an error that ends the
 * Completable goes to the fragment's share-error reporter.
 */
package app.feed;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

/**
 * Observer class that tracks each content action and updates the user interface.
 */
public class ContentChangeCompletionObserver implements CompletableObserver {
    public final int actionType;
    public final BirthdayContentActionReceiver receiver;
    public final int[] positionHolder;

    public ContentChangeCompletionObserver(BirthdayContentActionReceiver contentActionFront, int action, int[] posHolder) {
        receiver = contentActionFront;
        actionType = action;
        positionHolder = posHolder;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // ignored
    }

    @Override
    public void onComplete() {
        try {
            if (actionType == 9) {
                if (positionHolder[0] >= 0)
                    BirthdayFragment.getContentAdapter(receiver.fragment).notifyItemChanged(positionHolder[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        BirthdayFragment.reportShareError(receiver.fragment, e);
    }
}
