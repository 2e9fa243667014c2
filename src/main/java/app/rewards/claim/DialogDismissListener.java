/*
 * Dialog button handler that only dismisses the clicked dialog, leaving any claim or counter state
 * on the fragment unchanged.
 */
package app.rewards.claim;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final ClaimRewardsFragment fragment;

    public DialogDismissListener(ClaimRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
