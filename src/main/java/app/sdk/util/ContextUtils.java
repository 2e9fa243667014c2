/*
 * Checks run from the most specific case down: null counts as dead, an Activity is checked
 * directly, and a wrapper is unwrapped one level and checked again.
 */
package app.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Tells whether a context can still be used to load images into its views: an activity must be
 * neither finishing nor destroyed; a wrapper is judged by the activity it wraps.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            return isContextAlive(((ContextWrapper) context).getBaseContext());
        }
        // Any other context, such as an application context or a wrapper whose base is not an
        // Activity, counts as alive.
        return true;
    }
}
