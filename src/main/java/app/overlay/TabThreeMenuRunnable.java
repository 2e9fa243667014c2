/*
 * Shows one first-run prompt anchored on navigation item 3 unless overlays are disabled. If
 * HubAppHelper.canUseEitherFeature passes and item 3 has tab type 3, it shows the recognition
 * prompt, whose listener from OverlayHelper.newSearchListener continues the sequence. Otherwise it
 * shows the notification prompt, which a TabThreeDismissListener closes by calling the
 * DismissCallback. Each prompt is shown only while its seen-key is unset; when shown, it is added
 * to the shared shownMenus list and its key is marked right after.
 */
package app.overlay;

import android.graphics.Color;

import app.R;
import app.resources.StringRes;
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

public class TabThreeMenuRunnable implements Runnable {
    public final TabThreeMenuCallback menuCallback;

    public TabThreeMenuRunnable(TabThreeMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void run() {

        if(!OverlayHelper.overlaysDisabled) {

            // Because of the &&, getItem(3) is read only when canUseEitherFeature returns true,
            // and its result is not null-checked before getTabType.
            if (HubAppHelper.canUseEitherFeature(menuCallback.activity) && menuCallback.navigation.getItem(3).getTabType() == 3) {

                // Color.parseColor throws IllegalArgumentException if either color string is not
                // in a form it accepts, such as "#RRGGBB".
                MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(menuCallback.activity).setTarget(menuCallback.navigation.getItemView(3))
                        .setBackgroundColour(Color.parseColor(menuCallback.accentColor))
                        .setPrimaryTextColour(Color.parseColor(menuCallback.textColor))
                        .setSecondaryTextColour(Color.parseColor(menuCallback.textColor))
                        .setFocalPadding(R.dimen.overlay_paddingSmall)
                        .setPrimaryText(menuCallback.activity.getResources().getString(StringResources.overlay_recognition))
                        .setSecondaryText(menuCallback.activity.getResources().getString(StringResources.overlay_recognition_msg))
                        .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                        .setPromptStateChangeListener(OverlayHelper.newSearchListener(menuCallback.activity, menuCallback.navigation, menuCallback.accentColor, menuCallback.textColor, menuCallback.shownMenus, menuCallback.listener));

                if(!OverlayHelper.isOverlaySeen(menuCallback.activity, "overlay_menu_recognition")) {
                    menuCallback.shownMenus.add(builder.show());
                    OverlayHelper.markOverlaySeen(menuCallback.activity, "overlay_menu_recognition");
                } else {
                    // In the seen case, the DismissCallback runs first, and the call below then
                    // drives the search listener with action 8, so both run in that order.
                    menuCallback.listener.onDismiss();
                    // PromptOptions passes the state on to the listener when one is set.
                        builder.onPromptStateChanged(null, 8);
                }

            } else {

                MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(menuCallback.activity).setTarget(menuCallback.navigation.getItemView(3))
                        .setBackgroundColour(Color.parseColor(menuCallback.accentColor))
                        .setPrimaryTextColour(Color.parseColor(menuCallback.textColor))
                        .setSecondaryTextColour(Color.parseColor(menuCallback.textColor))
                        .setFocalPadding(R.dimen.overlay_paddingSmall)
                        .setPrimaryText(menuCallback.activity.getResources().getString(StringRes.overlay_notifications))
                        .setSecondaryText(menuCallback.activity.getResources().getString(StringRes.overlay_notifications_msg))
                        .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                        .setPromptStateChangeListener(new TabThreeDismissListener(this));

                // Uses the same key, overlay_menu_notification, as NotificationMenuRunnable and
                // TabTwoMenuRunnable.
                if (!OverlayHelper.isOverlaySeen(menuCallback.activity, "overlay_menu_notification")) {
                    menuCallback.shownMenus.add(builder.show());
                    OverlayHelper.markOverlaySeen(menuCallback.activity, "overlay_menu_notification");
                } else {
                    // No prompt or listener will run in this branch, so the DismissCallback is
                    // called directly to end the sequence.
                    menuCallback.listener.onDismiss();
                }
            }
        }
    }
}
