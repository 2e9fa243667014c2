/*
 * Broadcast receiver for the search screen: each broadcast's intent goes to a
 * SearchContentUpdateAction run as a Completable on the Android main thread, and a
 * FeedLoadSubscriber then redraws the results or logs the error.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedReceiver extends BroadcastReceiver {
    public final GlobalSearchFragment fragment;

    public FeedReceiver(GlobalSearchFragment globalSearchFragment) {
        this.fragment = globalSearchFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        /*update/replace feed item when available */
        Completable.fromAction(new SearchContentUpdateAction(this, intent)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedLoadSubscriber(this));
    }
}
