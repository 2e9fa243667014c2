/*
 * Receives a comment broadcast for the posts fragment and runs CommentUpdateTask, which writes the
 * new comments into the matching feed item. ScrollToPositionObserver then refreshes that row. The
 * two share a one-element array, through which the task reports the row's index.
 */
package app.leaderboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommentReceiver extends BroadcastReceiver {
    public final YourPostsFragment fragment;

    public CommentReceiver(YourPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks "not found" for ScrollToPositionObserver. The work and the refresh both run
        // on the main thread.
        int[] resultIndex = new int[]{-1};

        Completable.fromAction(new CommentUpdateTask(this, intent, resultIndex))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScrollToPositionObserver(this, resultIndex));
    }
}
