/*
 * Click handler for a leaderboard row: if the adapter has a listener, it reports action code 16,
 * the id of the entry at the position captured at bind time, and that position.
 */
package feed.adapter2;

import android.view.View;

import com.cybenex.users.newmodels.SegmentLeaderboardItem;

public class RankItemClickListener implements View.OnClickListener{
    public final LeaderboardAdapter adapter;
    public final int position;

    public RankItemClickListener(LeaderboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (LeaderboardAdapter.getListener(adapter) != null) {
            // The cast relies on the entry being a SegmentLeaderboardItem; this listener is only
            // attached to type 2 rows, whose entries are non-null.
            LeaderboardAdapter.getListener(adapter).onItemChanged(16, ((SegmentLeaderboardItem) LeaderboardAdapter.getItems(adapter).get(position)).getId(), position);
        }
    }
}
