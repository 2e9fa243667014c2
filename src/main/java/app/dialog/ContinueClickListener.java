/*
 * Click handler for the dialog's continue button: it calls onContinue on the dialog's listener, if
 * one is set, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import com.cybenex.util.Utilities;

public class ContinueClickListener implements View.OnClickListener {
    public final CustomAlertDialog dialog;

    public ContinueClickListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.listener != null)
                dialog.listener.onContinue();

            // Skipped if onContinue throws; the exception is logged so the click never crashes the
            // app.
            dialog.dismiss();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
