package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives an item update broadcast and hands the work to CommentResultAction off the main thread,
 * then scrolls on the main thread.
 */
public class ItemUpdateReceiver extends BroadcastReceiver {
    public final HomeFragment homeFragment;

    public ItemUpdateReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // One-element array so the background action can pass a count to the main-thread observer,
        // since lambdas and inner classes cannot reassign a captured local.
        final int[] commentCount = new int[1];

        Completable.fromAction(new CommentResultAction(this, intent, commentCount)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScrollToPositionObserver(this, commentCount));
    }
}
