package app.leaderboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e.a.Completable;
import e.a.a.b.AndroidSchedulers;
import e.a.i.Schedulers;

public class SocialFeedReceiver extends BroadcastReceiver {
    public final LeaderBoardFragmentOps fragment;

    public SocialFeedReceiver(LeaderBoardFragmentOps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras default to -1 when absent. No action-type branch matches -1, so the task
        // does nothing.
        int actionType = intent.getIntExtra("extra_social_feed_action", -1);
        int id = intent.getIntExtra("extra_social_feed_id", -1);
        // This starts at 0, so "no match" and "first item" both read as 0.
        int[] resultIndex = new int[]{0};

        Completable.fromAction(new FeedActionTask(this, actionType, intent, id, resultIndex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .a(new ActionObserver(this, actionType, resultIndex));
    }
}
