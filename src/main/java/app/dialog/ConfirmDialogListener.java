/*
 * The two outcomes of CustomAlertDialog's buttons: cancel or continue.
 */
package app.dialog;

public interface ConfirmDialogListener {
   void onDialogCancel();

   void onContinue();
}
