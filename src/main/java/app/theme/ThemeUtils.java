/*
 * Holds app-wide theme state and helpers that apply it to views. A static map of color strings,
 * decoded from JSON that AppSettings keeps, feeds the color getters, which fall back to color
 * resources when a key is missing or unparsable. The setters recolor a view by mutating its own
 * background drawable and, for text views, its text color. Each initToolbar method loads the map
 * on an I/O thread and copies the toolbar colors into primaryColor and toolbarTextColor. It then
 * hands completion to a toolbar observer on the main thread, so that observer runs after the new
 * values are written. The class also creates and stores the device id and formats highlighted text
 * and badge counts.
 */
package app.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import app.resources2.ColorResources;
import app.base.ui.BaseFragment;
import app.util.AppSettings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.cybenex.util.Utilities;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.UUID;

public class ThemeUtils {

    /**
     * Shared by every getter and init method and replaced wholesale by loadStyleMap. Values are
     * color strings that Color.parseColor accepts, such as "#1e88e5". It can become null when Gson
     * decodes a null or empty JSON string, hence the null checks in the readers.
     */
    public static HashMap<String, String> styleMap = new HashMap<>();
    /**
     * Starts as the default blue and is overwritten from "app_toolbar_background_color" by the
     * init methods. setBorderAndTextColor uses it as the text fallback, and clearStyles sets it to
     * 0, which is fully transparent.
     */
    public static int primaryColor = Color.parseColor("#1e88e5");

    /**
     * Overwritten from "app_toolbar_foreground_color" by the init methods and reset to 0 by
     * clearStyles.
     */
    public static int toolbarTextColor = Color.WHITE;

    /**
     * The name is a path relative to the app's assets folder, for example "fonts/x.ttf".
     */
    public static Typeface loadTypeface(Context context, String typeface) {


        AssetManager am = context.getAssets();
        Typeface tf = Typeface.createFromAsset(am, typeface);
        return tf;
    }


