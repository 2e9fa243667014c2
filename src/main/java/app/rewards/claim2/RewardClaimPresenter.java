/*
 * Ties one RewardClaim at a list position to a view callback and an item-change listener.
 * refreshView pushes the claim through four view callbacks in turn, and notifyClaimSelected
 * forwards the claim and its position to the listener.
 */
package app.rewards.claim2;

import app.interactions.callbacks2.ItemChangeListener;
import app.rewards.callback.ClaimListenerMarker;
import app.rewards.callback.RewardClaimCallback;

import com.cybenex.rewards.new_models.RewardClaim;
import com.cybenex.util.Utilities;

public class RewardClaimPresenter implements ClaimListenerMarker {

    public RewardClaimCallback view;
    public RewardClaim claim;
    public ItemChangeListener listener;
    public int position;

    public RewardClaimPresenter(ItemChangeListener listener, RewardClaimCallback view, RewardClaim claim, int position) {
        this.view = view;
        this.claim = claim;
        this.listener = listener;
        this.position = position;
    }

    public void refreshView(){
        // An exception from any callback is logged, and the callbacks after the one that failed
        // are skipped for this refresh.
        try {
            view.onClaimRedeemed(claim);
            view.onClaimDismissed(claim);
            view.onClaimSelected(claim);
            view.onClaimShared(claim);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void notifyClaimSelected() throws Exception {
        // When the listener is null, this does nothing; the constant 25 is passed through
        // unchanged alongside the claim and position.
        if (listener != null) {
            listener.onItemChanged(25,claim,position);
        }
    }
}
