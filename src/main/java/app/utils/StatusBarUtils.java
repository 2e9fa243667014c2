/*
 * Colors and configures the system bars of an activity's window. The Activity overloads check the
 * API level and forward to the Window overloads. Those set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
 * before the color, because the window draws bar backgrounds only with that flag.
 * setLightStatusBar tries two vendor-specific reflective flags in turn and, once one succeeds,
 * also applies the standard light status bar flag on API 23 and above. The reflective helpers
 * return false when the fields or methods they look up do not exist.
 */
package app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Runs only on API 21 and above, because setTranslucentWindow calls setNavigationBarColor,
     * which first appeared at that level.
     */
    public static void setTranslucentBars(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentWindow(activity.getWindow());
        }
    }


    /**
     * Has no version check of its own; callers on older API levels must guard the call as the
     * Activity overload does.
     */
    public static void setNavigationBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    public static void setStatusBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNavigationBarColor(activity.getWindow(), color);
        }
    }


    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(activity.getWindow(), color);
        }
    }


    public static boolean setLightStatusBar(Activity activity, boolean dark) {
        return setLightStatusBar(activity.getWindow(), dark);
    }

    /**
     * <p>Switches the status bar icons to a dark or light color, trying the MIUI and Flyme
     * specific flags first and then the Android 6.0+ system UI flag.</p>
     *
     * @param window the window of the activity
     */
    public static boolean setLightStatusBar(Window window, boolean dark) {
        // When a vendor flag succeeds, the standard flag is applied too and its result is ignored,
        // so true comes back even below API 23. Otherwise the result is that of
        // setDarkStatusBarFlag alone, which is false below API 23.
        if (setMiuiDarkStatusBar(window, dark)) {
            setDarkStatusBarFlag(window, dark);
            return true;
        }
        if (setMeizuDarkStatusBar(window, dark)) {
            setDarkStatusBarFlag(window, dark);
            return true;
        }
        return setDarkStatusBarFlag(window, dark);
    }

    /**
     * Lets content lay out behind the navigation bar and makes that bar transparent. LAYOUT_STABLE
     * keeps insets steady when bars show or hide. Existing visibility flags are kept by OR-ing,
     * and the status bar is left as is.
     */
    public static void setTranslucentWindow(Window window) {
        View decorView = window.getDecorView();
        int systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | systemUiFlags);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * MIUI specific dark status bar flag, set through reflection.
     */
    @SuppressWarnings("unchecked")
    public static boolean setMiuiDarkStatusBar(Window window, boolean dark) {
        Class<? extends Window> clazz = window.getClass();
        try {
            int flag;
            // The class and the field are both looked up by name; if either is absent, the
            // exception lands in the catch and false is returned.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // For a static field the argument to getInt is ignored.
            flag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                method.invoke(window, flag, flag);//黑色字体
            } else {
                method.invoke(window, 0, flag);//清除黑色字体
            }
            return true;
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * Flyme specific dark status bar flag, set through reflection.
     */
    public static boolean setMeizuDarkStatusBar(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields are reached with getDeclaredField plus setAccessible, whatever their
            // access. On a framework without them, getDeclaredField throws and the method returns
            // false.
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // OR sets the dark-icon bit, and AND with its complement clears only that bit,
                // leaving the other flags intact.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The modified LayoutParams only take effect once they are handed back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 and gives dark icons for a light bar, so
     * dark=true sets it. Other visibility flags are preserved by read-modify-write.
     */
    public static boolean setDarkStatusBarFlag(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (dark) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
            return true;
        } else {
            return false;
        }
    }
}
