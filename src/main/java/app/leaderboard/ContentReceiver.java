/*
 * Receives a content broadcast and reads the action type, content id and comment count from its
 * extras. It hands them to ContentUpdateTask on the main thread. ContentUpdateObserver then
 * updates the adapter row at the index the task reported.
 */
package app.leaderboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ContentReceiver extends BroadcastReceiver {
    public final YourPostsFragment fragment;

    public ContentReceiver(YourPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new int array is zero-filled, so the reported index starts at 0 rather than -1.
        int[] resultIndex = new int[1];

        int action_type = intent.getIntExtra("extra_content_action", -1);
        int id = intent.getIntExtra("extra_content_id", -1);
        int commentCount = intent.getIntExtra("extra_content_comment_count", -1);

        Completable.fromAction(new ContentUpdateTask(this, action_type, intent,
                        resultIndex, id, commentCount))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContentUpdateObserver(this, action_type, resultIndex));
    }
}
