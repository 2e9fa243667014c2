/*
 * Subscription hook that queues a ReloadRunnable on the main looper, so showProgress runs on the
 * UI thread whichever thread subscribes.
 */
package app.feed.presenter;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainThreadPoster implements Consumer<Disposable> {
    public final FeedItemPresenter presenter;

    @Override
    public void accept(Disposable disposable) throws Exception {
        // A new Handler is made for each subscription. The post is queued, so showProgress runs
        // after accept returns.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ReloadRunnable(this));
    }

    public MainThreadPoster(FeedItemPresenter feedItemPresenter) {
        this.presenter = feedItemPresenter;
    }
}
