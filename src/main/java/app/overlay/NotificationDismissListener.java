/*
 * Closes the notification prompt and ends the sequence: for action ids 9, 3 or 8 it dismisses the
 * prompt when one is passed, then calls the DismissCallback reached through the runnable's
 * NotificationMenuCallback.
 */
package app.overlay;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class NotificationDismissListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final NotificationMenuRunnable menuRunnable;

    public NotificationDismissListener(NotificationMenuRunnable menuRunnable) {
        this.menuRunnable = menuRunnable;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt overlay, int actionId) {
        if (actionId == 9 || actionId == 3 || actionId == 8) {
            if (overlay != null)
                overlay.dismiss();
            menuRunnable.menuCallback.listener.onDismiss();
        }
    }
}
