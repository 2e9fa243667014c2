package app.overlay;

import android.graphics.Color;

import app.common.res.DimenIds;
import app.resources.StringIds2;
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.sdk.overlay.prompt.dialog.OverlayDialog;
import app.sdk.overlay.prompt.dialog.options.OverlayBuilder;

/**
 * Tab-three counterpart of TabTwoMenuRunnable, anchored on navigation item 3. It has no chat
 * branch.
 */
public class TabThreeMenuRunnable implements Runnable {
    public final TabThreeMenuCallback menuCallback;

    public TabThreeMenuRunnable(TabThreeMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void run() {

        // When overlays are disabled no callback runs at all.
        if(!OverlayHelper.overlaysDisabled) {

            // Only a Tka() value of 3 at position 3 leads to the recognition overlay. Any other
            // value falls through to the notification overlay.
            if (HubAppHelper.canUseEitherFeature(menuCallback.activity) && menuCallback.navigation.getItem(3).Tka() == 3) {

                OverlayBuilder builder = new OverlayDialog.OverlayDialogBuilder(menuCallback.activity).setAnchorView(menuCallback.navigation.Ab(3))
                        .setAccentColor(Color.parseColor(menuCallback.accentColor))
                        .setTitleColor(Color.parseColor(menuCallback.textColor))
                        .setMessageColor(Color.parseColor(menuCallback.textColor))
                        .setPadding(DimenIds.overlay_paddingSmall)
                        .setTitle(menuCallback.activity.getResources().getString(StringResources.overlay_recognition))
                        .setMessage(menuCallback.activity.getResources().getString(StringResources.overlay_recognition_msg))
                        .setStyle(new b.n.a.a.b_2())
                        .setListener(OverlayHelper.newSearchListener(menuCallback.activity, menuCallback.navigation, menuCallback.accentColor, menuCallback.textColor, menuCallback.shownMenus, menuCallback.listener));

                // The seen-key is shared with tab two, so a recognition overlay seen there is
                // skipped here.
                if(!OverlayHelper.isOverlaySeen(menuCallback.activity, "overlay_menu_recognition")) {
                    menuCallback.shownMenus.add(builder.show());
                    OverlayHelper.markOverlaySeen(menuCallback.activity, "overlay_menu_recognition");
                } else {
                    // The order differs from tab two: onDismiss runs before the listener is given
                    // action 8. Whatever that listener does next therefore happens after the
                    // dismiss callback.
                    menuCallback.listener.onDismiss();
                    if(builder.getListener() != null)
                        builder.getListener().onAction(null, 8);
                }

            } else {

                OverlayBuilder builder = new OverlayDialog.OverlayDialogBuilder(menuCallback.activity).setAnchorView(menuCallback.navigation.Ab(3))
                        .setAccentColor(Color.parseColor(menuCallback.accentColor))
                        .setTitleColor(Color.parseColor(menuCallback.textColor))
                        .setMessageColor(Color.parseColor(menuCallback.textColor))
                        .setPadding(DimenIds.overlay_paddingSmall)
                        .setTitle(menuCallback.activity.getResources().getString(StringIds2.overlay_notifications))
                        .setMessage(menuCallback.activity.getResources().getString(StringIds2.overlay_notifications_msg))
                        .setStyle(new b.n.a.a.b_2())
                        .setListener(new TabThreeDismissListener(this));

                // The seen-key is shared with the tab-two and notification overlays, so it appears
                // at most once across all three.
                if (!OverlayHelper.isOverlaySeen(menuCallback.activity, "overlay_menu_notification")) {
                    menuCallback.shownMenus.add(builder.show());
                    OverlayHelper.markOverlaySeen(menuCallback.activity, "overlay_menu_notification");
                } else {
                    // Nothing follows this overlay, so an already-seen one ends the sequence here.
                    menuCallback.listener.onDismiss();
                }
            }
        }
    }
}
