/*
 * Handles each RewardClaim the details screen receives. A null value is skipped. Otherwise theme
 * colors are applied again, the claim is stored on the fragment and its details are bound.
 */
package app.rewards.claim;

import androidx.lifecycle.Observer;

import com.cybenex.rewards.new_models.RewardClaim;

public class ClaimResultObserver implements Observer<RewardClaim> {
    public final ClaimedRewardDetailsFragment fragment;

    public ClaimResultObserver(ClaimedRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RewardClaim rewardClaim) {
        if (rewardClaim != null) {
            try {
                ClaimedRewardDetailsFragment.applyThemeColorsAgain(this.fragment);
                // setClaim runs before bindClaimDetails, which takes only the fragment, so the
                // bind works on the new claim.
                ClaimedRewardDetailsFragment.setClaim(this.fragment, rewardClaim);
                ClaimedRewardDetailsFragment.bindClaimDetails(this.fragment);
            } catch (Exception e) {
                // Failures are printed and not rethrown, so the observer keeps receiving later
                // values.
                e.printStackTrace();
            }
        }
    }
}
