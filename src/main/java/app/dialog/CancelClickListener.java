/*
 * Click handler for the dialog's cancel button: it tells the dialog's listener about the
 * cancellation, if a listener is set, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import com.cybenex.util.Utilities;

public class CancelClickListener implements View.OnClickListener {
    public final CustomAlertDialog dialog;

    public CancelClickListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.listener != null)
                dialog.listener.onDialogCancel();

            // Runs only if the listener call did not throw; any exception is logged rather than
            // passed to the click dispatcher.
            dialog.dismiss();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
