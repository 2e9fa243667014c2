/*
 * Provides a base for screens that wrap a subclass layout inside a shared frame with a toolbar, an
 * optional side drawer, a progress loader and an empty-state panel, and that route failures into
 * toasts, dialogs, the empty state or the log. onCreate sets the content view, then init looks up
 * the shared views and builds the view model, then observeViewModel subscribes to it; init's
 * lookups need the layout to be set first. Errors enter through handleError, which picks a handler
 * by the wrapped cause and HTTP status, and most handlers then pick an output by error type, using
 * isLoaded to choose between a toast and the empty state. Runtime permission requests go through
 * requestPermissionsWithRationale and come back through onRequestPermissionsResult, which calls
 * onPermissionGranted when every permission is granted. Two broadcast receivers are registered in
 * onResume and unregistered in onPause.
 */
package app.base.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.ApiService;
import survey.profile.LoadingDialog;
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorEvent;
import app.error.ErrorType;
import app.error.GlobalSearchException;
import app.error.NotificationException;
import app.error.UserSearchException;
import app.helpers.AppUtils;
import app.util.AppSettings;
import app.theme.ThemeUtils;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources.StringRes;
import app.resources2.StyleIds;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.navigation.NavigationView;
import com.cybenex.content.activities.HEPostStory;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.customviews.CustomDrawerLayout;
import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.util.Utilities;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Subclasses supply the layout, the view model class and an optional factory, the load and reload
 * steps, and the content visibility switch; this class drives them from the lifecycle and the
 * error paths. It also serves as the click listener for the retry text and as the listener for the
 * confirm dialogs it opens.
 */
public abstract class BaseActivity<V extends AndroidViewModel> extends AppCompatActivity implements View.OnClickListener, ApiService, AppUtils.DialogActionListener {

    /**
     * Built in init by the view model provider, so it is null until onCreate has run init;
     * observeViewModel casts it.
     */
    public V viewModel;
    public CustomDrawerLayout drawerLayout;
    /**
     * Both receivers are created with a reference to this activity when it is constructed;
     * onResume registers them and onPause unregisters them, so they only listen while the screen
     * is resumed.
     */
    public BroadcastReceiver connectivityReceiver = new ActivityNetworkReceiver(this);
    public BroadcastReceiver socketReceiver = new ActivitySocketReceiver(this);
    public ProgressBar progressBar;
    public TextView emptyStateTitle;
    public TextView emptyStateDesc;
    public TextView tvTryAgain;
    public ImageView emptyStateIcon;
    public RelativeLayout rlEmptyState;
    public RelativeLayout baseLayout;
    /**
     * Starts as true and is overwritten by setToolbarVisible just before that method reruns
     * onBaseLayoutReady.
     */
    public boolean showBaseLayout = true;
    public ActionMode actionMode;
    public Toolbar toolbar;
    public NavigationView navigationView;
    /**
     * Start from the color resources in init and may be replaced by loadToolbarColors from the
     * theme style map; the background color also tints the loader, the status bar and the loading
     * dialog, and the foreground color tints the menu icons.
     */
    public int toolbarBgColor;
    public int toolbarFgColor;
    /**
     * Maps a request id to its message string resource; filled by requestPermissionsWithRationale.
     */
    public SparseIntArray permissionMessages;
    public FrameLayout contentLayout;
    /**
     * Created in init; applyThemeColor shows it and sendAnalytics dismisses it.
     */
    public LoadingDialog sessionManager;

