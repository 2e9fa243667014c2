/*
 * Receives local broadcasts about a changed reward and patches the matching entry of the
 * fragment's reward list in place. The intent carries an action code, a Reward and the list
 * position it refers to, and only action 107 is handled. The claims, quantity and multi-item flag
 * are copied over, and the entry is removed once its quantity runs out.
 */
package app.rewards.claim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybenex.rewards.new_models.Reward;

public class RewardUpdateReceiver extends BroadcastReceiver {
    public final ClaimRewardsFragment fragment;

    public RewardUpdateReceiver(ClaimRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int action = intent.getIntExtra("extra_reward_action", -1);
            intent.getIntExtra("extra_reward_id", -1);

            if (action == 107) {
                Reward reward = intent.getParcelableExtra("extra_reward");
                int position = intent.getIntExtra("extra_reward_position", -1);
                // Position -1 means the extra was absent. The update is dropped then, or when the
                // reward is missing or the list is null or empty.
                if (position != -1 && reward != null && ClaimRewardsFragment.getRewards(fragment) != null && !ClaimRewardsFragment.getRewards(fragment).isEmpty()) {
                    // The entry is changed only if the position is in range and its id still
                    // equals the reward id. A list that changed since the broadcast is left as is;
                    // for example, position 5 in a 3-item list is skipped.
                    if (ClaimRewardsFragment.getRewards(fragment).size() > position && ClaimRewardsFragment.getRewards(fragment).get(position).getId() == reward.getRewardId()) {
                        ClaimRewardsFragment.getRewards(fragment).get(position).setAvailableClaims(reward.getAvailableClaims());
                        ClaimRewardsFragment.getRewards(fragment).get(position).setAvailableQuantity(reward.getAvailableQuantity());
                        ClaimRewardsFragment.getRewards(fragment).get(position).setClaimMultipleItems(reward.isClaimMultipleItems());
                        // Drop rewards that are no longer available
                        if (ClaimRewardsFragment.getRewards(fragment).get(position).getAvailableQuantity() != null
                                && ClaimRewardsFragment.getRewards(fragment).get(position).getAvailableQuantity() <= 0) {
                            ClaimRewardsFragment.getRewards(fragment).remove(position);
                        }
                        // The adapter refreshes whether or not the entry was removed, and any
                        // exception is logged through the fragment.
                        ClaimRewardsFragment.getRewardsAdapter(fragment).notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            ClaimRewardsFragment.logRewardUpdateError(fragment, e);
        }
    }
}
