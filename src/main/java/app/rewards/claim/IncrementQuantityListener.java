/*
 * Raises the quantity counter shared on the fragment by one and shows the new value in the given
 * text view.
 */
package app.rewards.claim;

import android.view.View;
import android.widget.TextView;

public class IncrementQuantityListener implements View.OnClickListener {
    public final ClaimRewardsFragment fragment;
    public final TextView quantityView;

    public IncrementQuantityListener(ClaimRewardsFragment fragment, TextView quantityView) {
        this.fragment = fragment;
        this.quantityView = quantityView;
    }

    @Override
    public void onClick(View v) {
        // With a limit, the counter stops at the fragment's max quantity: with a max of 3, clicks
        // go 1, 2, 3 and then stay at 3. With no limit it grows on every click.
        if (!ClaimRewardsFragment.isNoLimit(fragment)) {
            if (ClaimRewardsFragment.getQuantity(fragment) < ClaimRewardsFragment.getMaxQuantity(fragment)) {
                ClaimRewardsFragment.incrementQuantity(fragment);
                quantityView.setText(String.valueOf(ClaimRewardsFragment.getQuantity(fragment)));
            }
        } else {
            ClaimRewardsFragment.incrementQuantity(fragment);
            quantityView.setText(String.valueOf(ClaimRewardsFragment.getQuantity(fragment)));
        }
    }
}
