package app.survey.question;

import e.a.b.b_2;
import e.a.c_2;

public class RefreshCompleteObserver implements c_2 {
    public final LocationSearchFragment fragment;

    public RefreshCompleteObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(b_2 d) {
    }

    @Override
    public void onComplete() {
        // The adapter is refreshed only after the Completable succeeds; errors go to the log
        // instead.
        LocationSearchFragment.getLocationAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        LocationSearchFragment.logException(fragment, e);
    }
}
