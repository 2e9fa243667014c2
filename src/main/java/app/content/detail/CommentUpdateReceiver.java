package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives comment update broadcasts for the contents shown in a ContentListFragment.
 */
public class CommentUpdateReceiver extends BroadcastReceiver {

    public final ContentListFragment fragment;

    public CommentUpdateReceiver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Update the contents off the main thread, deliver the result on it
        Completable.fromAction(new ContentCommentUpdater(this, intent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdapterNotifyObserver(this));

    }
}
