/*
 * Prompt listener that moves the sequence on to the prompt for navigation item 3. When the earlier
 * prompt reaches action id 9, 3 or 8, it dismisses that prompt and posts a TabThreeMenuRunnable
 * built from this object. Its final fields carry the activity, navigation bar, colors, shared
 * shownMenus list and DismissCallback to that runnable.
 */
package app.overlay;

import android.app.Activity;
import android.os.Handler;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import com.cybenex.ahbottomnavigation.AHBottomNavigation;

import java.util.ArrayList;

public final class TabThreeMenuCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {

    public final Activity activity;
    public final AHBottomNavigation navigation;
    public final String accentColor;
    public final String textColor;
    public final ArrayList shownMenus;
    public final OverlayHelper.DismissCallback listener;

    public TabThreeMenuCallback(final Activity activity, final AHBottomNavigation navigation, final String accentColor, final String textColor, final ArrayList shownMenus, final OverlayHelper.DismissCallback listener) {
        this.activity = activity;
        this.navigation = navigation;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.shownMenus = shownMenus;
        this.listener = listener;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt overlay, int actionId) {
        if (actionId == 9 || actionId == 3 || actionId == 8) {
            if (overlay != null)
                overlay.dismiss();

            // postDelayed counts milliseconds, so the runnable starts about 100 ms later on this
            // thread's looper, after this handler has returned.
            new Handler().postDelayed(new TabThreeMenuRunnable(this), 100);
        }
    }
}
