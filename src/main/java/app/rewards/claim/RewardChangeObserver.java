/*
 * Applies a claim result, delivered as a Reward through LiveData, to the fragment's reward list
 * and then shows the claim confirmation. It finds the listed item whose id equals the result's
 * reward id and copies over the remaining claims, the available quantity and the multi-item flag.
 * It removes the item once no quantity is left, then refreshes the adapter.
 */
package app.rewards.claim;

import com.cybenex.rewards.new_models.Reward;

import androidx.lifecycle.Observer;

public class RewardChangeObserver implements Observer<Reward> {
    public final ClaimRewardsFragment fragment;

    public RewardChangeObserver(ClaimRewardsFragment claimRewardsFragment) {
        this.fragment = claimRewardsFragment;
    }

    @Override
    public void onChanged(Reward reward) {
        if (reward != null) {
            try {
                if (ClaimRewardsFragment.getRewards(fragment) != null && !ClaimRewardsFragment.getRewards(fragment).isEmpty()) {
                    for (int index = 0; index < ClaimRewardsFragment.getRewards(fragment).size(); index++) {
                        // Only the first matching item is updated, because the loop breaks right
                        // after it.
                        if (ClaimRewardsFragment.getRewards(fragment).get(index).getId() == reward.getRewardId()) {
                            ClaimRewardsFragment.getRewards(fragment).get(index).setAvailableClaims(reward.getAvailableClaims());
                            ClaimRewardsFragment.getRewards(fragment).get(index).setAvailableQuantity(reward.getAvailableQuantity());
                            ClaimRewardsFragment.getRewards(fragment).get(index).setClaimMultipleItems(reward.isClaimMultipleItems());
                            // A null quantity keeps the item; a quantity of 0 or -1 removes it
                            // before the adapter refreshes.
                            if (ClaimRewardsFragment.getRewards(fragment).get(index).getAvailableQuantity() != null
                                    && ClaimRewardsFragment.getRewards(fragment).get(index).getAvailableQuantity() <= 0) {
                                ClaimRewardsFragment.getRewards(fragment).remove(index);
                            }
                            ClaimRewardsFragment.getRewardsAdapter(fragment).notifyDataSetChanged();
                            break;
                        }
                    }
                }
                // The confirmation shows even when the list is empty or no item matched; any
                // exception is logged through the fragment.
                ClaimRewardsFragment.showClaimConfirm(fragment, reward);
            } catch (Exception e) {
                ClaimRewardsFragment.logErrorOfClaims(fragment, e);
            }
        }
    }

}
