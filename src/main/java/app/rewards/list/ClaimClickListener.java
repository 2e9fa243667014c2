/*
 * Click handler for a reward row's claim button: it passes the reward and the position captured at
 * bind time to onClaim on the adapter's action listener.
 */
package app.rewards.list;

import android.view.View;

import com.cybenex.rewards.new_models.Reward;

public class ClaimClickListener implements View.OnClickListener {

    public final RewardAdapter adapter;
    public final Reward reward;
    public final int position;

    public ClaimClickListener(RewardAdapter adapter, Reward reward, int position) {
        this.adapter = adapter;
        this.reward = reward;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RewardAdapter.getListener(adapter).onClaim(reward, position);
    }
}
