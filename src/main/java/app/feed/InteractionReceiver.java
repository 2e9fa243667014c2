/*
 * Broadcast receiver owned by the home fragment. Each received intent is wrapped in an
 * InteractionAction and run on the io scheduler, and its completion is observed on the main thread
 * by HomeFeedRefreshObserver, which redraws the feed.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InteractionReceiver extends BroadcastReceiver {
    public final HomeFragment homeFragment;

    public InteractionReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Completable.fromAction(new InteractionAction(this, intent)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeFeedRefreshObserver(this));
    }
}
