/*
 * Acts as an RxJava mapping step. For each tick it syncs audio with the current mode, posts a
 * SlideUpRunnable to the UI thread to start the slide-up animation, and re-emits the tick value
 * unchanged.
 */
package app.wish.ui;

import com.cybenex.content.wish.ActivityWish;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class DelayFunction implements Function<Long, ObservableSource<Long>> {
    public final ActivityWish wish;

    public DelayFunction(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public ObservableSource<Long> apply(Long aLong) throws Exception {
        ActivityWish.syncAudioWithMode(wish);
        // The animators change views, so the runnable is posted to the UI thread instead of
        // running on whichever thread delivers the tick.
        wish.runOnUiThread(new SlideUpRunnable(this));
        return Observable.just(aLong);
    }
}
