/*
 * Receives a social-feed broadcast and reads its action type and post id, both -1 when missing. It
 * runs FeedActionTask on the main thread to change the fragment's feed list. ActionObserver then
 * receives the same action type and the index the task wrote.
 */
package app.leaderboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SocialFeedReceiver extends BroadcastReceiver {
    public final YourPostsFragment fragment;

    public SocialFeedReceiver(YourPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int actionType = intent.getIntExtra("extra_social_feed_action", -1);
        int id = intent.getIntExtra("extra_social_feed_id", -1);
        // This starts at -1, which means no item matched.
        int[] resultIndex = new int[]{-1};

        Completable.fromAction(new FeedActionTask(this, actionType, intent, id, resultIndex))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionObserver(this, actionType, resultIndex));
    }
}
