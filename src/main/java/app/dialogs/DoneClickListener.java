/*
 * Click handler for the points dialog's Done button that closes the dialog and then submits the
 * entered value.
 */
package app.dialogs;

import android.view.View;

public class DoneClickListener implements View.OnClickListener {
    private final PointsDialog pointsDialog;

    public DoneClickListener(PointsDialog pointsDialog) {
        this.pointsDialog = pointsDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the listener receives the value with the sheet already closed.
        pointsDialog.dismiss();
        PointsDialog.submitFromButton(pointsDialog);
    }
}
