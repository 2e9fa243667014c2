/*
 * Submit button of the quantity-picker dialog. It reads the quantity counter kept on the fragment,
 * which the increment and decrement listeners change, and sends a claim for that many units of the
 * held reward through the reward list view model.
 */
package app.rewards.claim;

import android.app.Dialog;
import android.view.View;

import app.rewards.viewmodel.RewardListViewModel;

import com.cybenex.rewards.new_models.ClaimRewardRequest;
import com.cybenex.rewards.new_models.Reward;

public class ClaimRewardListener implements View.OnClickListener {
    public final ClaimRewardsFragment fragment;
    public final Reward reward;
    public final Dialog dialog;

    public ClaimRewardListener(ClaimRewardsFragment fragment, Reward reward, Dialog dialog) {
        this.fragment = fragment;
        this.reward = reward;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A count of zero or less sends nothing, but the dialog is still dismissed below.
        if (ClaimRewardsFragment.getQuantity(fragment) > 0) {
            ClaimRewardRequest claimRewardRequest = new ClaimRewardRequest();
            claimRewardRequest.setRewardId(reward.getId());
            claimRewardRequest.setQuantity(ClaimRewardsFragment.getQuantity(fragment));
            ((RewardListViewModel) ClaimRewardsFragment.getViewModelOfRewards(fragment)).claimReward(claimRewardRequest);
        }
        dialog.dismiss();
    }
}
