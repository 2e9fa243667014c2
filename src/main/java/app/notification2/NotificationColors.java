/*
 * Chooses notification colours, falling back to the caller's default when the notification's
 * colour is 0.
 */
package app.notification2;

import com.cybenex.ahbottomnavigation.notification.AHNotification;

public final class NotificationColors {

    public static int orBackgroundColor(AHNotification notification, int defaultColor) {
        int color = notification.getBackgroundColor();
        // 0 is also fully transparent black, so an explicitly transparent colour is replaced by
        // the default too.
        if (color == 0) return defaultColor;
        return color;
    }

    public static int orTextColor(AHNotification notification, int defaultColor) {
        int color = notification.getTextColor();
        if (color == 0) return defaultColor;
        return color;
    }
}
