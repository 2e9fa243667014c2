/*
 * Final subscriber shared by the activity-tracking pipelines in AnalyticsViewModel. Emitted
 * tracker lists, subscription and completion are ignored; errors that get past the upstream
 * fallback, such as one thrown by the fallback itself, go to the view model's Log method.
 */
package app.tracker.sync;

import com.cybenex.appactivitytrackor.models.ActivityTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ActivityObserver implements Observer<List<ActivityTracker>> {

    private final AnalyticsViewModel analyticsViewModel;

    public ActivityObserver(AnalyticsViewModel analyticsViewModel) {
        this.analyticsViewModel = analyticsViewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<ActivityTracker> response) {

    }

    @Override
    public void onError(Throwable e) {
        analyticsViewModel.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
