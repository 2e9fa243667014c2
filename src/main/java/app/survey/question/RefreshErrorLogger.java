/*
 * A Completable observer that redraws the fragment's search-results adapter on completion and
 * hands any error to Utilities.Log. The subscription handle is ignored, so the work cannot be
 * cancelled from here.
 */
package app.survey.question;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class RefreshErrorLogger implements CompletableObserver {

    private final DepartmentSearchFragment fragment;

    public RefreshErrorLogger(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        fragment.getSearchAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }
}
