/*
 * Shows a greeting screen for the current user. onCreate applies the saved language and then runs
 * setupGreeting. setupGreeting builds a greeting from the hour of day and the user name, colors
 * the header from the theme style map, and hands the text and a fade-in animation to a
 * GreetingThread. An intent extra can replace the text with an empty string, while the background
 * image and animation still run. The greeting time is saved after setup.
 */
package com.cybenex.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.resources2.ColorResources;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.activities.listeners.GreetingThread;
import app.base.ui.BaseActivity;
import app.base.ui.SurveyViewModel;
import app.helpers.ImageLoader;
import app.util.AppSettings;
import app.theme.ThemeUtils;
import app.helpers.AppUtils;
import app.ui.FontLoader;

import com.cybenex.util.Utilities;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class GreetingActivity extends BaseActivity<SurveyViewModel> {

    public RelativeLayout rlGreetings;
    public TextView tvGreetings;
    public ImageView ivGreetings;
    /**
     * Defaults to true and is overwritten from the intent extra when an intent exists.
     */
    public boolean showGreetingText = true;
    public String timeZoneId;
    public TimeZone timeZone;


    /**
     * loading intent extras into variables
     */
    public static TextView getGreetingTextView(GreetingActivity activity) {
        return activity.tvGreetings;
    }

    /**
     * A missing extra keeps the default true, so the text is shown.
     */
    public final void loadIntentExtras() {

        if (getIntent() != null) {

            showGreetingText = getIntent().getBooleanExtra("extra_show_greeting_text", true);
        }
    }

    /**
     * setup greeting activity
     */
    public final void setupGreeting() {
        // load the extras
        loadIntentExtras();

        // One Calendar instance supplies both the time zone and the hour, so the two always refer
        // to the same zone.
        Calendar c = Calendar.getInstance();
        timeZone = c.getTimeZone();
        timeZoneId = timeZone.getID();
        // The device time zone id, e.g. "Europe/Paris", is stored in AppSettings.timeZoneId.
        AppSettings.timeZoneId = timeZoneId;

        String bgImageUrl = AppSettings.getBgImageUrl(this);
        // The return value is not used.
        AppSettings.getLogoUrl(this);


        rlGreetings = findViewById(ViewIds.rlGreetings);
        tvGreetings = findViewById(ViewIds.tvGreetings);
        ivGreetings = findViewById(ViewIds.ivGreetings);
        tvGreetings.setTypeface(FontLoader.getInstance().loadRobotoThinFont(this));
        // Runs after the views are bound, because it writes to rlGreetings and tvGreetings.
        applyToolbarColors();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        Utilities.v("Greetings Hour", hour + "");
        String greeting = "";

        // Hours 5–11 give morning, 12–16 afternoon and 17–18 evening; 19 through 4 give the plain
        // hello. For example, hour 18 gives evening and hour 19 gives hello. The user name always
        // goes on the last line.
        if (hour >= 5 && hour < 12) {
            greeting += getString(StringResources.good) + "\n" + getString(StringResources.morning);
        } else if (hour >= 12 && hour < 17) {
            greeting += getString(StringResources.good) + "\n" + getString(StringResources.afternoon);
        } else if (hour >= 17 && hour < 19) {
            greeting += getString(StringResources.good) + "\n" + getString(StringResources.evening);
        } else {
            greeting += getString(StringResources.hello);
        }
        greeting += "\n" + HubAppHelper.getCurrentUserName(this);


        if (showGreetingText) {
            showGreeting(greeting, bgImageUrl);
        } else {
            showGreeting("", bgImageUrl);
        }

    }

    /**
     * apply top bar colors
     */
    public final void applyToolbarColors() {
        try {
            // Zero stands for "no color", so a style value that parses to 0 (fully transparent) is
            // treated as absent. A malformed color string makes parseColor throw, which also skips
            // every color set after it.
            int toolbar_background_color = 0;
            int toolbar_foreground_color = 0;
            HashMap<String, String> styleMap = ThemeUtils.loadStyleMap(this);
            if (styleMap != null && styleMap.containsKey("app_toolbar_background_color")) {
                toolbar_background_color = Color.parseColor(styleMap.get("app_toolbar_background_color"));
            }
            if (styleMap != null && styleMap.containsKey("app_toolbar_foreground_color")) {
                toolbar_foreground_color = Color.parseColor(styleMap.get("app_toolbar_foreground_color"));
            }
            // Changing Toolbar colors based on theme.
            if (toolbar_background_color != 0) {
                rlGreetings.setBackgroundColor(toolbar_background_color);
            }
            if (toolbar_foreground_color != 0) {
                tvGreetings.setTextColor(toolbar_foreground_color);
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }


    @Override
    public int getResourceId() {
        return LayoutIds.activity_greeting;
    }

    /**
     * show greeting text
     */
    public final void showGreeting(String greetingText, String bgImage) {
        if (!TextUtils.isEmpty(bgImage)) {
            // With a background image, the translucent backing and white text override any
            // foreground color applied from the style map.
            tvGreetings.setBackgroundColor(ContextCompat.getColor(this, ColorResources.transparent_black_greetings));
            tvGreetings.setTextColor(ContextCompat.getColor(this, ColorResources.white));
            ImageLoader.getInstance().loadInto(this, bgImage, ivGreetings);
        }


        // Fades from invisible to fully opaque over 3000 ms; the animation is passed to the thread
        // unstarted.
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(3000);

        // The text and animation go to a separately started thread, so setupGreeting returns right
        // away.
        GreetingThread thread = new GreetingThread(this, greetingText, fadeInAnimation);
        thread.start();

    }



    @Override
    public Class<SurveyViewModel> getViewModelClass() {
        return SurveyViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setupGreeting reads its strings.
        AppUtils.setAppLanguage(GreetingActivity.this, AppSettings.getLocale(GreetingActivity.this));
        setupGreeting();
        // Runs after setupGreeting has started the greeting thread.
        AppSettings.saveGreetingsTime(this);

    }

    @Override
    public void onPermissionGranted(int reqCode) {

    }

    @Override
    public void setContentVisible(boolean visible) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void loadData() {

    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

}
