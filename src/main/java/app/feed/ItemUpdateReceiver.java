package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Receives an item update broadcast and hands the work to CommentResultAction, then scrolls; both
 * run on the main thread.
 */
public class ItemUpdateReceiver extends BroadcastReceiver {
    public final HomeFragment homeFragment;

    public ItemUpdateReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // One-element array so the action can pass a count to the observer,
        // since lambdas and inner classes cannot reassign a captured local.
        final int[] commentCount = new int[1];

        Completable.fromAction(new CommentResultAction(this, intent, commentCount)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScrollToPositionObserver(this, commentCount));
    }
}
