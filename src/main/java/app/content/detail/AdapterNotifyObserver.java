/*
 * Once the watched completable finishes, this observer tells the content list's adapter to redraw
 * every row. If the completable fails, the error goes to the fragment's notify-error logging and
 * the list is left unchanged.
 */
package app.content.detail;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class AdapterNotifyObserver implements CompletableObserver {

    public final CommentUpdateReceiver notifier;

    public AdapterNotifyObserver(CommentUpdateReceiver notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        ContentListFragment.getAdapter(notifier.fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        ContentListFragment.logNotifyError(notifier.fragment, e);
    }
}
