/*
 * Turns errors from the summary view model into screen actions: the loader is hidden first, an
 * HTTP 401 response goes to handleUnauthorized, and any other throwable, HTTP or not, goes to
 * handleError. A failure inside those handlers is logged instead of leaving the observer.
 */
package app.interaction.summary;

import androidx.lifecycle.Observer;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

public class SummaryErrorObserver implements Observer<Throwable> {
    public final SummaryFragment summaryFragment;

    public SummaryErrorObserver(SummaryFragment summaryFragment) {

        this.summaryFragment = summaryFragment;

    }

    @Override
    public void onChanged(Throwable e) {
        try {
            summaryFragment.hideLoader();
            if (e instanceof HttpException) {
                if (((HttpException) e).code() == 401) {
                    summaryFragment.handleUnauthorized();
                } else {
                    summaryFragment.handleError(e);
                }
            } else {
                summaryFragment.handleError(e);
            }
        } catch (Exception e2) {
            summaryFragment.Log(e2);
        }
    }
}
