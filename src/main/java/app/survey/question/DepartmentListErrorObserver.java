/*
 * LiveData observer for department list failures: each emitted Throwable first ends the fragment's
 * swipe refresh, then goes to the fragment's handleError, which decides what is shown.
 */
package app.survey.question;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * Error observer for the department list: it stops the refresh spinner and then passes the error
 * to the fragment.
 */
public class DepartmentListErrorObserver implements Observer<Throwable> {
    private final DepartmentSearchFragment fragment;

    public DepartmentListErrorObserver(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Throwable throwable) {
        // The spinner is stopped first so the UI never stays stuck refreshing, whatever
        // handleError does.
        fragment.getSwipeRefreshLayout().setRefreshing(false);
        // A null throwable, which the annotation allows, is passed on unchanged rather than
        // filtered here.
        this.fragment.handleError(throwable);
    }
}
