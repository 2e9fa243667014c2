/*
 * Completion observer for a location load: on success it updates the visibility of the selected
 * items, and errors go to the fragment's logProblem.
 */
package app.survey.question;

import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class LoadCompleteObserver implements CompletableObserver {
    public final LocationSearchFragment fragment;

    public LoadCompleteObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // Failures while updating are printed and logged here, so they do not escape the
        // completion callback.
        try {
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
