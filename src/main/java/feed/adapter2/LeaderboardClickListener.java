/*
 * Handles a tap on a leaderboard row. When the adapter has a listener, it reads the item at the
 * bound position and calls onItemChanged with the fixed code 16, that item's user id and the
 * position.
 */
package feed.adapter2;

import android.view.View;

import com.cybenex.users.newmodels.UserLeaderboardItem;

public class LeaderboardClickListener implements View.OnClickListener {
    public final int position;
    public final UserLeaderboardAdapter adapter;

    public LeaderboardClickListener(UserLeaderboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        if (UserLeaderboardAdapter.getListener(this.adapter) != null) {
            UserLeaderboardAdapter.getListener(this.adapter).onItemChanged(16, ((UserLeaderboardItem) UserLeaderboardAdapter.getItems(this.adapter).get(this.position)).getUser().getId(), this.position);
        }
    }
}
