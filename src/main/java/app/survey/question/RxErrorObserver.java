/*
 * Completable observer that ignores subscription and completion and passes any error to
 * LocationSearchFragment.logError.
 */
package app.survey.question;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class RxErrorObserver implements CompletableObserver {
    public final LocationSearchFragment fragment;

    public RxErrorObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable ex) {
        fragment.logError(ex);
    }
}
