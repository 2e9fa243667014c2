/*
 * Gives each screen fragment a common skeleton. onAttach picks up the host as
 * SharedElementListener, onCreate builds and observes the view model, onCreateView inflates the
 * layout and binds the shared views, and onResume and onPause add and remove the broadcast
 * receivers. View model errors enter through handleError, which sorts them by cause into a logout,
 * a network message or an app error, and showError then chooses a toast, alert, empty state or
 * log. Subclasses provide the layout, view model class and factory, isLoaded and reload; the retry
 * view calls reload, and isLoaded decides whether a view error may replace the content.
 */
package app.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.error.ApiException;
import app.error.ErrorEvent;
import app.error.ErrorType;
import app.error.GlobalSearchException;
import app.error.NotificationException;
import app.error.UserSearchException;
import app.helpers.AppUtils;
import app.resources2.DrawableIds;
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.util.AppSettings;
import survey.profile.LoadingDialog;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.util.Utilities;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

/**
 * Base of the app's fragments, the fragment side of BaseActivity: it builds the view model from
 * getViewModelClass/getViewModelFactory, inflates getResourceId, finds the shared loader and empty
 * state views, listens for network and socket broadcasts while resumed and routes errors to a toast,
 * an alert or the empty state.
 */
public abstract class BaseFragment<VM extends AndroidViewModel> extends Fragment implements View.OnClickListener, AppUtils.DialogActionListener {

    /** Implemented by the screens that host fragments: opens the fragment with its shared views. */
    public interface SharedElementListener {
        /**
         * The one method a host must implement; every alias below forwards to it, so a host that
         * overrides only an alias changes only calls made under that name.
         */
        void addSharedElements(Fragment fragment, List<kotlin.Pair<View, String>> sharedElements);

        // The screens call the same step under these names too.
        default void addFragment(Fragment fragment, List<kotlin.Pair<View, String>> sharedElements) { addSharedElements(fragment, sharedElements); }
        default void launch(Fragment fragment, List<kotlin.Pair<View, String>> sharedElements) { addSharedElements(fragment, sharedElements); }
        default void navigate(Fragment fragment, List<kotlin.Pair<View, String>> sharedElements) { addSharedElements(fragment, sharedElements); }
        default void openFragment(Fragment fragment, List<kotlin.Pair<View, String>> sharedElements) { addSharedElements(fragment, sharedElements); }
        default void pushFragment(Fragment fragment, List<kotlin.Pair<View, String>> sharedElements) { addSharedElements(fragment, sharedElements); }
        default void showFragment(Fragment fragment, List<kotlin.Pair<View, String>> sharedElements) { addSharedElements(fragment, sharedElements); }
    }

    public VM viewModel;
    public View view;
    public Toolbar toolbar;
    /** The hosting screen, which opens the fragments this one leads to (set in onAttach). */
    public SharedElementListener listener;
    /**
     * Always the same object as listener; both are set together in onAttach.
     */
    public SharedElementListener navigator;
    public ProgressBar progressBar;
    public RelativeLayout rlEmptyState;
    public TextView emptyStateTitle;
    public TextView emptyStateDesc;
    public TextView tvTryAgain;
    public ImageView emptyStateIcon;
    /**
     * The loading dialog, created in initBaseViews; showing it before onCreateView hits null, and
     * that failure is caught and logged.
     */
    public LoadingDialog sessionManager;
    /**
     * Built as fields, so a subclass constructor can replace them (BaseContentFragment does)
     * before onResume registers them.
     */
    public BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    public BroadcastReceiver socketReceiver = new DataReceiver(this);

    public abstract int getResourceId();

    public abstract Class<VM> getViewModelClass();

    public abstract ViewModelProvider.Factory getViewModelFactory();

    /**
     * Read by showError: a view-type error becomes a toast once this returns true.
     */
    public abstract boolean isLoaded();

    /**
     * Called by the retry view through onClick and by reloadIfEmpty.
     */
    public abstract void reload();

    public void onPermissionGranted(int requestCode) {
    }

    public void applyCustomStyles() {
    }

    /** Socket broadcast of type 2: loading started. */
    public void onLoadStart() throws Exception {
    }

