/*
 * A Completable observer that acts only on failure, sending the error to the fragment's
 * search-failure logger. Subscription and completion are ignored.
 */
package app.survey.question;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class LoadErrorObserver implements CompletableObserver {

    private final DepartmentSearchFragment fragment;

    public LoadErrorObserver(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        fragment.logSearchFailure(e);

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
