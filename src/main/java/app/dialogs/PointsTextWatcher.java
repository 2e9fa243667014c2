/*
 * Rechecks the points dialog's entered amount against its balance on every edit. When a user count
 * is set, the amount is multiplied by it, and the product is shown as the deduction and compared
 * with the total. Otherwise the raw amount is compared. PointsDialog's static accessors supply its
 * state, and its setError swaps the error text and Done button.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cybenex.util.Utilities;

public class PointsTextWatcher implements TextWatcher {
    private final PointsDialog pointsDialog;

    public PointsTextWatcher(PointsDialog pointsDialog) {
        this.pointsDialog = pointsDialog;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {
            if (!TextUtils.isEmpty(s)) {

                // Text that Integer.parseInt rejects throws, is logged, and leaves the views as
                // they were.
                int raisedPoints = Integer.parseInt(s.toString());
                if (PointsDialog.getUserCount(pointsDialog) != 0) {
                    // Example: 4 entered for 3 users gives a deduction of 12, which shows the
                    // error when the total is 10.
                    raisedPoints = raisedPoints * PointsDialog.getUserCount(pointsDialog);
                    if (raisedPoints > PointsDialog.getTotalPoints(pointsDialog)) {
                        PointsDialog.setError(pointsDialog, true);
                    } else {
                        PointsDialog.setError(pointsDialog, false);
                    }
                    PointsDialog.getDeductionLayout(pointsDialog).setVisibility(View.VISIBLE);
                    PointsDialog.getDeductionText(pointsDialog).setText(String.valueOf(raisedPoints));
                } else {
                    if (raisedPoints > PointsDialog.getTotalPoints(pointsDialog)) {
                        PointsDialog.setError(pointsDialog, true);
                    } else {
                        PointsDialog.setError(pointsDialog, false);
                    }
                }
            } else {
                // An empty field hides the deduction row and the Done button. A later non-empty
                // edit shows Done again through setError(false) unless the amount is too large.
                PointsDialog.getDeductionLayout(pointsDialog).setVisibility(View.GONE);
                PointsDialog.getDoneButton(pointsDialog).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
