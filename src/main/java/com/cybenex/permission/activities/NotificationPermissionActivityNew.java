/*
 * Prompts the user to turn on notifications and moves on once they are on. initViews tints the
 * views with the theme's button color and picks one of two title and subtitle pairs from a stored
 * skipped flag. Allow calls openAppSettings, while Skip stores that flag and closes the screen.
 * When a result comes back to onActivityResult and the system reports notifications enabled, the
 * notification configuration screen opens and this one finishes. onCreate applies the saved locale
 * before initViews, which reads the texts afterwards.
 */
package com.cybenex.permission.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseActivity;
import app.base.ui.SurveyViewModel;
import app.helpers.AppUtils;
import app.util.AppSettings;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.util.Utilities;

public class NotificationPermissionActivityNew extends BaseActivity<SurveyViewModel> {

    /**
     * These view references are assigned in initViews and stay null until onCreate has run it.
     */
    public ImageView ivPhone;
    public TextView tvTitle, tvSubTitle, tvSkip;
    public Button btnAllow;

    @Override
    public int getResourceId() {
        return LayoutIds.activity_notification_permission;
    }

    @Override
    public Class getViewModelClass() {
        return SurveyViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public void setContentVisible(boolean status) {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The check ignores requestCode and resultCode and reads the system's current notification
        // state, so returning with notifications still off leaves this prompt open.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_is_from_flow", true);
            AppContentActivity.start(this, AppContentActivity.ScreenType.NOTIFICATION_CONFIGURATION, bundle);
            // Finishing after the start removes this prompt from the back stack, so pressing back
            // on the configuration screen does not return here.
            finish();
        }
    }


    public final void initViews() {
        Utilities.setUpStatusBarColor(this);
        ivPhone = findViewById(ViewIds.ivPhone);
        tvTitle = findViewById(ViewIds.tvTitle);
        tvSubTitle = findViewById(ViewIds.tvSubTitle);
        btnAllow = findViewById(ViewIds.btnAllow);
        tvSkip = findViewById(ViewIds.tvSkip);

        // The button background color also colors the skip text and tints the phone icon, so all
        // three follow one theme value.
        ThemeUtils.setBackgroundAndTextColor(btnAllow, ThemeUtils.getButtonBackgroundColor(this), ThemeUtils.getButtonForegroundColor(this));
        tvSkip.setTextColor(ThemeUtils.getButtonBackgroundColor(this));
        ivPhone.setColorFilter(ThemeUtils.getButtonBackgroundColor(this));

        // The skip branch of onClick writes this key as true, so once skipped the screen shows the
        // dont_miss_out texts instead of the get_notified ones.
        if (!AppSettings.readBoolean(this, "permission_flow_notification_skipped")) {
            tvTitle.setText(getResources().getString(StringResources.get_notified));
            tvSubTitle.setText(getResources().getString(StringResources.get_notified_text));
        } else {
            tvTitle.setText(getResources().getString(StringResources.dont_miss_out));
            tvSubTitle.setText(getResources().getString(StringResources.dont_miss_out_text));
        }

        btnAllow.setOnClickListener(new DebouncedClickListener(this));
        tvSkip.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btnAllow) {
            openAppSettings();
        } else if (v.getId() == ViewIds.tvSkip) {
            // Stored before finish so that the next visit picks the alternate texts in initViews.
            AppSettings.saveBoolean(this, "permission_flow_notification_skipped", true);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A locale failure is only logged, so the views are still built.
            AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
        } catch (Exception e) {
            Log(e);
        }
        initViews();
    }
}
