/*
 * Lets the user enter an access key and starts the domain lookup for it. onCreate applies a
 * language, reads a ShareIntentData parcel from the intent and binds the views. It then registers
 * three observers on the view model's error, loading-state and domain data. A submit click or a
 * keyboard editor action leads to submitAccessCode. It strips an optional environment prefix from
 * the key, selects the server environment and calls loadDomain. The static helpers give the
 * listener and observer classes, which receive this activity, access to its fields and methods.
 */
package com.cybenex.app.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.resources2.ColorResources;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.language.LanguageAdapter;
import app.activities.listeners.EnterKeyClickListener;
import app.activities.listeners.EnterKeyDialogDismissListener;
import app.activities.listeners.EnterKeyDomainDialogListener;
import app.activities.listeners.EnterKeyDomainObserver;
import app.activities.listeners.EnterKeyEditorActionListener;
import app.activities.listeners.EnterKeyErrorObserver;
import app.activities.listeners.EnterKeyItemSelectListener;
import app.activities.listeners.EnterKeySpinnerSelectionRunnable;
import app.activities.listeners.EnterKeyStateObserver;
import app.viewmodel.DomainViewModel;
import app.base.ui.BaseActivity;
import app.model3.ListItem;
import app.utils.DensityUtils;
import app.util.AppSettings;
import app.helpers.AppUtils;
import app.helpers.RelativeDateFormatter;
import app.ui.DebouncedClickListener;

import com.cybenex.app.model.DomainModel;
import com.cybenex.base.ShareIntentData;
import com.cybenex.util.Utilities;

import java.util.Locale;

public class EnterKeyScreenActivity extends BaseActivity<DomainViewModel> {

    /**
     * Stays null until onCreate reads the parcel extra, and is also null when the intent carries
     * no such extra.
     */
    public ShareIntentData shareIntentData = null;
    public TextView tvGreetHello;
    public TextView tvGreetStart;
    public TextView tvSubmit;
    public EditText etKey;
    public TextView tvRequestSupport;
    public LanguageAdapter languageAdapter;
    public ImageView ivSpinnerOpener;
    public Spinner languageSpinner;
    public TextView tvSupportTitle;
    public TextView tvVersionTitle;
    public TextView tvVersionText;
    /**
     * Written only by applyLanguage and read by selectCurrentLanguage to pick the spinner row.
     */
    public String languageCode;

    /**
     * Built once per instance around this activity; setupLanguageSpinner detaches every listener
     * from the spinner before it sets the selection.
     */
    public final AdapterView.OnItemSelectedListener itemSelectedListener = new EnterKeyItemSelectListener(this);

    /**
     * Static bridges like this one take the activity as a parameter, so callers holding only a
     * reference can reach its members.
     */
    public static Spinner getLanguageSpinner(EnterKeyScreenActivity activity) {
        return activity.languageSpinner;
    }

    public static ShareIntentData getShareIntentDataFrom(EnterKeyScreenActivity activity) {
        return activity.shareIntentData;
    }

    public static void submitAccessCodeFrom(EnterKeyScreenActivity activity) {
        activity.submitAccessCode();
    }

    public static void saveLanguageFrom(EnterKeyScreenActivity activity, String language) {
        activity.saveLanguage(language);
    }

    /** The domain lookup is running: the loading dialog shows. */
    public static void showLoadingFrom(EnterKeyScreenActivity activity) {
        activity.applyThemeColor();
    }

    /** The domain lookup has ended: the loading dialog goes away. */
    public static void hideLoadingFrom(EnterKeyScreenActivity activity) {
        activity.sendAnalytics();
    }

