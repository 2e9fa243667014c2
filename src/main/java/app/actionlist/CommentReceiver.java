package app.actionlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * {@code CommentReceiver} updates the comment information of the item that triggered
 * the broadcast.
 */
public class CommentReceiver extends BroadcastReceiver {

    public final ActionListFragment fragment;

    public CommentReceiver(ActionListFragment fragmentView) {
        fragment = fragmentView;
    }

    /**
     * The lookup and the adapter refresh both run on the main thread, so the list is only
     * changed on the thread that the adapter reads it from.
     */
    @Override
    public void onReceive(Context context, Intent calllistcontroller) {
        //Updates the count after an intent is received from social  via a broadcast receiver
        Completable
                .fromAction(new CommentUpdateTask(this, calllistcontroller))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadObserver(this));
    }
}
