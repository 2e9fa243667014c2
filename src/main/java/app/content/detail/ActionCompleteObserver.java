/*
 * Completable observer that, on completion, toggles the fragment's like for the current content
 * and then rebinds its like state, and routes any error to the fragment's comment error logging.
 */
package app.content.detail;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Runs on the main thread after ContentDetailUpdateAction completes, refreshing like state only for
 * action 9.
 */
public class ActionCompleteObserver implements CompletableObserver {

    public final ContentDetailActionReceiver receiver;
    public final int action;

    public ActionCompleteObserver(ContentDetailActionReceiver receiver, int action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        try {
            // Every other action code completes with no UI change; an Exception thrown by these
            // fragment calls is printed rather than rethrown.
            if (action == 9) {
                receiver.fragment.invokeToggleLike(receiver.fragment.getCurrentContent());
                receiver.fragment.invokeBindLikeState(receiver.fragment.getCurrentContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        receiver.fragment.logCommentError(e);
    }
}
