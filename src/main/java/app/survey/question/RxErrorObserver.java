package app.survey.question;

import e.a.b.b_2;
import e.a.c_2;

/**
 * Completable observer that only logs errors.
 */
public class RxErrorObserver implements c_2 {
    public final LocationSearchFragment fragment;

    public RxErrorObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(b_2 d) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable ex) {
        fragment.logError(ex);
    }
}
