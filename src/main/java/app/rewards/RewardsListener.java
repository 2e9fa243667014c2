/*
 * Listener whose only method is a no-op by default, so implementers override onRewardClaimed only
 * when they react to claims.
 */
package app.rewards;

import com.cybenex.rewards.new_models.Reward;

/**
 * A screen that shows rewards (the home feed) and hears when one is claimed elsewhere.
 */
public interface RewardsListener {

    default void onRewardClaimed(Reward reward) {
    }
}
