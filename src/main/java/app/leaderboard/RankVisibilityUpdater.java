package app.leaderboard;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Shows the pinned self-user bar only when the user's row sits more than two positions past the
 * value findLastVisibleItemPosition returns.
 */
public class RankVisibilityUpdater implements Runnable {
    public final LeaderBoardFragment fragment;

    public RankVisibilityUpdater(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A result of -1 hides the bar.
        if (((LinearLayoutManager)fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition() != -1
                && fragment.selfRank > ((LinearLayoutManager)fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition()  + 2) {
            fragment.rlSelfUser.setVisibility(View.VISIBLE);
        } else {
            fragment.rlSelfUser.setVisibility(View.GONE);
        }
    }
}
