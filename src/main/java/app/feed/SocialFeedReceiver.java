package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Handles social feed broadcasts. The update runs and the result is delivered on the main thread.
 */
public class SocialFeedReceiver extends BroadcastReceiver {
    public final HomeFragment homeFragment;

    public SocialFeedReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing action or id extra falls back to -1.
        int action = intent.getIntExtra("extra_social_feed_action", -1);
        int feedItemId = intent.getIntExtra("extra_social_feed_id", -1);
        // A one-element array lets the task return a position to the completion
        // observer; -1 means no item matched.
        int[] position = {-1};
        Completable.fromAction(new FeedUpdateTask(this, action, intent, feedItemId, position))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedActionCompletionObserver(this, action, position));
    }
}