    /**
     * Must run after the layout is set, because every view lookup here searches the inflated
     * layout. Resource colors are assigned first, so loadToolbarColors only overrides the keys
     * present in the style map, and the colors are settled before the loader is tinted. The view
     * model uses the subclass factory when one is given, otherwise the default provider. Each view
     * group is looked up in its own try block, so a failure in one group leaves only those fields
     * null and the later groups still run.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void init() throws Exception {
        toolbarBgColor = getResources().getColor(ColorResources.blue_default);
        toolbarFgColor = getResources().getColor(ColorResources.white);
        loadToolbarColors();
        permissionMessages = new SparseIntArray();
        if (getViewModelFactory() == null) {
            viewModel = ViewModelProviders.of(this).get(getViewModelClass());
        } else {
            viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
        }

        sessionManager = LoadingDialog.create(this);

        try {
            // If the layout has no view with this id the field is null and nothing is tinted; if
            // the lookup or the tint throws, the catch creates a detached, hidden loader so the
            // field still has a value.
            progressBar = findViewById(ViewIds.progress_loader);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.getIndeterminateDrawable().setColorFilter(getToolbarBgColor(), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            progressBar = new ProgressBar(this);
            progressBar.getIndeterminateDrawable().setColorFilter(getToolbarBgColor(), PorterDuff.Mode.SRC_IN);
            progressBar.setVisibility(View.GONE);
        }
        try {
            drawerLayout = findViewById(ViewIds.drawer_layout);
            navigationView = findViewById(ViewIds.navigation_view);
            // Only the dashboard keeps a usable drawer: it is unlocked, and the navigation view
            // gets a profile header and an item listener. Every other screen locks the drawer
            // closed, empties and hides the navigation view, and detaches it from the drawer
            // layout, so a swipe cannot reveal it.
            if (this instanceof DashboardActivity) {
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    drawerLayout.setEnabled(true);
                    drawerLayout.setActivated(true);
                    ProfileView profileView = new ProfileView(this);
                    navigationView.addView(profileView);
                    navigationView.setNavigationItemSelectedListener(new NavigationItemSelectedListener(this));
                }
            } else {
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    drawerLayout.setEnabled(false);
                    drawerLayout.setActivated(false);
                    if (navigationView != null) {
                        navigationView.removeAllViews();
                        navigationView.setVisibility(View.GONE);
                        navigationView.setEnabled(false);
                    }
                    drawerLayout.removeView(navigationView);
                }
            }
        } catch (Exception e) {
            Log(e);
        }

        try {
            // The panel's children are found inside rlEmptyState. If the panel is missing, the
            // first child lookup throws, the exception is logged and the remaining fields stay
            // null. The retry text sends its clicks to onClick in this class.
            rlEmptyState = findViewById(ViewIds.rlEmptyState);
            emptyStateTitle = rlEmptyState.findViewById(ViewIds.tvConnectivityTitle);
            emptyStateDesc = rlEmptyState.findViewById(ViewIds.tvConnectivityDesc);
            tvTryAgain = rlEmptyState.findViewById(ViewIds.tvTryAgain);
            tvTryAgain.setOnClickListener(this);
            emptyStateIcon = rlEmptyState.findViewById(ViewIds.ivConnectivity);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Called through refreshData.
     */
    public abstract void fetchData();

