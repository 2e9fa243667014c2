package app.overlay;

import app.sdk.overlay.prompt.dialog.OverlayDialog;

/**
 * Closes the notification overlay on action 9, 3 or 8 and then calls the shared dismiss callback.
 * That ends the sequence.
 */
public class NotificationDismissListener implements OverlayDialog.OverlayListener {
    public final NotificationMenuRunnable menuRunnable;

    public NotificationDismissListener(NotificationMenuRunnable menuRunnable) {
        this.menuRunnable = menuRunnable;
    }

    @Override
    public void onAction(OverlayDialog overlay, int actionId) {
        if (actionId == 9 || actionId == 3 || actionId == 8) {
            if (overlay != null)
                overlay.dismiss();
            menuRunnable.menuCallback.listener.onDismiss();
        }
    }
}
