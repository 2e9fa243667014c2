package app.overlay;

import app.sdk.overlay.prompt.dialog.OverlayDialog;

/**
 * Ends the tab-three sequence. On action 9, 3 or 8 it calls the shared dismiss callback and
 * schedules nothing further.
 */
public class TabThreeDismissListener implements OverlayDialog.OverlayListener {
    public final TabThreeMenuRunnable menuRunnable;

    public TabThreeDismissListener(TabThreeMenuRunnable menuRunnable) {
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
