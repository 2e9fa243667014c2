package app.feed;

import android.os.Handler;
import android.os.Looper;

import e.a.b.b_2;

import e.a.d.f_2;

/**
 * When the stream is subscribed, schedules the text collapse on the main thread, since
 * subscription may happen on another thread.
 */
public class SubscribeConsumer implements f_2<b_2> {
    public final SocialFeedDetailsFragment fragment;

    public SubscribeConsumer(SocialFeedDetailsFragment SocialFeedDetailsFragment) {
        this.fragment = SocialFeedDetailsFragment;
    }

    @Override
    public void accept(b_2 disposable) throws Exception {
        new Handler(Looper.getMainLooper()).post(new MainThreadRunnable(this));
    }
}
