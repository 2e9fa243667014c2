/*
 * Holds static screen helpers for activities. setAppLocale, which setup wraps, applies the shared
 * static field language to a context's resources. adjustDensity rewrites the activity's live
 * DisplayMetrics so layouts are sized against a fixed design width, and resetDensity writes the
 * system values back, so the two are meant to be used as a pair. hideKeyboard dismisses the soft
 * keyboard from the activity's decor view, and Log formats a throwable's first stack frame into a
 * message passed to logDebug. hideKeyboard, Log and setAppLocale catch their own exceptions
 * instead of passing them to callers.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class DensityUtils {

    /**
     * Language code read by setAppLocale and matched case-insensitively against the supported
     * codes; an empty or unrecognised value leaves the resources unchanged.
     */
    public static String language = "en";

    public static void logDebug(String tag, String message) {}

    /**
     * Does nothing for a null activity. The keyboard is hidden only when the input method is
     * accepting text and the decor view has a window token, because hideSoftInputFromWindow needs
     * that token. HIDE_NOT_ALWAYS leaves open a keyboard the user explicitly showed.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            try {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isAcceptingText() && activity.getWindow() != null && activity.getWindow().getDecorView() != null && activity.getWindow().getDecorView().getWindowToken() != null) {
                    inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Builds the message from the class name and line number of the first stack frame plus the
     * message text, and uses a fixed text when the message is empty. A null throwable or an empty
     * stack trace throws here, and the catch then prints that stack trace.
     */
    public static void Log(Throwable e) {
        try {
            if (!TextUtils.isEmpty(e.getMessage())) {
                logDebug("Solve this Exception", String.format(Locale.getDefault(), "Class name : %1$s, Line No: %2$d, Exception : %3$s", e.getStackTrace()[0].getClassName(), e.getStackTrace()[0].getLineNumber(), e.getMessage()));
            } else {
                logDebug("Solve this Exception", "Exception occur");
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    /**
     * Multiplies dp by the density of the given resources and truncates toward zero: 10.5 dp at
     * density 2.0 gives 21 px, and 10.3 dp at 3.0 gives 30 (30.9 cut down). When passed the
     * activity's resources, the result follows the scaling adjustDensity applies.
     */
    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static void setAppLocale(Context context) {
        try {
            if (!TextUtils.isEmpty(language)) {
                Resources resources = context.getResources();
                Configuration conf = resources.getConfiguration();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Locale myLocale = null;
                // Plain language codes map to a language-only Locale. The Chinese codes below need
                // an explicit country, and bare zh is treated as zh-CN.
                if (language.equalsIgnoreCase("en") || language.equalsIgnoreCase("nl") || language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("de") || language.equalsIgnoreCase("it") || language.equalsIgnoreCase("ja") || language.equalsIgnoreCase("ko") || language.equalsIgnoreCase("pt") || language.equalsIgnoreCase("ru") || language.equalsIgnoreCase("es")) {
                    myLocale = new Locale(language);
                } else if (language.equalsIgnoreCase("zh-TW")) {
                    myLocale = new Locale("zh", "TW");
                } else if (language.equalsIgnoreCase("zh-CN") || language.equalsIgnoreCase("zh")) {
                    myLocale = new Locale("zh", "CN");
                }
                if (myLocale != null) {
                    // Also changes the JVM default locale, so later Locale.getDefault() calls,
                    // such as the one in Log, follow the app language.
                    Locale.setDefault(myLocale);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        conf.setLocale(myLocale);
                        context.createConfigurationContext(conf);
                    }
                    // This assignment and updateConfiguration run on every API level, so the
                    // passed context's own resources pick up the locale in place.
                    conf.locale = myLocale;
                    resources.updateConfiguration(conf, dm);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /** Applies the app language to the screen's resources before its views are made. */
    public static void setup(Context context) {
        setAppLocale(context);
    }

    /** Width, in dp, that layouts of the picker screens are designed for. */
    public static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Scales the activity's density so that the screen is DESIGN_WIDTH_DP wide, so dp sizes keep
     * their proportions on every screen; resetDensity undoes it.
     */
    public static void adjustDensity(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Density is chosen so that the full screen width equals DESIGN_WIDTH_DP: 1080 px wide
        // gives 1080 / 360 = 3.0, and 720 px gives 2.0.
        float density = system.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font scale, because system scaledDensity / density is that scale: a
        // 1.15 font scale at the new density 3.0 gives 3.45.
        float scaledDensity = density * (system.scaledDensity / system.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // 160 is the baseline dpi at density 1.0, so density 3.0 gives 480.
        metrics.densityDpi = (int) (160 * density);
    }

    /** Restores the device's own density on the activity's resources. */
    public static void resetDensity(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = system.density;
        metrics.scaledDensity = system.scaledDensity;
        metrics.densityDpi = system.densityDpi;
    }
}
