/*
 * Passes each error emitted by the referral view model's error LiveData straight to
 * ReferralFragment.handleError.
 */
package app.about;

import androidx.lifecycle.Observer;

public class ReferralErrorObserver implements Observer<Throwable> {

    public final ReferralFragment fragment;

    public ReferralErrorObserver(final ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable error) {
        fragment.handleError(error);
    }
}
