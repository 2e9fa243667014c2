package app.survey.question;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer that only logs search-side completable failures; completion needs no action.
 */
public class LoadErrorObserver implements CompletableObserver {

    private final DepartmentSearchFragment fragment;

    public LoadErrorObserver(DepartmentSearchFragment mainActivity) {
        this.fragment = mainActivity;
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