    /**
     * The key belongs to a company with its own app (appType other than 1): the user is offered
     * its download page.
     */
    public static void promptDownloadFrom(EnterKeyScreenActivity activity, DomainModel domainModel) {
        // Builds and shows a new dialog on each call. The positive button hands domainModel to its
        // listener and the negative button gets a dismiss listener. Unlike showDownloadDialog, the
        // button text colors are left as the theme sets them.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(StringResources.msg_download_organization_app))
                .setPositiveButton(activity.getString(StringResources.download), new EnterKeyDomainDialogListener(activity, domainModel))
                .setNegativeButton(activity.getString(StringResources.cancel), new EnterKeyDialogDismissListener(activity))
                .show();
    }

    /**
     * These four report helpers all pass the exception to the inherited Log method.
     */
    public static void reportError(EnterKeyScreenActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void reportThrowable(EnterKeyScreenActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void reportException(EnterKeyScreenActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void reportFailure(EnterKeyScreenActivity activity, Exception e) {
        activity.Log(e);
    }

    @Override
    public Class<DomainViewModel> getViewModelClass() {
        return DomainViewModel.class;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup shares one try block, so a failure in one step skips the steps after it. For
        // example, if bindViews throws, none of the three observers is registered.
        try {
            // applying the app language
            AppUtils.setAppLanguage(EnterKeyScreenActivity.this, Utilities.getLanguageCode(this));

            // getting the share data from intent
            shareIntentData = getIntent().getParcelableExtra("extra_param_result_key");

            bindViews();
            observeDomainResult();
            observeAppConfig();
            observeLoadingState();
        } catch (Exception e) {
            Log(e);
        }

    }

    // observing for errors
    public final void observeDomainResult() {
        // Despite the method name, this registers the observer on the error data.
        viewModel.getError().observe(this, new EnterKeyErrorObserver(this));
    }


    // observing for loading state
    public final void observeAppConfig() {
        // Despite the method name, this registers the observer on the loading-state data.
        viewModel.getLoadingState().observe(this, new EnterKeyStateObserver(this));
    }

    /**
     * views binging and initialization
     */
    public final void bindViews() {
        // Each id must exist in the layout returned by getResourceId; a null view fails at its
        // setOnClickListener call, and onCreate catches that.
        tvGreetHello = findViewById(ViewIds.tvGreetHello);
        tvGreetStart = findViewById(ViewIds.tvGreetStart);
        etKey = findViewById(ViewIds.etKey);
        tvSubmit = findViewById(ViewIds.tvSubmit);
        tvSupportTitle = findViewById(ViewIds.tvSupportTitle);
        tvRequestSupport = findViewById(ViewIds.tvRequestSupport);
        tvVersionTitle = findViewById(ViewIds.tvVersionTitle);
        tvVersionText = findViewById(ViewIds.tvVersionText);
        // The eight views route clicks through a debounced wrapper to this activity's onClick,
        // which acts only for tvSubmit and tvRequestSupport.
        tvGreetHello.setOnClickListener(new DebouncedClickListener(this));
        tvGreetStart.setOnClickListener(new DebouncedClickListener(this));
        etKey.setOnClickListener(new DebouncedClickListener(this));
        tvSubmit.setOnClickListener(new DebouncedClickListener(this));
        tvSupportTitle.setOnClickListener(new DebouncedClickListener(this));
        tvRequestSupport.setOnClickListener(new DebouncedClickListener(this));
        tvVersionTitle.setOnClickListener(new DebouncedClickListener(this));
        tvVersionText.setOnClickListener(new DebouncedClickListener(this));

        languageSpinner = findViewById(ViewIds.spinner_language);
        ivSpinnerOpener = findViewById(ViewIds.ivSpinnerOpener);
        // The spinner opener wraps EnterKeyClickListener instead of the activity, so its clicks
        // never reach onClick.
        ivSpinnerOpener.setOnClickListener(new DebouncedClickListener(new EnterKeyClickListener(this)));
        // Appends a period to the layout's text, so "Let's start" becomes "Let's start."; an empty
        // text is left alone.
        if (!TextUtils.isEmpty(tvGreetStart.getText())) {
            tvGreetStart.setText(tvGreetStart.getText() + ".");
        }
        tvVersionTitle.setText(getString(StringResources.version) + ": ");
        try {
            // Shows "versionName-(versionCode)", for example "2.4-(57)". NameNotFoundException is
            // only logged, which leaves the text empty.
            tvVersionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "-(" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            Log(e);
        }


        // The keyboard action on the key field goes to its own listener, which can reach
        // submitAccessCode through the static bridge.
        etKey.setOnEditorActionListener(new EnterKeyEditorActionListener(this));

        // Replaces the debounced listener already set on tvSubmit with an equivalent one.
        tvSubmit.setOnClickListener(new DebouncedClickListener(this));

    }

    /**
     * saving selected language in the app settings
     */
    public final void saveLanguage(String language) {
        try {
            // Every save resets the default locale to "en" and then stores the choice. The
            // in-memory AppSettings.locale and DensityUtils.language are updated as well, so later
            // reads see the change without reloading settings.
            AppSettings.setDefaultLocale(this, "en");
            AppSettings.setLocale(this, language);
            AppSettings.locale = language;
            DensityUtils.language = AppSettings.locale;
        } catch (Exception e) {
            Log(e);
        }
    }


    // observing for domain result
    public final void observeLoadingState() {
        // Despite the method name, this registers the observer on the domain result.
        viewModel.getDomain().observe(this, new EnterKeyDomainObserver(this));
    }

    /**
     * handling submit click to verify access code
     */
    public final void submitAccessCode() {
        // The keyboard is hidden before any check, so it closes even when the key is empty and the
        // toast appears.
        Utilities.hideSoftKeyboard(EnterKeyScreenActivity.this);
        try {
            // A key of only spaces trims to empty and ends in the toast instead of a lookup.
            String accessCode = etKey.getText().toString().trim();

            if (!TextUtils.isEmpty(accessCode)) {
                // selecting the environment from the key prefix
                if (accessCode.trim().toUpperCase().startsWith("demo:".toUpperCase())) {
                    HubAppHelper.setEnvironment(HubAppHelper.ServerEnvironment.DEMO, this);
                    accessCode = accessCode.substring("demo:".length());
                } else if (accessCode.toUpperCase().startsWith("dev:".toUpperCase())) {
                    HubAppHelper.setEnvironment(HubAppHelper.ServerEnvironment.DEV, this);
                    accessCode = accessCode.substring("dev:".length());

                } else if (accessCode.toUpperCase().startsWith("qa:".toUpperCase())) {
                    HubAppHelper.setEnvironment(HubAppHelper.ServerEnvironment.QA, this);
                    accessCode = accessCode.substring("qa:".length());

                } else if (accessCode.toUpperCase().startsWith("stage:".toUpperCase())) {
                    HubAppHelper.setEnvironment(HubAppHelper.ServerEnvironment.STAGE, this);
                    accessCode = accessCode.substring("stage:".length());

                } else if (accessCode.toUpperCase().startsWith("local:".toUpperCase())) {
                    HubAppHelper.setEnvironment(HubAppHelper.ServerEnvironment.LOCAL, this);
                    accessCode = accessCode.substring("local:".length());

                } else {
                    HubAppHelper.setEnvironment(HubAppHelper.ServerEnvironment.LIVE, this);
                }
                // load domain
                viewModel.loadDomain(accessCode.trim());
            } else {
                Toast.makeText(EnterKeyScreenActivity.this, getString(StringResources.enter_valid_access_code), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * applying language
     */
    public final void applyLanguage() {
        // A saved locale wins. Otherwise the system language is used if a ListItem has it, else
        // "en". Chinese gets its script appended, for example "zh-Hant", or "zh-" when the script
        // is empty. The fallback is neither saved nor applied to the activity, only to the
        // application context.
        try {
            languageCode = AppSettings.getLocale(EnterKeyScreenActivity.this);
            if (!TextUtils.isEmpty(languageCode)) {
                AppUtils.setAppLanguage(EnterKeyScreenActivity.this, languageCode);

            } else {
                Locale locale = RelativeDateFormatter.getSystemLocale();
                languageCode = locale.getLanguage();
                if (isSupportedLanguage(locale.getLanguage())) {
                    languageCode = locale.getLanguage();

                } else {
                    languageCode = "en";
                }
                if (languageCode.equalsIgnoreCase("zh") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    languageCode = languageCode + "-" +
                            locale.getScript();
                }
                AppUtils.setAppLanguage(getApplicationContext(), languageCode);
            }
        } catch (Exception e) {
            Log(e);
        }
    }


    /**
     * setup language spinner
     */
    public final void setupLanguageSpinner() {

        try {
            // A new adapter over all ListItem values is built on every resume, so the spinner
            // reflects the current languageCode each time.
            languageAdapter = new LanguageAdapter(EnterKeyScreenActivity.this, LayoutIds.language_item_layout, ListItem.values());
            languageSpinner.setAdapter(languageAdapter);
            // The listener is removed before the selection is set, so this programmatic selection
            // reaches no listener. The runnable runs on the spinner 1000 ms later.
            languageSpinner.setOnItemSelectedListener(null);
            selectCurrentLanguage();
            languageSpinner.postDelayed(new EnterKeySpinnerSelectionRunnable(this), 1000);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * select current spinner item as a current language
     */
    public final void selectCurrentLanguage() {
        // Relies on applyLanguage having set languageCode. When the code maps to no adapter row,
        // getPosition gives -1 and the selection is left unchanged.
        int defaultPosition = languageAdapter.getPosition(ListItem.fromCode(languageCode));
        if (defaultPosition != -1) {
            languageSpinner.setSelection(defaultPosition, false);
            languageAdapter.setSelectedPosition(defaultPosition);
        }
    }


    /**
     * checking language is supported or not
     */
    public static boolean isSupportedLanguage(String language) {
        // An exact, case-sensitive comparison against each ListItem value, so "EN" does not match
        // "en".
        for (ListItem item : ListItem.values()) {
            if (item.value().equals(language)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int getResourceId() {
        // Each call also runs applyLanguage, which refreshes languageCode as a side effect.
        applyLanguage();
        return LayoutIds.activity_enter_key_screen;
    }


    /**
     * handling submit and support request clicks
     */
    @Override
    public void onClick(View v) {
        try {
            // The base handler runs first. The views are then compared by identity with the bound
            // fields.
            super.onClick(v);
            if (v == tvSubmit) {
                submitAccessCode();
            } else if (v == tvRequestSupport) {
                startActivity(new Intent(this, RequestKeyActivity.class));
            }

        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The language spinner is rebuilt on every resume.
        setupLanguageSpinner();
    }

    /**
     * showing dialog to download the organization app
     */
    public final void showDownloadDialog(final DomainModel userModel) {
        // The dialog is created before its buttons are set, so each button's listener can dismiss
        // it through the captured reference.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(StringResources.msg_download_organization_app));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResources.download), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                // Opens the store page for the domain's appShellPackageName.
                Utilities.launchPlayStore(EnterKeyScreenActivity.this, userModel.appShellPackageName);
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(StringResources.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

        // The buttons are styled after show(), because AlertDialog creates them only then; the
        // null checks cover a button that was never added.
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (btnPositive != null)
            btnPositive.setTextColor(ContextCompat.getColor(this, ColorResources.blue_default));
        if (btnNegative != null)
            btnNegative.setTextColor(ContextCompat.getColor(this, ColorResources.text_color));
    }

    @Override
    public void fetchData() {

    }

    @Override
    public boolean isLoaded() {
        // Always reports the screen as loaded; the data hooks around it do nothing here.
        return true;
    }

    @Override
    public void loadData() {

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
    public ViewModelProvider.Factory getViewModelFactory() {
        // This class supplies no factory of its own.
        return null;
    }
}
