/*
 * Click handler that closes the given dialog without sending a claim or touching the quantity
 * counter, the cancel path beside ClaimRewardListener.
 */
package app.rewards.claim;

import android.app.Dialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final ClaimRewardsFragment fragment;
    public final Dialog dialog;

    public CloseDialogListener(ClaimRewardsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