    /**
     * Called through retryLoad.
     */
    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView is the override below, which wraps the subclass layout. init needs those
        // views, and observeViewModel needs the view model created by init, so the three calls
        // must stay in this order. Any exception from them is logged and the activity stays open.
        try {
            setContentView(getResourceId());
            init();
            observeViewModel();
        } catch (Exception e) {
            Log(e);
        }
    }

    public void refreshData() throws Exception {
        fetchData();
    }

    /**
     * Passed to the view model provider in init together with the factory below.
     */
    public abstract Class<V> getViewModelClass();

    /**
     * Returning null makes init use the default provider instead.
     */
    public abstract ViewModelProvider.Factory getViewModelFactory();

    /**
     * Layout resource that setContentView inflates into the act_content container of the base
     * layout.
     */
    public abstract int getResourceId();


    @Override
    public void onResume() {
        // Registration runs on every resume and is undone in onPause, so the receivers are only
        // active while this screen is in the foreground.
        registerAppReceiver(this, connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerAppReceiver(this, socketReceiver, new IntentFilter("action_status_socket_connection"));
        super.onResume();
    }

    /**
     * Registers a receiver for the app's own and the system's broadcasts. From Android 13 on a
     * context receiver must say whether other apps may reach it (required from target SDK 34).
     */
    public static void registerAppReceiver(android.content.Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED and the three-argument overload exist only from API 33, so older
        // devices use the two-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch prints it and lets super.onPause still run.
        try {
            unregisterReceiver(connectivityReceiver);
            unregisterReceiver(socketReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location results are not handled here
        if (permissions == null || permissions.length <= 0 || !permissions[0].equalsIgnoreCase("android.permission.ACCESS_FINE_LOCATION")) {
            // Grant results are 0 for granted and -1 for denied, so the sum is 0 only when every
            // entry is granted. Results [0, 0] give 0 and call onPermissionGranted, while [0, -1]
            // give -1. An empty result array also takes the denial branch.
            int resultSum = 0;
            for (int result : grantResults) {
                resultSum += result;
            }
            if (grantResults.length > 0 && resultSum == 0) {
                onPermissionGranted(requestCode);
            } else {
                // On denial, rationale becomes true if any requested permission can still be
                // explained to the user. When none can, which after a denial usually means the
                // user chose not to be asked again, the dialog offers the app settings screen and
                // shows the settings text for this request id.
                boolean rationale = false;
                for (String permission : permissions) {
                    ContextCompat.checkSelfPermission(this, permission);
                    rationale = rationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                }
                if (!rationale) {
                    showPermissionDialog(getPermissionSettingsMessage(requestCode), StringRes.dialog_positive_button_settings, settingsClickListener);
                }
            }
        }
    }

    /**
     * Calls reload only while the empty-state panel is showing, so screens that display content
     * are left alone; a null panel means no reload.
     */
    public void retryIfEmpty() throws Exception {
        if (rlEmptyState != null && rlEmptyState.getVisibility() == View.VISIBLE)
            reload();
    }

    /**
     * The error handlers use this to decide whether a failure becomes a toast over existing
     * content or replaces the content with the empty state.
     */
    public abstract boolean isLoaded();

    /**
     * Called by the try-again text and by retryIfEmpty.
     */
    public abstract void reload();

    public void retryLoad() throws Exception {
        loadData();
    }

    /**
     * Reached from handleHttpError on HTTP 401; subclasses may override it.
     */
    public void handleUnauthorized() throws Exception {
        HubAppHelper.backToLogin(this);
    }

    /**
     * onBaseLayoutReady is an empty hook here, so the flag only has an effect in subclasses that
     * override the hook and read showBaseLayout.
     */
    public void setToolbarVisible(boolean visible) {
        showBaseLayout = visible;
        onBaseLayoutReady();
    }

    /**
     * The guards mirror init: only the dashboard has an unlocked drawer with a navigation view, so
     * on other screens this method and openDrawer do nothing.
     */
    public void closeDrawer() {
        if (this instanceof DashboardActivity && drawerLayout != null && navigationView != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void openDrawer() {
        if (this instanceof DashboardActivity && drawerLayout != null && navigationView != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Opens the system details screen for this app's own package through a "package:" URI; the
     * result for request code 0 is not handled in this class.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        startActivityForResult(intent, 0);
    }

    /**
     * Shows the panel as it was last configured and hides the subclass content. If the panel is
     * missing, the first call throws and the exception is logged.
     */
    public void showEmptyState() {
        try {
            rlEmptyState.setVisibility(View.VISIBLE);
            setContentVisible(false);
        } catch (Exception exception) {
            Log(exception);
        }
    }

    /**
     * Configures and shows the panel. An empty or null title or description hides its view, the
     * retry text appears only when isRetryVisible is true, and a null icon hides the image. The
     * title and the retry text take the theme button color. This overload does not call
     * setContentVisible and has no catch, so with a missing panel it throws to the caller; when
     * reached through handleError, that exception is logged there.
     */
    public final void showEmptyState(String title, String desc, Drawable icon, boolean isRetryVisible) {
        rlEmptyState.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            emptyStateTitle.setTextColor(ThemeUtils.getButtonBackgroundColor(this));
            emptyStateTitle.setVisibility(View.VISIBLE);
            emptyStateTitle.setText(title);
        } else {
            emptyStateTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(desc)) {
            emptyStateDesc.setVisibility(View.VISIBLE);
            emptyStateDesc.setText(desc);
        } else {
            emptyStateDesc.setVisibility(View.GONE);
        }
        if (isRetryVisible) {
            tvTryAgain.setVisibility(View.VISIBLE);
            tvTryAgain.setTextColor(ThemeUtils.getButtonBackgroundColor(this));
            ThemeUtils.setBorderColor(tvTryAgain, ThemeUtils.getButtonBackgroundColor(this));
        } else {
            tvTryAgain.setVisibility(View.GONE);
        }

        if (icon != null) {
            emptyStateIcon.setVisibility(View.VISIBLE);
            emptyStateIcon.setImageDrawable(icon);
        } else {
            emptyStateIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses showEmptyState: hides the panel and shows the subclass content again.
     */
    public void hideEmptyState() {
        try {
            rlEmptyState.setVisibility(View.GONE);
            setContentVisible(true);
        } catch (Exception exception) {
            Log(exception);
        }
    }

    /**
     * This casts the ViewModel to SurveyViewModel, so every V must extend it or a ClassCastException
     * is thrown.
     */
    public final void observeViewModel() throws NullPointerException {
        ((SurveyViewModel) viewModel).getSurveyDetails().observe(this, new InteractionNavigationObserver(this));
    }

    /**
     * Looks up the toolbar each time and keeps it in the field that tintMenuIcons later uses. The
     * only difference from setToolbarTitle is the true flag passed to ThemeUtils.
     */
    public void setToolbarTitleWithBack(String title) {
        try {
            toolbar = findViewById(ViewIds.app_bar);
            ThemeUtils.initToolbarWithFlag(this, toolbar, title, true);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Same as setToolbarTitleWithBack, but passes false.
     */
    public void setToolbarTitle(String title) {
        try {
            toolbar = findViewById(ViewIds.app_bar);
            ThemeUtils.initToolbarWithFlag(this, toolbar, title, false);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * The message for the id is recorded first. checkSelfPermission returns 0 when granted and -1
     * when denied, so a nonzero sum means at least one permission is missing; with two permissions
     * and one denied, the sum is -1. If any permission has a rationale, the explanation dialog
     * comes first and its positive button runs a listener built with the same permissions and id;
     * otherwise the system request is made directly. When all permissions are already granted,
     * onPermissionGranted runs at once with no request.
     */
    public void requestPermissionsWithRationale(String[] permissions, int requestId) {
        AppSettings.isGreetingShown = true;
        permissionMessages.put(requestId, getPermissionMessage(requestId));
        int permissionStateSum = 0;
        boolean rationale = false;
        for (String permission : permissions) {
            permissionStateSum += ContextCompat.checkSelfPermission(this, permission);
            rationale = rationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (permissionStateSum != 0) {
            if (rationale) {
                showPermissionDialog(getPermissionMessage(requestId), StringRes.dialog_positive_button_ok, new PermissionRequestClickListener(this, permissions, requestId));
            } else {
                ActivityCompat.requestPermissions(this, permissions, requestId);
            }
        } else {
            onPermissionGranted(requestId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Each icon is wrapped and mutated before tinting, so the tint changes this menu's
            // drawable and not other users of the same icon resource. Items without an icon are
            // skipped, and the super result is returned even when tinting fails.
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == null || menu.getItem(i).getIcon() == null)
                    continue;
                Drawable wrapDrawable = DrawableCompat.wrap(menu.getItem(i).getIcon());
                DrawableCompat.setTint(wrapDrawable.mutate(), getToolbarFgColor());
                menu.getItem(i).setIcon(wrapDrawable);
            }
        } catch (Exception e) {
            Log(e);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    /**
     * Clearing the field after finish makes a second call do nothing and makes getActionMode
     * return null.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * Maps a request id to its explanation string. Ids 4 and 6 share the camera text, and ids 5
     * and 8 share the microphone text. Any other id, for example 0 or 9, gets the generic
     * runtime_permissions_txt.
     */
    public int getPermissionMessage(int permissionId) {
        int message = StringRes.runtime_permissions_txt;
        switch (permissionId) {
            case 1:
                message = StringRes.permission_photo_description;
                break;
            case 2:
                message = StringRes.permission_location_description;
                break;
            case 3:
                message = StringRes.permission_calender_description;
                break;
            case 4:
                message = StringRes.permission_camera_description;
                break;
            case 5:
                message = StringRes.permission_microphone_description;
                break;
            case 6:
                message = StringRes.permission_camera_description;
                break;
            case 7:
                message = StringRes.permission_video_description;
                break;
            case 8:
                message = StringRes.permission_microphone_description;
                break;
        }
        return message;
    }

    /**
     * Uses the same id mapping as getPermissionMessage, but returns the _settings variants of the
     * strings. These are shown in the dialog whose positive button opens the app settings.
     */
    public int getPermissionSettingsMessage(int permissionId) {
        int message = StringRes.runtime_permissions_txt;
        switch (permissionId) {
            case 1:
                message = StringRes.permission_photo_description_settings;
                break;
            case 2:
                message = StringRes.permission_location_description_settings;
                break;
            case 3:
                message = StringRes.permission_calender_description_settings;
                break;
            case 4:
                message = StringRes.permission_camera_description_settings;
                break;
            case 5:
                message = StringRes.permission_microphone_description_settings;
                break;
            case 6:
                message = StringRes.permission_camera_description_settings;
                break;
            case 7:
                message = StringRes.permission_video_description_settings;
                break;
            case 8:
                message = StringRes.permission_microphone_description_settings;
                break;
        }
        return message;
    }

    /**
     * Positive-button listener for the settings dialog in onRequestPermissionsResult; it opens
     * this app's details page.
     */
    public DialogInterface.OnClickListener settingsClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            openAppSettings();
        }
    };


    /**
     * Both message arguments are string resource ids. The negative button has no listener, so it
     * only closes the dialog.
     */
    public void showPermissionDialog(int message, int positiveMessage, DialogInterface.OnClickListener positiveClickListener) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, StyleIds.AppCompatAlertDialogStyle);
        builder.setMessage(message);
        builder.setPositiveButton(positiveMessage, positiveClickListener);
        builder.setNegativeButton(getString(StringResources.cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Skips the call when getWindow returns null; loadToolbarColors calls this during init.
     */
    public void setWindowStatusBarColor(int color) {
        if (getWindow() != null)
            getWindow().setStatusBarColor(color);
    }

    /**
     * Called with the request id when requestPermissionsWithRationale finds every permission
     * already granted, or when a non-location result grants every permission.
     */
    public abstract void onPermissionGranted(int requestCode);

    /**
     * Dismisses the sessionManager dialog through AppUtils.dismissDialogSafely and logs any
     * failure; it pairs with applyThemeColor, which shows the dialog.
     */
    public void sendAnalytics() {
        try {
            AppUtils.dismissDialogSafely(sessionManager, this);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Colors the sessionManager dialog with the toolbar background color, then shows it;
     * sendAnalytics dismisses it.
     */
    public void applyThemeColor() {
        try {
            sessionManager.setColor(getToolbarBgColor());
            AppUtils.showDialogSafely(sessionManager, this);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Always false outside the dashboard, which matches init locking the drawer closed on every
     * other screen.
     */
    public boolean isDrawerOpen() {
        if (this instanceof DashboardActivity && drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            return true;
        }
        return false;
    }

    /**
     * Unwraps an ErrorEvent by its cause. HTTP failures are handled by status code,
     * UnknownHostException gets the no-connection message, SocketTimeoutException gets the timeout
     * message, and any other cause goes to handleAppError. A throwable that is not an ErrorEvent
     * goes to handleAppError as it is. For example, an ErrorEvent wrapping an HttpException with
     * code 503 ends in showGatewayUnavailableError. Exceptions thrown by any handler, including
     * those from the empty-state views, are logged here.
     */
    public void handleError(Throwable throwable) {
        try {
            if (throwable instanceof ErrorEvent) {
                ErrorEvent errorEvent = (ErrorEvent) throwable;
                if (errorEvent.getCause() instanceof HttpException) {
                    handleHttpError(errorEvent);
                } else if (errorEvent.getCause() instanceof UnknownHostException) {
                    showNoConnectionError(errorEvent);
                } else if (errorEvent.getCause() instanceof SocketTimeoutException) {
                    showTimeoutError(errorEvent);
                } else {
                    handleAppError(throwable.getCause());
                }
            } else {
                handleAppError(throwable);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * The cast relies on handleError having checked the cause type. Status 401 goes to
     * handleUnauthorized; 500, 502 and 503 get the unavailable message; 504 gets the gateway
     * timeout message. 403, 404, 409 and every other code, such as 400, get the generic message
     * built from the cause.
     */
    public void handleHttpError(ErrorEvent errorEvent) throws Exception {
        HttpException exception = (HttpException) errorEvent.getCause();
        switch (exception.code()) {
            case 401:
                handleUnauthorized();
                break;

            case 403:
                showGenericError(errorEvent);
                break;

            case 404:
                showGenericError(errorEvent);
                break;

            case 409:
                showGenericError(errorEvent);
                break;

            case 500:
                showGatewayUnavailableError(errorEvent);
                break;

            case 502:
                showGatewayUnavailableError(errorEvent);
                break;

            case 503:
                showGatewayUnavailableError(errorEvent);
                break;

            case 504:
                showGatewayTimeoutError(errorEvent);
                break;

            default:
                showGenericError(errorEvent);
                break;
        }
    }

    /**
     * Picks the output from the exception's own type. ERROR_TOAST always shows a toast, and
     * ERROR_ALERT shows a confirm dialog titled error. ERROR_VIEW shows a toast when content is
     * loaded, and otherwise fills the empty state with an icon from getErrorIcon and no retry
     * text. ERROR_LOG only logs, and ERROR_NONE shows nothing. An empty message falls back to
     * info_not_available in every visible branch.
     */
    public void showAppError(ApiException apiException) throws Exception {
        if (apiException.getType() == ErrorType.ERROR_TOAST) {
            if (TextUtils.isEmpty(apiException.getMessage()))
                Toast.makeText(this, getString(StringResources.info_not_available), Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(this, apiException.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (apiException.getType() == ErrorType.ERROR_ALERT) {
            if (TextUtils.isEmpty(apiException.getMessage())) {
                // This activity is passed as the dialog listener, so pressing OK reaches onConfirm
                // below.
                AppUtils.showConfirmDialog(this, this, getResources().getString(StringResources.error), getResources().getString(StringResources.info_not_available), "", getResources().getString(StringResources.ok));
            } else {
                AppUtils.showConfirmDialog(this, this, getResources().getString(StringResources.error), apiException.getMessage(), "", getResources().getString(StringResources.ok));
            }

        } else if (apiException.getType() == ErrorType.ERROR_VIEW) {
            if (isLoaded()) {
                if (TextUtils.isEmpty(apiException.getMessage()))
                    Toast.makeText(this, getString(StringResources.info_not_available), Toast.LENGTH_SHORT).show();
                else {
                    Toast.makeText(this, apiException.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                showEmptyState("", TextUtils.isEmpty(apiException.getMessage()) ? getString(StringRes.info_not_available) : apiException.getMessage(), getErrorIcon(apiException), false);
            }
        } else if (apiException.getType() == ErrorType.ERROR_LOG) {
            Log(apiException);
        } else if (apiException.getType() == ErrorType.ERROR_NONE) {
            //do Nothing
        }
    }

    /**
     * Only ApiException carries a display type; any other throwable, including null, is only
     * logged.
     */
    public void handleAppError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            showAppError(apiException);
        } else {
            Log(throwable);
        }
    }

    /**
     * Chooses the output by the event's error type rather than the exception's. ERROR_TOAST shows
     * a toast, and ERROR_VIEW shows a toast over loaded content or otherwise an untitled empty
     * state with the maintenance icon and no retry text. ERROR_ALERT shows an untitled dialog,
     * ERROR_LOG logs the cause, and any other type shows nothing.
     */
    public void showGatewayTimeoutError(ErrorEvent errorEvent) throws Exception {
        if (errorEvent.getErrorType() == ErrorType.ERROR_TOAST) {
            Toast.makeText(this, getString(StringResources.HE_BAD_GATEWAY_TIMEOUT_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_VIEW) {

            if (isLoaded()) {
                Toast.makeText(this, getString(StringResources.HE_BAD_GATEWAY_TIMEOUT_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
            } else {
                showEmptyState("", getString(StringRes.HE_BAD_GATEWAY_TIMEOUT_ERROR_MESSAGE), getResources().getDrawable(DrawableIds.ic_error_server_maintainance), false);
            }
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_ALERT) {

            AppUtils.showConfirmDialog(this, this, "", getString(StringResources.HE_BAD_GATEWAY_TIMEOUT_ERROR_MESSAGE), "", getResources().getString(StringResources.ok));
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_LOG) {
            Log(errorEvent.getCause());
        }
    }

    /**
     * Used for HTTP 500, 502 and 503. It differs from showGatewayTimeoutError only in its message
     * and in adding the server_maintenance title to the empty state and the dialog.
     */
    public void showGatewayUnavailableError(ErrorEvent errorEvent) throws Exception {
        if (errorEvent.getErrorType() == ErrorType.ERROR_TOAST) {
            Toast.makeText(this, getString(StringResources.HE_BAD_GATEWAY_UNAVAILABLE_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_VIEW) {

            if (isLoaded()) {
                Toast.makeText(this, getString(StringResources.HE_BAD_GATEWAY_UNAVAILABLE_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
            } else {
                showEmptyState(getString(StringResources.server_maintenance), getString(StringRes.HE_BAD_GATEWAY_UNAVAILABLE_ERROR_MESSAGE), getResources().getDrawable(DrawableIds.ic_error_server_maintainance), false);
            }
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_ALERT) {

            AppUtils.showConfirmDialog(this, this, getResources().getString(StringResources.server_maintenance), getString(StringResources.HE_BAD_GATEWAY_UNAVAILABLE_ERROR_MESSAGE), "", getResources().getString(StringResources.ok));
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_LOG) {
            Log(errorEvent.getCause());
        }
    }

    /**
     * Used when the cause is UnknownHostException. The empty state gets the no_internet title, the
     * connection icon and a visible retry text, so the user can reload from it.
     */
    public void showNoConnectionError(ErrorEvent errorEvent) throws Exception {
        if (errorEvent.getErrorType() == ErrorType.ERROR_TOAST) {
            Toast.makeText(this, getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_VIEW) {

            if (isLoaded()) {
                Toast.makeText(this, getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
            } else {
                showEmptyState(getString(StringResources.no_internet), getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), getResources().getDrawable(DrawableIds.ic_connection_error), true);
            }
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_ALERT) {

            AppUtils.showConfirmDialog(this, this, getResources().getString(StringResources.no_internet), getResources().getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), "", getResources().getString(StringResources.ok));
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_LOG) {
            Log(errorEvent.getCause());
        }
    }

    /**
     * Used when the cause is SocketTimeoutException. It shows the network error text under the
     * time_out title, and its empty state keeps the retry text visible.
     */
    public void showTimeoutError(ErrorEvent errorEvent) throws Exception {
        if (errorEvent.getErrorType() == ErrorType.ERROR_TOAST) {
            Toast.makeText(this, getString(StringResources.connection_error_network), Toast.LENGTH_SHORT).show();

        } else if (errorEvent.getErrorType() == ErrorType.ERROR_VIEW) {

            if (isLoaded()) {
                Toast.makeText(this, getString(StringResources.connection_error_network), Toast.LENGTH_SHORT).show();
            } else {
                showEmptyState(getString(StringResources.time_out), getString(StringResources.connection_error_network), getResources().getDrawable(DrawableIds.ic_error_something_went_wrong), true);
            }
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_ALERT) {

            AppUtils.showConfirmDialog(this, this, getResources().getString(StringResources.time_out), getResources().getString(StringResources.connection_error_network), "", getResources().getString(StringResources.ok));
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_LOG) {
            Log(errorEvent.getCause());
        }
    }

    /**
     * The instanceof checks run in order and the first match wins; a null throwable, an
     * AppException or any unlisted type all get the no-content icon.
     */
    public final Drawable getErrorIcon(Throwable throwable) {
        int icon = DrawableIds.ic_error_no_content;
        if (throwable != null) {
            if (throwable instanceof AppException) {
                icon = DrawableIds.ic_error_no_content;
            } else if (throwable instanceof NotificationException) {
                icon = DrawableIds.ic_error_notification;
            } else if (throwable instanceof GlobalSearchException) {
                icon = DrawableIds.ic_error_global_search;
            } else if (throwable instanceof UserSearchException) {
                icon = DrawableIds.ic_error_search_user;
            } else {
                icon = DrawableIds.ic_error_no_content;
            }
        }
        return getResources().getDrawable(icon);
    }

    /**
     * Index 0 of the array from AppUtils.getErrorMessages is used as the title and index 1 as the
     * description; a toast joins them with a newline, so a title "Error" and a description "Not
     * found" appear as two lines. ERROR_VIEW shows a toast when content is loaded, and otherwise
     * shows the empty state with a retry text.
     */
    public void showGenericError(ErrorEvent errorEvent) throws Exception {
        if (errorEvent.getErrorType() == ErrorType.ERROR_TOAST) {
            String[] errorMessage = AppUtils.getErrorMessages(this, errorEvent.getCause());
            Toast.makeText(this, errorMessage[0] + "\n" + errorMessage[1], Toast.LENGTH_SHORT).show();
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_ALERT) {
            String[] errorMessage = AppUtils.getErrorMessages(this, errorEvent.getCause());
            AppUtils.showConfirmDialog(this, this, errorMessage[0], errorMessage[1], "", getResources().getString(StringResources.ok));
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_VIEW) {
            String[] errorMessage = AppUtils.getErrorMessages(this, errorEvent.getCause());
            if (isLoaded()) {
                Toast.makeText(this, errorMessage[0] + "\n" + errorMessage[1], Toast.LENGTH_SHORT).show();
            } else {
                showEmptyState(errorMessage[0], errorMessage[1], getResources().getDrawable(DrawableIds.ic_error_something_went_wrong), true);
            }
        } else if (errorEvent.getErrorType() == ErrorType.ERROR_LOG) {
            Log(errorEvent.getCause());
        }
    }

    /**
     * Receives the positive button of the confirm dialogs opened above, since they pass this
     * activity as their listener. Only the two listed screens close; all others keep running.
     */
    @Override
    public void onConfirm() {
        if (this instanceof HEPostStory) {
            finish();
        } else if (this instanceof AppContentActivity) {
            finish();
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Static variant that works without an instance; a null or empty text is replaced by a fixed
     * message.
     */
    public static void Log(String s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                Utilities.e("Solve this Exception", s);
            } else {
                Utilities.e("Solve this Exception", "Exception occur");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void Log(Throwable e) {
        try {
            if (!TextUtils.isEmpty(e.getMessage())) {
                String errMesage = String.format(Locale.getDefault(), "Class name : %1$s, Line No: %2$d, Exception : %3$s", e.getStackTrace()[0].getClassName(), e.getStackTrace()[0].getLineNumber(), e.getMessage());
                Utilities.e("Solve this Exception", errMesage);
            } else {
                Utilities.e("Solve this Exception", "Exception occur");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * init registers this listener only on tvTryAgain, so any other view that shares it is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == tvTryAgain) {
            reload();
        }
    }

    /**
     * Color.parseColor throws on a malformed value such as "blue-ish", and the exception is caught
     * and logged. Because all the steps share one try, a bad background value also skips the
     * foreground value and the status bar color. A value like "#1E88E5" replaces the resource
     * default, and keys absent from the map keep the defaults set in init.
     */
    public void loadToolbarColors() throws Exception {
        try {
            HashMap<String, String> colorMap = ThemeUtils.loadStyleMap(this);
            if (colorMap != null && colorMap.containsKey("app_toolbar_background_color")) {
                toolbarBgColor = Color.parseColor(colorMap.get("app_toolbar_background_color"));
            }
            if (colorMap != null && colorMap.containsKey("app_toolbar_foreground_color")) {
                toolbarFgColor = Color.parseColor(colorMap.get("app_toolbar_foreground_color"));
            }
            setWindowStatusBarColor(toolbarBgColor);
        } catch (Exception e) {
            Log(e);
        }
    }

    public int getToolbarBgColor() {
        return toolbarBgColor;
    }

    public int getToolbarFgColor() {
        return toolbarFgColor;
    }

    /**
     * Unlike onCreateOptionsMenu, this also colors text-only items, using a span over the whole
     * title, and tints the toolbar overflow icon. The toolbar field is only set after
     * setToolbarTitle or setToolbarTitleWithBack, so before that the overflow step does nothing.
     */
    public void tintMenuIcons(Menu menu) {
        try {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) != null) {
                    if (menu.getItem(i).getIcon() != null) {
                        Drawable drawable = DrawableCompat.wrap(menu.getItem(i).getIcon());
                        DrawableCompat.setTint(drawable.mutate(), getToolbarFgColor());
                        menu.getItem(i).setIcon(drawable);
                    } else if (!TextUtils.isEmpty(menu.getItem(i).getTitle())) {
                        SpannableString span = new SpannableString(menu.getItem(i).getTitle());
                        span.setSpan(new ForegroundColorSpan(getToolbarFgColor()), 0, span.length(), 0);
                        menu.getItem(i).setTitle(span);
                    }
                }
            }
            tintOverflowIcon(toolbar, getToolbarFgColor());
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Wraps and mutates the overflow drawable before tinting, for the same reason as the menu
     * icons; a null toolbar or overflow icon is left alone.
     */
    public final void tintOverflowIcon(Toolbar toolbar, int color) {
        if (toolbar != null && toolbar.getOverflowIcon() != null) {
            Drawable overflow = toolbar.getOverflowIcon();
            if (overflow != null) {
                overflow = DrawableCompat.wrap(overflow);
                DrawableCompat.setTint(overflow.mutate(), color);
                toolbar.setOverflowIcon(overflow);
            }
        }
    }

    public CustomDrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base frame is inflated without a parent and handed to onBaseLayoutReady before the
        // subclass layout is added, so the hook sees baseLayout while contentLayout is not yet set
        // from it. The subclass layout is then attached inside act_content, and only the wrapped
        // tree becomes the window content, which is why init finds both base and subclass views.
        baseLayout = (RelativeLayout) getLayoutInflater().inflate(LayoutIds.activity_base_layout, null);
        onBaseLayoutReady();
        contentLayout = baseLayout.findViewById(ViewIds.act_content);
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
        super.setContentView(baseLayout);
    }

    /**
     * Empty hook called from setContentView and setToolbarVisible; subclasses override it to
     * adjust the base frame.
     */
    public void onBaseLayoutReady() {
    }

    /**
     * Called with false by the no-argument showEmptyState and with true by hideEmptyState.
     */
    public abstract void setContentVisible(boolean visible);
}
