/*
 * Click handler for a whole reward row: it passes the reward and the position captured at bind
 * time to onItemClick on the RewardAdapter's action listener.
 */
package app.rewards.list;

import android.view.View;

import com.cybenex.rewards.new_models.Reward;

public class RowClickListener implements View.OnClickListener {

    public final RewardAdapter adapter;
    public final Reward reward;
    public final int position;

    public RowClickListener(RewardAdapter adapter, Reward reward, int position) {
        this.adapter = adapter;
        this.reward = reward;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RewardAdapter.getListener(adapter).onItemClick(reward, position);
    }
}
