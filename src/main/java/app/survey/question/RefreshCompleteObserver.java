/*
 * Completion observer that redraws the location adapter once the work finishes, so the list shows
 * any changes that work made; errors go to logException.
 */
package app.survey.question;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class RefreshCompleteObserver implements CompletableObserver {
    public final LocationSearchFragment fragment;

    public RefreshCompleteObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        LocationSearchFragment.getLocationAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        LocationSearchFragment.logException(fragment, e);
    }
}
