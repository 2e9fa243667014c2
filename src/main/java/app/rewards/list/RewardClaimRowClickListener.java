/*
 * Click handler for a whole claim row: it passes the claim and the position captured at bind time
 * to onItemClick on the adapter's action listener, which is looked up when tapped.
 */
package app.rewards.list;

import android.view.View;

import com.cybenex.rewards.new_models.RewardClaim;

public class RewardClaimRowClickListener implements View.OnClickListener {

    public final RewardClaimAdapter adapter;
    public final RewardClaim claim;
    public final int position;

    public RewardClaimRowClickListener(RewardClaimAdapter adapter, RewardClaim claim, int position) {
        this.adapter = adapter;
        this.claim = claim;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RewardClaimAdapter.getListener(adapter).onItemClick(claim, position);
    }
}
