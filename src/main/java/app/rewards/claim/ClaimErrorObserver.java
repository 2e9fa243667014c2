/*
 * Passes each throwable from the observed LiveData straight to the claimed reward details
 * fragment's handleError.
 */
package app.rewards.claim;

import androidx.lifecycle.Observer;

public class ClaimErrorObserver implements Observer<Throwable> {
    public final ClaimedRewardDetailsFragment fragment;

    public ClaimErrorObserver(ClaimedRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable th) {
        this.fragment.handleError(th);
    }
}
