/*
 * Handles comment-update broadcasts for a ContentListFragment: each intent is wrapped in a
 * ContentCommentUpdater, run as a Completable, and its completion is passed to
 * AdapterNotifyObserver.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommentUpdateReceiver extends BroadcastReceiver {

    public final ContentListFragment fragment;

    public CommentUpdateReceiver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Update the contents and deliver the result on the main thread
        Completable.fromAction(new ContentCommentUpdater(this, intent))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdapterNotifyObserver(this));

    }
}
