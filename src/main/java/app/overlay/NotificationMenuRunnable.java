/*
 * Shows the notification tap-target prompt on the bottom navigation unless overlays are disabled
 * globally. The target tab is chosen by tab type, and the colors and texts come from the
 * NotificationMenuCallback. A NotificationDismissListener calls the DismissCallback when the
 * prompt closes. If the key overlay_menu_notification is already marked seen, the DismissCallback
 * is called at once and no prompt is shown.
 */
package app.overlay;

import android.graphics.Color;

import app.R;
import app.resources2.StringResources;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

public class NotificationMenuRunnable implements Runnable {
    public final NotificationMenuCallback menuCallback;

    public NotificationMenuRunnable(NotificationMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void run() {

        // With overlays disabled, neither a prompt nor the DismissCallback runs, so the sequence
        // stops here.
        if(!OverlayHelper.overlaysDisabled) {

            // Anchor on the tab of type 4 at position 3 or 2, otherwise on position 4
            int menuId;
            // Items 3 and 2 are null-checked before getTabType, but position 4 is used unchecked.
            // Example: item 3 has type 2 and item 2 has type 4, so menuId is 2.
            if (menuCallback.navigation.getItem(3) != null && menuCallback.navigation.getItem(3).getTabType() == 4)
                menuId = 3;
            else if (menuCallback.navigation.getItem(2) != null && menuCallback.navigation.getItem(2).getTabType() == 4)
                menuId = 2;
            else
                menuId = 4;

            // Color.parseColor throws IllegalArgumentException if accentColor or textColor is not
            // a color string it accepts, such as "#RRGGBB".
            MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(menuCallback.activity).setTarget(menuCallback.navigation.getItemView(menuId))
                    .setBackgroundColour(Color.parseColor(menuCallback.accentColor))
                    .setPrimaryTextColour(Color.parseColor(menuCallback.textColor))
                    .setSecondaryTextColour(Color.parseColor(menuCallback.textColor))
                    .setFocalPadding(R.dimen.overlay_paddingSmall)
                    .setPrimaryText(menuCallback.activity.getResources().getString(StringResources.overlay_notifications))
                    .setSecondaryText(menuCallback.activity.getResources().getString(StringResources.overlay_notifications_msg))
                    .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .setPromptStateChangeListener(new NotificationDismissListener(this));

            if (!OverlayHelper.isOverlaySeen(menuCallback.activity, "overlay_menu_notification")) {
                // The prompt that show() returns goes into the shared list. The key is marked only
                // after that, so if show() throws, the key stays unset.
                menuCallback.shownMenus.add(builder.show());
                OverlayHelper.markOverlaySeen(menuCallback.activity, "overlay_menu_notification");
            } else {
                menuCallback.listener.onDismiss();
            }
        }
    }
}
