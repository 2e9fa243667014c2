/*
 * Lowers the quantity counter shared on the fragment by one and shows the new value in the given
 * text view.
 */
package app.rewards.claim;

import android.view.View;
import android.widget.TextView;

public class DecrementQuantityListener implements View.OnClickListener {
    public final ClaimRewardsFragment fragment;
    public final TextView quantityView;

    public DecrementQuantityListener(ClaimRewardsFragment fragment, TextView quantityView) {
        this.fragment = fragment;
        this.quantityView = quantityView;
    }

    @Override
    public void onClick(View v) {
        // Keeps the counter at a floor of one: from 2 it drops to 1, and at 1 a click does
        // nothing.
        if (ClaimRewardsFragment.getQuantity(fragment) > 1) {
            ClaimRewardsFragment.decrementQuantity(fragment);
            quantityView.setText(String.valueOf(ClaimRewardsFragment.getQuantity(fragment)));
        }
    }
}
