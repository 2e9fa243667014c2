package app.actionlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
     * The lookup runs on an io thread and the adapter refresh on the main thread, so the list is
     * changed off the main thread while the adapter may still read it.
     */
    @Override
    public void onReceive(Context context, Intent calllistcontroller) {
        //Updates the count after an intent is received from social  via a broadcast receiver
        Completable
                .fromAction(new CommentUpdateTask(this, calllistcontroller))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReloadObserver(this));
    }
}
