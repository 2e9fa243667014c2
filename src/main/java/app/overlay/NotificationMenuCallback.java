/*
 * Prompt listener that moves the sequence on to the notification prompt. When the earlier prompt
 * reaches action id 9, 3 or 8, it dismisses that prompt and posts a NotificationMenuRunnable built
 * from this object. Its final fields carry the navigation bar, activity, colors, shared list of
 * shown prompts and final DismissCallback to that runnable and its dismiss listener.
 */
package app.overlay;

import android.app.Activity;
import android.os.Handler;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import com.cybenex.ahbottomnavigation.AHBottomNavigation;

import java.util.ArrayList;

public final class NotificationMenuCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {

    public final AHBottomNavigation navigation;
    public final Activity activity;
    public final String accentColor;
    public final String textColor;
    public final OverlayHelper.DismissCallback listener;
    public final ArrayList shownMenus;

    public NotificationMenuCallback(final AHBottomNavigation navigation, final Activity activity, final String accentColor, final String textColor, final OverlayHelper.DismissCallback listener, final ArrayList shownMenus) {
        this.navigation = navigation;
        this.activity = activity;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.listener = listener;
        this.shownMenus = shownMenus;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt overlay, int actionId) {
        if (actionId == 9 || actionId == 3 || actionId == 8) {
            if (overlay != null)
                overlay.dismiss();

            // postDelayed takes milliseconds, so the next prompt is built about 100 ms later on
            // this thread's looper, after this handler has returned, not during it.
            new Handler().postDelayed(new NotificationMenuRunnable(this), 100);
        }
    }
}
