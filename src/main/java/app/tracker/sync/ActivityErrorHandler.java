/*
 * Error fallback for activity-tracking streams, used with onErrorReturn: it reports the throwable
 * through AnalyticsViewModel.Log and substitutes an empty list, so the stream emits that list and
 * completes instead of failing.
 */
package app.tracker.sync;

import com.cybenex.appactivitytrackor.models.ActivityTracker;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ActivityErrorHandler implements Function<Throwable, List<ActivityTracker>> {

    private final AnalyticsViewModel analyticsViewModel;

    public ActivityErrorHandler(AnalyticsViewModel analyticsViewModel) {
        this.analyticsViewModel = analyticsViewModel;
    }

    @Override
    public List<ActivityTracker> apply(Throwable throwable) throws Exception {
        analyticsViewModel.Log(throwable);
        return new ArrayList<>();
    }
}
