/*
 * Prompt state listener that ends a queued overlay. On state 9, 3 or 8 it dismisses the prompt and
 * notifies the dismiss listener reached through the outer runnable's menuCallback, without
 * advancing to any further item.
 */
package app.overlay;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class QueuedOverlayCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {
  public final TabTwoMenuRunnable outer;

  public QueuedOverlayCallback(final TabTwoMenuRunnable outer) {
    this.outer = outer;
  }

  @Override public void onPromptStateChanged(final MaterialTapTargetPrompt dialog, final int result) {
    // close the dialog and notify the listener
    if (result == 9
        || result == 3
        || result == 8) {
      // dismiss dialog
      if (dialog != null) {
        dialog.dismiss();
      }
      outer.menuCallback.listener.onDismiss();
    }
  }
}
