package app.actionlist;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * {@code ReloadObserver} is an observer that notifies the adapter on the list hosted by
 * a {@code ActionListFragment} when the comment update has completed.
 */
public class ReloadObserver implements CompletableObserver
{
    public final CommentReceiver commentReceiver;


    /**
     * Instantiates a new reload observer.
     *  @param clientlist the calling {@code CommentReceiver}
     */
    public ReloadObserver(CommentReceiver clientlist) {
        this.commentReceiver = clientlist;
    }


    @Override
    public void onSubscribe(Disposable d) {
        // Nothing to do.
    }


    @Override
    public void onComplete() {
        // Runs on the main thread because the receiver observes on it, so the adapter can be
        // touched safely here.
        ActionListFragment.getListAdapter(commentReceiver.fragment).notifyDataSetChanged();
    }


    @Override
    public void onError(Throwable throwable) {
        // Errors from the update task are only logged and leave the list unchanged.
        ActionListFragment.logCause(commentReceiver.fragment, throwable);
    }
}
