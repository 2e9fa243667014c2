/*
 * Reacts to a MaterialTapTargetPrompt's state changes by closing the prompt and forwarding a
 * dismiss through menuRunnable's menu callback listener.
 */
package app.overlay;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Ends the tab-two sequence. On action 9, 3 or 8 it calls the shared dismiss callback and
 * schedules nothing further.
 */
public class TabTwoDismissListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final TabTwoMenuRunnable menuRunnable;

    public TabTwoDismissListener(TabTwoMenuRunnable menuRunnable) {
        this.menuRunnable = menuRunnable;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt overlay, int actionId) {
        // Any other action id falls through, leaving both the prompt and the callback alone.
        if (actionId == 9 || actionId == 3 || actionId == 8) {
            // A null prompt is skipped, but the dismiss callback below still runs.
            if (overlay != null)
                overlay.dismiss();
            // Reaches through menuRunnable.menuCallback.listener, so none of these may be null
            // when a matching action arrives.
            menuRunnable.menuCallback.listener.onDismiss();
        }
    }
}
