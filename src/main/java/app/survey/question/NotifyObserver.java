/*
 * Completion observer that refreshes the search results adapter once the work finishes.
 */
package app.survey.question;

import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class NotifyObserver implements CompletableObserver {
    public final LocationSearchFragment fragment;

    public NotifyObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        LocationSearchFragment.getSearchAdapter(fragment).notifyDataSetChanged();
    }

    /**
     * An error is only logged, so the adapter is not refreshed.
     */
    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }
}
