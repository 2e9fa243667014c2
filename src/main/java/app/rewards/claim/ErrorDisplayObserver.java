/*
 * LiveData observer that passes each emitted error straight to the fragment's handleError, without
 * touching the swipe layout or adapter.
 */
package app.rewards.claim;

import androidx.lifecycle.Observer;

public class ErrorDisplayObserver implements Observer<Throwable> {
    public final ClaimRewardsFragment fragment;

    public ErrorDisplayObserver(ClaimRewardsFragment claimRewardsFragment) {
        this.fragment = claimRewardsFragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
