/*
 * Observes a Long stream and ignores subscription, each tick and completion. It only passes an
 * error to the activity's logErrorSecond.
 */
package app.wish.ui;

import com.cybenex.content.wish.ActivityWish;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TimerErrorObserver implements Observer<Long> {
    public final ActivityWish wish;

    public TimerErrorObserver(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Long aLong) {

    }

    @Override
    public void onError(Throwable e) {
        ActivityWish.logErrorSecond(wish, e);
    }

    @Override
    public void onComplete() {

    }
}
