/*
 * RxJava subscribe hook for the social feed details screen: when a subscription starts, it posts a
 * runnable to the main looper that collapses the fragment's text.
 */
package app.feed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public class SubscribeConsumer implements Consumer<Disposable> {
    public final SocialFeedDetailsFragment fragment;

    public SubscribeConsumer(SocialFeedDetailsFragment SocialFeedDetailsFragment) {
        this.fragment = SocialFeedDetailsFragment;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        new Handler(Looper.getMainLooper()).post(new MainThreadRunnable(this));
    }
}
