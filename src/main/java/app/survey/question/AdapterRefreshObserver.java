/*
 * Connects a Completable to the department search fragment. On completion it redraws the
 * fragment's list adapter, and on error it passes the Throwable to the fragment's
 * selection-failure logger.
 */
package app.survey.question;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class AdapterRefreshObserver implements CompletableObserver {

    private final DepartmentSearchFragment fragment;

    public AdapterRefreshObserver(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        fragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {

        fragment.logSelectionFailure(e);

    }
}
