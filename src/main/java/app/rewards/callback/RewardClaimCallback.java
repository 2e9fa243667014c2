/*
 * Four callbacks for redeeming, dismissing, selecting or sharing a claim, each handed the
 * RewardClaim it concerns.
 */
package app.rewards.callback;

import com.cybenex.rewards.new_models.RewardClaim;

/**
 * The parts of a claimed-reward row that RewardClaimPresenter fills, each from the same claim.
 */
public interface RewardClaimCallback {
    void onClaimRedeemed(RewardClaim claim);

    void onClaimDismissed(RewardClaim claim);

    void onClaimSelected(RewardClaim claim);

    void onClaimShared(RewardClaim claim);
}
