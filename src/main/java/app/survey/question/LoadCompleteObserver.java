package app.survey.question;

import com.cybenex.util.Utilities;

import e.a.b.b_2;
import e.a.c_2;

public class LoadCompleteObserver implements c_2 {
    public final LocationSearchFragment fragment;

    public LoadCompleteObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(b_2 d) {
    }

    @Override
    public void onComplete() {
        try {
            // Exceptions are caught so a failure while updating the UI does not reach the
            // Completable.
            LocationSearchFragment.runUpdateSelectedVisibility(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        LocationSearchFragment.logProblem(fragment, e);
    }
}
