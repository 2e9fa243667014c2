/*
 * RxJava observer for lists of ActivityTracker records, built around a LifeCycleObserver.
 * Subscription, emitted lists and completion have no effect; only an error does anything, and it
 * is passed to Utilities.Log.
 */
package app.base.ui;

import com.cybenex.appactivitytrackor.models.ActivityTracker;
import com.cybenex.base.LifeCycleObserver;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ActivityTrackerObserver implements Observer<List<ActivityTracker>>
{
    public final LifeCycleObserver observer;

    public ActivityTrackerObserver(LifeCycleObserver lifeCycleObserver)
    {
        observer = lifeCycleObserver;
    }

    @Override
    public void onSubscribe(Disposable d)
    {

    }

    @Override
    public void onNext(List<ActivityTracker> activityTrackers)
    {

    }

    @Override
    public void onError(Throwable e) { Utilities.Log(e); }

    @Override
    public void onComplete()
    {

    }
}