    /**
     * Returns the styled color when the key exists. A malformed value makes parseColor throw, and
     * that exception is logged here so the resource default is returned instead.
     */
    public static int getButtonBackgroundColor(Context context) {
        int defaultColor = context.getResources().getColor(ColorResources.blue_default);
        try {


            if (styleMap != null) {
                if (styleMap.containsKey("app_button_background_color"))
                    return Color.parseColor(styleMap.get("app_button_background_color"));
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
        return defaultColor;
    }

    public static void setBackgroundFillColor(View view, int color) {
        try {
            // Only GradientDrawable backgrounds change; any other background type is left as is.
            // mutate() gives this view its own drawable state, so views that share the same
            // drawable resource keep their color.
            if (view.getBackground() instanceof GradientDrawable) {
                GradientDrawable bg = (GradientDrawable) view.getBackground().mutate();
                bg.setColor(color);
                Utilities.e("bg", color + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static int getButtonForegroundColor(Context context) {
        int defaultColor = context.getResources().getColor(ColorResources.white);
        try {


            if (styleMap != null) {
                if (styleMap.containsKey("app_button_foreground_color"))
                    return Color.parseColor(styleMap.get("app_button_foreground_color"));
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
        return defaultColor;
    }


    public static void setBackgroundStrokeColor(View view, int color) {
        try {

            if (view.getBackground() instanceof GradientDrawable) {
                GradientDrawable bg = (GradientDrawable) view.getBackground().mutate();
                // Draws a 1dp solid stroke, converted to pixels for the screen density.
                bg.setStroke(Utilities.dpToPx(1, view.getResources()), color);
                Utilities.e("bg", color + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static int getToolbarBackgroundColor(Context context) {

        int defaultColor = context.getResources().getColor(ColorResources.blue_default);
        try {

            if (styleMap != null) {
                if (styleMap.containsKey("app_toolbar_background_color"))
                    return Color.parseColor(styleMap.get("app_toolbar_background_color"));
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return defaultColor;
    }


    /**
     * Draws the same 1dp stroke as setBackgroundStrokeColor, without the debug log and with
     * failures sent to both outputs.
     */
    public static void setBorderColor(View view, int color) {

        try {
            if (view.getBackground() instanceof GradientDrawable) {
                GradientDrawable bg = (GradientDrawable) view.getBackground().mutate();
                bg.setStroke(Utilities.dpToPx(1, view.getResources()), color);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }

    }

    public static int getToolbarForegroundColor(Context context) {
        int defaultColor = context.getResources().getColor(ColorResources.white);
        try {


            if (styleMap != null) {
                if (styleMap.containsKey("app_toolbar_foreground_color"))
                    return Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
        return defaultColor;
    }


    public static void setBorderTint(View view, int color) {
        try {
            if (view.getBackground() instanceof GradientDrawable) {
                GradientDrawable bg = (GradientDrawable) view.getBackground().mutate();
                // Makes a dashed stroke, 5dp dash and 5dp gap, whose width is the drawable's
                // intrinsic width.
                bg.setStroke(bg.getIntrinsicWidth(), color, Utilities.dpToPx(5, view.getResources()), Utilities.dpToPx(5, view.getResources()));
            } else {
                // Backgrounds that are not a GradientDrawable get the color as a tint over the
                // whole drawable instead.
                view.getBackground().mutate().setTint(color);
                try {
                    GradientDrawable bg = (GradientDrawable) view.getBackground().mutate();
                    bg.setStroke(bg.getIntrinsicWidth(), color);
                } catch (Exception e) {
                    Utilities.Log(e);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
    }


    /**
     * Expects a StateListDrawable whose first state is a LayerDrawable with a GradientDrawable at
     * layer index 1. Any other structure throws a cast or index exception, which is printed and
     * ends the method.
     */
    public static void setStateListColors(View view, int bgColor, int lineColor, int strokeWidth) {

        try {
            if (view.getBackground() instanceof StateListDrawable) {
                // second layer of the first state's layer list
                StateListDrawable bg = (StateListDrawable) view.getBackground().mutate();
                // mutate() gives this view its own constant state and children, so edits here do
                // not reach other views built from the same drawable resource.
                DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) bg.getConstantState();
                // Index 0 is the first state item declared in the selector.
                Drawable[] drawableItems = dcs.getChildren();
                LayerDrawable selected = (LayerDrawable) drawableItems[0];
                GradientDrawable drawable = (GradientDrawable) selected.getDrawable(1);
                // A stroke width of 0 or less keeps the shape's existing stroke and changes only
                // the fill.
                if (strokeWidth > 0)
                    drawable.setStroke(strokeWidth, lineColor);
                drawable.setColor(bgColor);


                if (view instanceof Button) {
                    ((Button) view).setTextColor(lineColor);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBackgroundAndTextColor(View view, int backgroundColor, int foreGroundColor) {
        try {
            // Button extends TextView, so either branch sets the text color. Views whose
            // background is not a GradientDrawable get neither the fill nor the text color.
            if (view.getBackground() instanceof GradientDrawable) {
                GradientDrawable bg = (GradientDrawable) view.getBackground().mutate();
                bg.setColor(backgroundColor);

                if (view instanceof Button)
                    ((Button) view).setTextColor(foreGroundColor);
                else if (view instanceof TextView)
                    ((TextView) view).setTextColor(foreGroundColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBorderAndTextColor(View view, int color) {

        try {
            if (view.getBackground() instanceof GradientDrawable) {
                GradientDrawable bg = (GradientDrawable) view.getBackground().mutate();
                bg.setStroke(Utilities.dpToPx(1, view.getResources()), color);

                // white text would vanish on the light background, so fall back to the primary color
                if (view instanceof Button)
                    if (color != Color.WHITE)
                        ((Button) view).setTextColor(color);
                    else
                        ((Button) view).setTextColor(primaryColor);
                else if (view instanceof TextView) {
                    // The check is an exact match with opaque white, so a translucent white such
                    // as 0x80FFFFFF is still used as the text color.
                    if (color != Color.WHITE)
                        ((TextView) view).setTextColor(color);
                    else
                        ((TextView) view).setTextColor(primaryColor);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }

    }

    /**
     * Reads the stored JSON and decodes it into a HashMap, using the current map's class as the
     * target type. The null guard ensures that getClass() has an object to act on. If decoding
     * throws, the previous map stays in place. The method returns the shared field itself, so
     * callers that assign the result back to styleMap are simply storing the same reference.
     */
    public static HashMap<String, String> loadStyleMap(Context context) {


        try {
            Gson gson = new Gson();
            String style = AppSettings.getStyleHashMap(context);

            if (styleMap == null)
                styleMap = new HashMap<>();

            styleMap = gson.fromJson(style, styleMap.getClass());


        } catch (Exception e) {
            Utilities.d("style", e.getMessage());
            Utilities.Log(e);
        }
        return styleMap;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status bar height resource by name. The method returns 0 when
        // the lookup finds nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The colors are reset only when a map exists. With a null map, primaryColor and
     * toolbarTextColor keep their current values.
     */
    public static void clearStyles() {
        if (styleMap != null) {
            primaryColor = 0;
            toolbarTextColor = 0;
            styleMap.clear();
        }
    }


    /**
     * The style load runs on the I/O scheduler, and the observer is notified on the main thread. A
     * malformed color string throws inside the action, so the observer receives onError instead of
     * completion.
     */
    public static void initToolbarStyle(Context context, Toolbar toolbar) {
        Completable.fromAction(() -> {


            styleMap = loadStyleMap(context);
                if(styleMap!=null)
                {
                    if (styleMap.containsKey("app_toolbar_background_color"))
                        primaryColor = Color.parseColor(styleMap.get("app_toolbar_background_color"));
                    if (styleMap.containsKey("app_toolbar_foreground_color"))
                        toolbarTextColor= Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
                }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToolbarHideNavObserver(context, toolbar));
    }


    /**
     * Uses the same load-and-copy step as initToolbarStyle, then passes the toolbar, the text and
     * the context to an InteractionDetailsObserver.
     */
    public static void initToolbarText(Context context, Toolbar toolbar, String text) {
        Completable.fromAction(() -> {


            styleMap = loadStyleMap(context);
            if(styleMap!=null)
            {
                if (styleMap.containsKey("app_toolbar_background_color"))
                    primaryColor = Color.parseColor(styleMap.get("app_toolbar_background_color"));
                if (styleMap.containsKey("app_toolbar_foreground_color"))
                    toolbarTextColor= Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InteractionDetailsObserver(toolbar, text, context
                ));
    }

    /**
     * Uses the same load-and-copy step, then passes the context, the toolbar and the label text to
     * a ToolbarBackButtonObserver.
     */
    public static void initToolbarLabel(Context context, Toolbar toolbar, String text) {
        Completable.fromAction(() -> {


            styleMap = loadStyleMap(context);
            if(styleMap!=null)
            {
                if (styleMap.containsKey("app_toolbar_background_color"))
                    primaryColor = Color.parseColor(styleMap.get("app_toolbar_background_color"));
                if (styleMap.containsKey("app_toolbar_foreground_color"))
                    toolbarTextColor= Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToolbarBackButtonObserver(context,toolbar,text));
    }


    /**
     * A cached id is reused across launches. Otherwise a new one is built as ANDROID_ID, an
     * underscore and a random UUID, for example "a1b2_3f2c…", and saved. In both cases it is
     * published in AppSettings.deviceId.
     */
    public static void initDeviceId(Context context) {
        // read from cache ...
        String existingId = AppSettings.readSecureString(context, "app_device_id_key");
        if (TextUtils.isEmpty(existingId)) {
            existingId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "_" + UUID.randomUUID();
            // save device id..
            AppSettings.saveSecureString(context, "app_device_id_key", existingId);
        }
        AppSettings.deviceId = existingId;
        Utilities.e("Deviceid_login", AppSettings.deviceId);
    }


    /**
     * Uses the same load-and-copy step, then passes the header, foreHead text and isSpecial flag
     * to an InteractionHeaderObserver.
     */
    public static void initToolbarWithTexts(Context context, Toolbar toolbar, String header, String foreHead, boolean isSpecial) {
        Completable.fromAction(() -> {


            styleMap = loadStyleMap(context);
            if(styleMap!=null)
            {
                if (styleMap.containsKey("app_toolbar_background_color"))
                    primaryColor = Color.parseColor(styleMap.get("app_toolbar_background_color"));
                if (styleMap.containsKey("app_toolbar_foreground_color"))
                    toolbarTextColor= Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InteractionHeaderObserver(toolbar, header, context, foreHead, isSpecial
                ));
    }

    /**
     * Scales the color's existing alpha and keeps its RGB channels. For an opaque color (alpha
     * 255) with ratio 0.5, round(127.5) gives 128.
     */
    public static int withAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    /**
     * Uses the same load-and-copy step, then passes the activity, the sender name and the group
     * flag to a ToolbarInteractionTitleObserver.
     */
    public static void initToolbarWithFlag(AppCompatActivity context, Toolbar toolbar, String messageFrom, boolean isGroupMember ) {
        Completable.fromAction(() -> {


            styleMap = loadStyleMap(context);
            if(styleMap!=null)
            {
                if (styleMap.containsKey("app_toolbar_background_color"))
                    primaryColor = Color.parseColor(styleMap.get("app_toolbar_background_color"));
                if (styleMap.containsKey("app_toolbar_foreground_color"))
                    toolbarTextColor= Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToolbarInteractionTitleObserver
                        (context,toolbar,messageFrom,isGroupMember));
    }

    /**
     * Unlike the other init methods, any exception in the action is caught and logged. A bad color
     * string therefore still leads to completion, and the observer runs with whatever colors were
     * set before the failing line.
     */
    public static void initToolbarAsync( Context context, Toolbar toolbar, String title) {
        Completable.fromAction(() -> {
            try {
                styleMap = loadStyleMap(context);
                if(styleMap!=null)
                {
                    if (styleMap.containsKey("app_toolbar_background_color"))
                        primaryColor = Color.parseColor(styleMap.get("app_toolbar_background_color"));
                    if (styleMap.containsKey("app_toolbar_foreground_color"))
                        toolbarTextColor = Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
                }


            } catch (Exception e) {
                Utilities.Log(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToolbarTransparentObserver(context, toolbar, title));
    }

    /**
     * Reads the context from the fragment when the action runs on the I/O thread, then passes the
     * fragment and team name to a DashboardToolbarObserver.
     */
    public static void initToolbarFromView( BaseFragment baseFragment, Toolbar toolbar, String tempTeamName) {
        Completable.fromAction(() -> {


            styleMap = loadStyleMap(baseFragment.getContext());
            if(styleMap!=null)
            {
                if (styleMap.containsKey("app_toolbar_background_color"))
                    primaryColor = Color.parseColor(styleMap.get("app_toolbar_background_color"));
                if (styleMap.containsKey("app_toolbar_foreground_color"))
                    toolbarTextColor = Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DashboardToolbarObserver
                        (baseFragment, toolbar, tempTeamName));

    }

    /**
     * Colors every non-overlapping, case-sensitive occurrence of the key. The third argument is
     * used directly as a color value, not resolved as a resource.
     */
    public static Spannable highlightText(String mainString, String textToHightlight, int hignlightTextColourResource) {

        Spannable highlightedStringToReturn = new SpannableString(mainString);

        // an empty key would match at the same index forever
        if (textToHightlight.isEmpty()) return highlightedStringToReturn;

        int iStart = 0;

        while (iStart >= 0) {
            iStart = mainString.indexOf(textToHightlight, iStart);

            if (iStart < 0) break;

            highlightedStringToReturn.setSpan(new ForegroundColorSpan
                            (hignlightTextColourResource),
                    iStart, iStart + textToHightlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the match, so in "aaa" with key "aa" only the
            // span 0 to 2 is colored.
            iStart += textToHightlight.length();
        }

        return highlightedStringToReturn;
    }

    /**
     * Zero and negative counts give "0", and 1 to 99 give the digits. A count of 100 or more, for
     * example 150, gives "99+".
     */
    public static String formatBadgeCount(int mBadgeCount) {
        String badgeCount = "0";
        if (mBadgeCount > 0 && mBadgeCount < 100) {

            badgeCount = mBadgeCount + "";

        } else if (mBadgeCount > 99) {

            badgeCount = "99+";
        }
        return badgeCount;
    }


    public static void tintFabIcon(FloatingActionButton fabScanDisc) {

        try {
            Drawable drawable = fabScanDisc.getDrawable();
            // When the FAB has no icon, neither the icon tint nor the background tint is applied.
            if (drawable != null) {

                // The wrapped and mutated icon is tinted with the button foreground color and set
                // back on the button. The background takes the button background color as a
                // single-state tint list.
                Drawable wrapped = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrapped.mutate(), ThemeUtils.getButtonForegroundColor(fabScanDisc.getContext()));
                fabScanDisc.setImageDrawable(wrapped);
                ColorStateList colors = ColorStateList.valueOf(ThemeUtils.getButtonBackgroundColor(fabScanDisc.getContext()));
                fabScanDisc.setBackgroundTintList(colors);
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void restoreDeviceId(Context context) {
        String deviceId = AppSettings.getDeviceId(context);
        // An empty stored id is replaced by a newly generated ANDROID_ID plus UUID value, which is
        // published and saved.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "_" + UUID.randomUUID();
            AppSettings.deviceId = deviceId;
            AppSettings.saveSecureString(context, "app_device_id_key", deviceId);
        } else {
            // The assignment inside the call reads the stored id again, sets AppSettings.deviceId
            // to it, and writes the same value back under the secure key.
            AppSettings.saveSecureString(context, "app_device_id_key", AppSettings.deviceId = AppSettings.getDeviceId(context));
        }
    }

    public static void tintImageView(ImageView imageview, int foreGroundColor) {
        try {
            Drawable drawable = imageview.getDrawable();
            if (drawable != null) {
                // The wrapped drawable is mutated before tinting, so other users of the same
                // drawable keep their color.
                Drawable wrapped = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrapped.mutate(), foreGroundColor);
                imageview.setImageDrawable(wrapped);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
