package app.leaderboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e.a.Completable;
import e.a.a.b.AndroidSchedulers;
import e.a.i.Schedulers;

public class CommentReceiver extends BroadcastReceiver {
    public final LeaderBoardFragmentOps fragment;

    public CommentReceiver(LeaderBoardFragmentOps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks "not found" for ScrollToPositionObserver. The work runs on io, and the refresh
        // runs on the main thread.
        int[] resultIndex = new int[]{-1};

        Completable.fromAction(new CommentUpdateTask(this, intent, resultIndex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .a(new ScrollToPositionObserver(this, resultIndex));
    }
}
