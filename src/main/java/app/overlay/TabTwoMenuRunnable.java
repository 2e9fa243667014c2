/*
 * Picks one of three prompts for navigation item 2 and wires each to the next step. The chat
 * prompt, when HubAppHelper.isChatEnabled passes and the tab type is 2, hands off through
 * OverlayHelper.newMenuListener. The recognition prompt, when canUseEitherFeature passes and the
 * type is 3, hands off through newSearchListener. Any other case gets the notification prompt,
 * whose TabTwoDismissListener receives this runnable. Nothing runs while
 * OverlayHelper.overlaysDisabled is set.
 */
package app.overlay;

import android.graphics.Color;

import app.R;
import app.resources.StringRes;
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

/**
 * Shows at most one first-run overlay, anchored on bottom-navigation item 2. Which one depends on
 * the feature checks and on the value getItem(2).getTabType() returns. Each overlay has a seen-key, and
 * once it is seen the sequence moves on without showing anything.
 */
public class TabTwoMenuRunnable implements Runnable {
    public final TabTwoMenuCallback menuCallback;

    public TabTwoMenuRunnable(TabTwoMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void run() {

        // With overlays disabled, the method shows no prompt and calls no DismissCallback, so the
        // chain stops here.
        if(!OverlayHelper.overlaysDisabled) {

            // The chat branch is tested first, so when chat is enabled and item 2 has type 2,
            // neither other prompt is considered. Because of the &&, getItem(2) is read only after
            // isChatEnabled passes, and it is not null-checked.
            if(HubAppHelper.isChatEnabled(menuCallback.activity) && menuCallback.navigation.getItem(2).getTabType() == 2) {

                // Color.parseColor throws IllegalArgumentException if either color string is not
                // in a form it accepts, such as "#RRGGBB".
                MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(menuCallback.activity).setTarget(menuCallback.navigation.getItemView(2))
                        .setBackgroundColour(Color.parseColor(menuCallback.accentColor))
                        .setPrimaryTextColour(Color.parseColor(menuCallback.textColor))
                        .setSecondaryTextColour(Color.parseColor(menuCallback.textColor))
                        .setFocalPadding(R.dimen.overlay_paddingSmall)
                        .setPrimaryText(menuCallback.activity.getResources().getString(StringRes.messages))
                        .setBackButtonDismissEnabled(true)
                        .setSecondaryText(menuCallback.activity.getResources().getString(StringRes.overlay_action_menu_msg))
                        .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                        .setPromptStateChangeListener(OverlayHelper.newMenuListener(menuCallback.activity, menuCallback.navigation, menuCallback.accentColor, menuCallback.textColor, menuCallback.shownMenus, menuCallback.listener));

                // show() returns the prompt that goes into shownMenus. The key is marked only
                // after that, so if show() throws, the key stays unset.
                if(!OverlayHelper.isOverlaySeen(menuCallback.activity, "overlay_menu_chat")) {
                    menuCallback.shownMenus.add(builder.show());
                    OverlayHelper.markOverlaySeen(menuCallback.activity, "overlay_menu_chat");
                }
                else {
                    // If it was already seen, the same listener is called directly with action 8
                    // and a null overlay, one of the ids the listeners here treat as closing. The
                    // sequence then advances as though the overlay had been closed.
                    // PromptOptions passes the state on to the listener when one is set.
                        builder.onPromptStateChanged(null, 8);
                }

            } else {

                // Reached when chat is disabled or item 2's type is not 2. Example: chat enabled,
                // type 3 and canUseEitherFeature true gives the recognition prompt.
                if (HubAppHelper.canUseEitherFeature(menuCallback.activity) && menuCallback.navigation.getItem(2).getTabType() == 3) {

                    MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(menuCallback.activity).setTarget(menuCallback.navigation.getItemView(2))
                            .setBackgroundColour(Color.parseColor(menuCallback.accentColor))
                            .setPrimaryTextColour(Color.parseColor(menuCallback.textColor))
                            .setSecondaryTextColour(Color.parseColor(menuCallback.textColor))
                            .setFocalPadding(R.dimen.overlay_paddingSmall)
                            .setPrimaryText(menuCallback.activity.getResources().getString(StringResources.overlay_recognition))
                            .setSecondaryText(menuCallback.activity.getResources().getString(StringResources.overlay_recognition_msg))
                            .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                            .setPromptStateChangeListener(OverlayHelper.newSearchListener(menuCallback.activity, menuCallback.navigation, menuCallback.accentColor, menuCallback.textColor, menuCallback.shownMenus, menuCallback.listener));

                    // Same key as in TabThreeMenuRunnable, so a recognition prompt marked seen
                    // there is also skipped here.
                    if(!OverlayHelper.isOverlaySeen(menuCallback.activity, "overlay_menu_recognition")) {
                        menuCallback.shownMenus.add(builder.show());
                        OverlayHelper.markOverlaySeen(menuCallback.activity, "overlay_menu_recognition");
                    } else {
                        // PromptOptions passes the state on to the listener when one is set.
                            builder.onPromptStateChanged(null, 8);
                    }

                } else {

                    MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(menuCallback.activity).setTarget(menuCallback.navigation.getItemView(2))
                            .setBackgroundColour(Color.parseColor(menuCallback.accentColor))
                            .setPrimaryTextColour(Color.parseColor(menuCallback.textColor))
                            .setSecondaryTextColour(Color.parseColor(menuCallback.textColor))
                            .setFocalPadding(R.dimen.overlay_paddingSmall)
                            .setPrimaryText(menuCallback.activity.getResources().getString(StringRes.overlay_notifications))
                            .setSecondaryText(menuCallback.activity.getResources().getString(StringRes.overlay_notifications_msg))
                            .setAnimationInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                            .setPromptStateChangeListener(new TabTwoDismissListener(this));

                    // Last branch for this item: when already seen, no prompt or listener will
                    // run, so the DismissCallback is called directly to end the sequence.
                    if (!OverlayHelper.isOverlaySeen(menuCallback.activity, "overlay_menu_notification")) {
                        menuCallback.shownMenus.add(builder.show());
                        OverlayHelper.markOverlaySeen(menuCallback.activity, "overlay_menu_notification");
                    } else {
                        menuCallback.listener.onDismiss();
                    }
                }
            }
        }
    }
}
