/*
 * Confirms a single-unit claim from a dialog button: builds a request for the held reward, passes
 * it to the fragment's claim view model, and closes the dialog.
 */
package app.rewards.claim;

import android.content.DialogInterface;

import com.cybenex.rewards.new_models.ClaimRewardRequest;
import com.cybenex.rewards.new_models.Reward;

public class ClaimRewardDialogListener implements DialogInterface.OnClickListener {
    public final ClaimRewardsFragment fragment;
    public final Reward reward;

    public ClaimRewardDialogListener(ClaimRewardsFragment fragment, Reward reward) {
        this.fragment = fragment;
        this.reward = reward;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClaimRewardRequest claimRewardRequest = new ClaimRewardRequest();
        claimRewardRequest.setRewardId(reward.getId());
        // Quantity is fixed at one here, while ClaimRewardListener sends the fragment's picker
        // counter instead.
        claimRewardRequest.setQuantity(1);
        ClaimRewardsFragment.getClaimViewModel(fragment).claimReward(claimRewardRequest);
        dialog.dismiss();
    }
}