    /** Socket broadcast of type 1: loading finished. */
    public void onPostLoad() throws Exception {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a SharedElementListener leaves both fields null, so subclasses must
        // check before opening fragments.
        if (context instanceof SharedElementListener) {
            listener = (SharedElementListener) context;
            navigator = listener;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // As in BaseActivity, a null factory selects the default provider.
            if (getViewModelFactory() == null) {
                viewModel = ViewModelProviders.of(this).get(getViewModelClass());
            } else {
                viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
            }
            // Runs only after viewModel exists; if creation throws, the error is logged and
            // viewModel stays null.
            observeViewModel();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, since the fragment manager attaches the returned view itself.
        view = inflater.inflate(getResourceId(), container, false);
        try {
            // A failure while binding the shared views is logged, and the inflated view is still
            // returned.
            initBaseViews();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    public void initBaseViews() throws Exception {
        sessionManager = LoadingDialog.create(getActivity());
        progressBar = view.findViewById(ViewIds.progress_loader);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            // The spinner takes the toolbar background colour, so it matches the current theme.
            progressBar.getIndeterminateDrawable().setColorFilter(getToolbarBackgroundColor(), PorterDuff.Mode.SRC_IN);
        }
        // The empty-state lookups are chained off rlEmptyState; a layout without it keeps them null.
        rlEmptyState = view.findViewById(ViewIds.rlEmptyState);
        if (rlEmptyState != null) {
            emptyStateTitle = rlEmptyState.findViewById(ViewIds.tvConnectivityTitle);
            emptyStateDesc = rlEmptyState.findViewById(ViewIds.tvConnectivityDesc);
            tvTryAgain = rlEmptyState.findViewById(ViewIds.tvTryAgain);
            emptyStateIcon = rlEmptyState.findViewById(ViewIds.ivConnectivity);
            // The retry view starts with this fragment as its listener, so a tap reaches onClick
            // and then reload.
            if (tvTryAgain != null) tvTryAgain.setOnClickListener(this);
        }
    }

    /** Opens the survey flow when the view model posts interaction details. */
    public void observeViewModel() {
        if (viewModel instanceof SurveyViewModel) {
            ((SurveyViewModel) viewModel).getSurveyDetails().observe(this, new ViewModelObserver(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, as in BaseActivity.
        if (getActivity() != null) {
            // With no activity at resume nothing is registered; the matching unregister in onPause
            // then throws and is caught there.
            BaseActivity.registerAppReceiver(getActivity(), connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            BaseActivity.registerAppReceiver(getActivity(), socketReceiver, new IntentFilter("action_status_socket_connection"));
        }
    }

    @Override
    public void onPause() {
        try {
            if (getActivity() != null) {
                // Android throws IllegalArgumentException for a receiver that is not registered;
                // the catch keeps that from stopping super.onPause.
                getActivity().unregisterReceiver(connectivityReceiver);
                getActivity().unregisterReceiver(socketReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    public void reloadIfEmpty() throws Exception {
        // A reload happens only when the empty state is showing, that is after an error filled the
        // screen.
        if (rlEmptyState != null && rlEmptyState.getVisibility() == View.VISIBLE)
            reload();
    }

    public void handleUnauthorized() throws Exception {
        HubAppHelper.backToLogin(getActivity());
    }

    /** The toolbar's home control: opens the drawer on the dashboard, goes back on other screens. */
    public void handleHomeUp(Activity activity) {
        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).openDrawer();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    public int getToolbarBackgroundColor() {
        return ThemeUtils.getToolbarBackgroundColor(getContext());
    }

    public int getToolbarForegroundColor() {
        return ThemeUtils.getToolbarForegroundColor(getContext());
    }

    public void showLoader() {
        // Layouts without progress_loader leave progressBar null, so both calls then do nothing.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    // Names the screens also use for the same two loaders and for hiding the error view.
    public void showProgress() { showLoader(); }
    public void showLoading() { showLoader(); }
    public void hideLoading() { hideLoader(); }
    public void showCircularLoading() { showLoadingDialog(); }
    public void hideCircularLoading() { hideLoadingDialog(); }
    public void hideError() { hideEmptyState(); }
    public void hideErrorView() { hideEmptyState(); }

    public void showLoadingDialog() {
        try {
            // The colour is set on each show, so a theme change since the last show is picked up.
            sessionManager.setColor(getToolbarBackgroundColor());
            AppUtils.showDialogSafely(sessionManager, getActivity());
        } catch (Exception e) {
            Log(e);
        }
    }

    public void hideLoadingDialog() {
        try {
            AppUtils.dismissDialogSafely(sessionManager, getActivity());
        } catch (Exception e) {
            Log(e);
        }
    }

    public void setToolbarTitle(String title) {
        try {
            // Looked up on each call; before onCreateView view is null, and the failure is caught
            // and logged.
            toolbar = view.findViewById(ViewIds.app_bar);
            ThemeUtils.initToolbarFromView(this, toolbar, title);
        } catch (Exception e) {
            Log(e);
        }
    }

    public void updateStatusBarColour(int statusBarColor, int navigationBarColor) {
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
            getActivity().getWindow().setNavigationBarColor(navigationBarColor);
        }
    }

    public void tintMenuIcons(Menu menu) {
        try {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == null) continue;
                if (menu.getItem(i).getIcon() != null) {
                    Drawable drawable = DrawableCompat.wrap(menu.getItem(i).getIcon());
                    // mutate gives this item its own drawable state, so the tint does not spread
                    // to other users of the same icon.
                    DrawableCompat.setTint(drawable.mutate(), getToolbarForegroundColor());
                    menu.getItem(i).setIcon(drawable);
                } else if (!TextUtils.isEmpty(menu.getItem(i).getTitle())) {
                    SpannableString span = new SpannableString(menu.getItem(i).getTitle());
                    span.setSpan(new ForegroundColorSpan(getToolbarForegroundColor()), 0, span.length(), 0);
                    menu.getItem(i).setTitle(span);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public void showEmptyState() {
        if (rlEmptyState != null) rlEmptyState.setVisibility(View.VISIBLE);
    }

    /** Empty state with a custom action: the retry view shows actionText and calls listener. */
    public void showEmptyState(String title, String desc, String actionText, View.OnClickListener listener) {
        // The retry view appears only when actionText is non-empty; its text and listener then
        // replace the defaults, and that listener stays until initBaseViews runs again, so later
        // retries call it too.
        showEmptyState(title, desc, null, !TextUtils.isEmpty(actionText));
        if (tvTryAgain != null && !TextUtils.isEmpty(actionText)) {
            tvTryAgain.setText(actionText);
            tvTryAgain.setOnClickListener(listener);
        }
    }

    public void showEmptyState(String title, String desc, Drawable icon, boolean isRetryVisible) {
        // A layout without the empty-state container ignores every call.
        if (rlEmptyState == null) return;
        rlEmptyState.setVisibility(View.VISIBLE);
        if (emptyStateTitle != null) {
            emptyStateTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            emptyStateTitle.setTextColor(ThemeUtils.getButtonBackgroundColor(getContext()));
            emptyStateTitle.setText(title);
        }
        if (emptyStateDesc != null) {
            emptyStateDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            emptyStateDesc.setText(desc);
        }
        if (tvTryAgain != null) {
            tvTryAgain.setVisibility(isRetryVisible ? View.VISIBLE : View.GONE);
            if (isRetryVisible) {
                tvTryAgain.setTextColor(ThemeUtils.getButtonBackgroundColor(getContext()));
                ThemeUtils.setBorderColor(tvTryAgain, ThemeUtils.getButtonBackgroundColor(getContext()));
            }
        }
        if (emptyStateIcon != null) {
            // A null icon hides the image view instead of showing an empty frame.
            emptyStateIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
            emptyStateIcon.setImageDrawable(icon);
        }
    }

    public void hideEmptyState() {
        if (rlEmptyState != null) rlEmptyState.setVisibility(View.GONE);
    }

    public void requestPermissionsWithRationale(String[] permissions, int requestId) {
        AppSettings.isGreetingShown = true;
        int permissionStateSum = 0;
        boolean rationale = false;
        for (String permission : permissions) {
            // checkSelfPermission gives 0 for granted and -1 for denied, so the sum is 0 only when
            // all are granted; for example two permissions with one denied sum to -1 and lead to a
            // request.
            permissionStateSum += ContextCompat.checkSelfPermission(getContext(), permission);
            // One permission that needs an explanation is enough to show the dialog before asking.
            rationale = rationale || shouldShowRequestPermissionRationale(permission);
        }
        if (permissionStateSum != 0) {
            if (rationale) {
                new AlertDialog.Builder(getContext(), StyleIds.AppCompatAlertDialogStyle)
                        .setMessage(getPermissionMessage(requestId))
                        .setPositiveButton(StringResources.ok, new PermissionRetryListener(this, permissions, requestId))
                        .setNegativeButton(getString(StringResources.cancel), null)
                        .create().show();
            } else {
                requestPermissions(permissions, requestId);
            }
        } else {
            // Everything already granted skips the request and reports the grant at once.
            onPermissionGranted(requestId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int resultSum = 0;
        for (int result : grantResults) {
            resultSum += result;
        }
        // An empty grantResults, as when the request is cancelled, also sums to 0, and the length
        // check keeps it from counting as a grant.
        if (grantResults.length > 0 && resultSum == 0) {
            onPermissionGranted(requestCode);
        }
    }

    /** The request ids are BaseActivity's: 1 photo, 2 location, 3 calendar, 4/6 camera, 5/8 microphone, 7 video. */
    public int getPermissionMessage(int permissionId) {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getPermissionMessage(permissionId);
        }
        return StringResources.runtime_permissions_txt;
    }

    public void handleError(Throwable throwable) {
        try {
            if (throwable instanceof ErrorEvent) {
                ErrorEvent errorEvent = (ErrorEvent) throwable;
                if (errorEvent.getCause() instanceof HttpException) {
                    // A 401 sends the user back to login instead of showing any error.
                    if (((HttpException) errorEvent.getCause()).code() == 401) {
                        handleUnauthorized();
                    } else {
                        showError(errorEvent.getErrorType(), AppUtils.getErrorMessages(getActivity(), errorEvent.getCause()), DrawableIds.ic_error_something_went_wrong, false);
                    }
                } else if (errorEvent.getCause() instanceof UnknownHostException) {
                    // Network failures show a retry control; other HTTP errors do not.
                    showError(errorEvent.getErrorType(), new String[]{getString(StringResources.no_internet), getString(StringResources.HE_CONNECTION_ERROR_MESSAGE)}, DrawableIds.ic_connection_error, true);
                } else if (errorEvent.getCause() instanceof SocketTimeoutException) {
                    showError(errorEvent.getErrorType(), new String[]{getString(StringResources.time_out), getString(StringResources.connection_error_network)}, DrawableIds.ic_error_something_went_wrong, true);
                } else {
                    // For any other cause the event's cause, not the event, goes on, so an
                    // ApiException wrapped in an ErrorEvent still gets its own message and icon.
                    handleAppError(throwable.getCause());
                }
            } else {
                handleAppError(throwable);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public void handleAppError(Throwable throwable) throws Exception {
        // AppException and the empty-state exceptions are ApiExceptions too.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            String message = TextUtils.isEmpty(apiException.getMessage()) ? getString(StringResources.info_not_available) : apiException.getMessage();
            // The empty title makes showError show the message alone.
            showError(apiException.getType(), new String[]{"", message}, getErrorIcon(apiException), false);
        } else {
            // Any other throwable is only logged and nothing appears on screen.
            Log(throwable);
        }
    }

    /**
     * Shows a title and message the way the error type asks; a view-type error on a screen that
     * already shows data only gets a toast.
     */
    public void showError(ErrorType type, String[] message, int icon, boolean isRetryVisible) {
        // Example: {"", "msg"} gives "msg", and {"Title", "msg"} gives "Title\nmsg".
        String text = TextUtils.isEmpty(message[0]) ? message[1] : message[0] + "\n" + message[1];
        if (type == ErrorType.ERROR_TOAST || (type == ErrorType.ERROR_VIEW && isLoaded())) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        } else if (type == ErrorType.ERROR_ALERT) {
            // The alert takes title and message separately, with this fragment as its action
            // listener and OK as the button text.
            AppUtils.showConfirmDialog(getActivity(), this, message[0], message[1], "", getString(StringResources.ok));
        } else if (type == ErrorType.ERROR_VIEW) {
            showEmptyState(message[0], message[1], getResources().getDrawable(icon), isRetryVisible);
        } else if (type == ErrorType.ERROR_LOG) {
            // Only the combined text is logged; a type matching no branch shows nothing.
            Log(text);
        }
    }

    public final int getErrorIcon(Throwable throwable) {
        // The type of the exception picks the icon; any other throwable gets the no-content icon.
        if (throwable instanceof NotificationException) return DrawableIds.ic_error_notification;
        if (throwable instanceof GlobalSearchException) return DrawableIds.ic_error_global_search;
        if (throwable instanceof UserSearchException) return DrawableIds.ic_error_search_user;
        return DrawableIds.ic_error_no_content;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClick(View view) {
        // Only the retry view is handled here; other views using this listener do nothing.
        if (view == tvTryAgain) {
            reload();
        }
    }

    public static void Log(String s) {
        try {
            // A null or empty text is logged as a generic line, so the log call always gets a
            // message.
            Utilities.e("Solve this Exception", !TextUtils.isEmpty(s) ? s : "Exception occur");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void Log(Throwable e) {
        try {
            if (!TextUtils.isEmpty(e.getMessage())) {
                // Logs the class and line of the first stack frame with the message, for example
                // "Class name : X, Line No: 42, Exception : msg"; an empty stack trace or a null
                // throwable fails here and falls to the catch.
                Utilities.e("Solve this Exception", String.format(Locale.getDefault(), "Class name : %1$s, Line No: %2$d, Exception : %3$s", e.getStackTrace()[0].getClassName(), e.getStackTrace()[0].getLineNumber(), e.getMessage()));
            } else {
                Utilities.e("Solve this Exception", "Exception occur");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
