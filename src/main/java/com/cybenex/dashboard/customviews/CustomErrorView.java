/*
 * A vertical LinearLayout that inflates an empty-state layout and shows a title, description,
 * image and optional try-again button picked from the failure passed to setErrorData. An
 * ErrorEvent is sorted by its cause: HTTP status codes, unknown host, socket timeout, or anything
 * else, which goes through handleThrowable. Every visible outcome ends in showErrorState, which
 * shows or hides each child and tints it from the theme. The views are bound in init, which each
 * constructor calls, so the show methods depend on it having run. Failures while showing an error
 * are logged and never leave setErrorData.
 */
package com.cybenex.dashboard.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.DebouncedClickListener;
import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.feed.listener.CustomErrorClickListener;
import app.interactions.callbacks2.ItemChangeListener;
import app.theme.ThemeUtils;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources.StringRes;
import app.error.AppException;
import app.error.ApiException;
import app.error.ErrorEvent;
import app.error.NotificationException;
import app.error.GlobalSearchException;
import app.error.UserSearchException;

import com.cybenex.util.Utilities;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class CustomErrorView extends LinearLayout {

    /**
     * Child views bound by init from the inflated empty-state layout; each show method writes into
     * them.
     */
    public TextView tvTryAgain,connectivityDescView,connectivityTitleView;
    public ImageView connectivityImageView;
    public ItemChangeListener unifiedFeedItemClickListener;
    public View rlEmptyState;
    public View view;
    public Context context;
    public CustomErrorView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    public CustomErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Static accessor that reads the listener stored by setOnUnifiedFeedItemClickListener from a
     * given view.
     */
    public static ItemChangeListener getUnifiedFeedItemClickListener(CustomErrorView view) {
        return view.unifiedFeedItemClickListener;
    }

    /**
     * The height is the display height minus 120dp. For example, 1920px at density 3 gives 1920 -
     * 360 = 1560. The context must be an Activity, because of the cast.
     */
    private int getHeightOfDisplay() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels - Utilities.dpToPx(120,getResources());
    }

    public void logoutUser() throws Exception{
        HubAppHelper.backToLogin(context);
    }

    /**
     * The cast assumes the cause is an HttpException; setErrorData checks this before calling.
     * Statuses 500, 502 and 503 show maintenance, 504 shows gateway timeout and 401 logs out. 403,
     * 404 and any other code show the generic error.
     */
    public void handleHttpError(final ErrorEvent errorEvent) throws Exception{
        HttpException httpException = ((HttpException)errorEvent.getCause());
        switch (httpException.code()) {
            case 502:
                showMaintenanceError(errorEvent);
                break;
            case 504:
                showGatewayTimeoutError(errorEvent);
                break;
            case 503:
                showMaintenanceError(errorEvent);
                break;
            case 404:
                showGenericError(errorEvent);
                break;
            case 403:
                showGenericError(errorEvent);
                break;
            case 401:
                logoutUser();
                break;
            case 500:
                showMaintenanceError(errorEvent);
                break;
            default:
                showGenericError(errorEvent);
        }
    }


    /**
     * Maintenance passes false, so no retry button is shown; no-internet and timeout pass true.
     */
    public void showMaintenanceError(final ErrorEvent errorEvent) throws Exception{
        showErrorState(context.getString(StringResources.server_maintenance),
                context.getString(StringRes.HE_BAD_GATEWAY_UNAVAILABLE_ERROR_MESSAGE),
                getResources().getDrawable(DrawableIds.ic_error_server_maintainance),false);
    }

    public void showNoInternetError(final ErrorEvent errorEvent) throws Exception{
        showErrorState(context.getString(StringResources.no_internet),
                context.getString(StringResources.HE_CONNECTION_ERROR_MESSAGE),
                getResources().getDrawable(DrawableIds.ic_connection_error),true);
    }

    public void showTimeoutError(final ErrorEvent errorEvent) throws Exception {
        showErrorState(context.getString(StringResources.time_out),
                context.getString(StringResources.connection_error_network),
                getResources().getDrawable(DrawableIds.ic_error_something_went_wrong),true);
    }

    public void showGenericError(final ErrorEvent errorEvent)throws Exception {
        // The code relies on the helper returning at least two strings: index 0 is the title and
        // index 1 the description.
        String [] errorMessages = AppUtils.getErrorMessages(context,errorEvent.getCause());
        TextUtils.join(",",errorMessages);
        showErrorState(errorMessages[0],errorMessages[1],
                getResources().getDrawable(DrawableIds.ic_error_something_went_wrong),true);
    }

    public final Drawable getErrorDrawable(Throwable th) {
        // The types are tested in order and the first match wins. A null throwable, or one that
        // matches none of them, gets the no-content image.
        int id = th != null ? (th instanceof AppException ? DrawableIds.ic_error_no_content:
                (th instanceof NotificationException ? DrawableIds.ic_error_notification :
                        (th instanceof GlobalSearchException ? DrawableIds.ic_error_global_search :
                                (th instanceof UserSearchException ? DrawableIds.ic_error_search_user : DrawableIds.ic_error_no_content)))):
                DrawableIds.ic_error_no_content;

        return getResources().getDrawable(id);
    }

    /**
     * Only ApiException produces a visible message. Any other throwable is only logged and the
     * screen is left as it was. Exceptions raised while showing are caught here, so nothing
     * propagates despite the throws clause.
     */
    public void handleThrowable(Throwable th) throws Exception{
        try {
            if (th instanceof ApiException) {
                showExceptionMessage((ApiException) th);
            } else {
                Utilities.Log(th);
            }
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    public final void init(){
        // The same params, full width and the reduced display height, are used for this view and
        // for the empty-state root.
        LinearLayout.LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, getHeightOfDisplay());
        this.setLayoutParams(linearParams);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout is inflated with a null root, so its own root layout params are not applied;
        // the params are set explicitly on the next lines. Only rlEmptyState is added, not the
        // inflated wrapper.
        view = LinearLayout.inflate(context, LayoutIds.layout_emtpy_state_home, null);
        rlEmptyState = view.findViewById(ViewIds.rlEmptyState);
        rlEmptyState.setLayoutParams(linearParams);
        connectivityTitleView = (TextView)rlEmptyState.findViewById(ViewIds.tvConnectivityTitle);
        connectivityDescView = (TextView)rlEmptyState.findViewById(ViewIds.tvConnectivityDesc);
        tvTryAgain = (TextView)rlEmptyState.findViewById(ViewIds.tvTryAgain);
        connectivityImageView = (ImageView)rlEmptyState.findViewById(ViewIds.ivConnectivity);
        addView(rlEmptyState);
        // The debounce wrapper keeps quick repeated taps from firing the try-again handler more
        // than once. The handler is given this view.
        tvTryAgain.setOnClickListener(new DebouncedClickListener(new CustomErrorClickListener(CustomErrorView.this)));
    }

    public void setErrorData(Throwable th){
        try {
            if (th instanceof ErrorEvent) {
                ErrorEvent errorEvent = (ErrorEvent) th;
                // Causes are tested in this order. An HttpException wins over the network-level
                // checks, and any other cause goes to handleThrowable.
                if (errorEvent.getCause() instanceof HttpException) {
                    handleHttpError(errorEvent);
                } else if (errorEvent.getCause() instanceof UnknownHostException) {
                    showNoInternetError(errorEvent);
                } else if (errorEvent.getCause() instanceof SocketTimeoutException) {
                    showTimeoutError(errorEvent);
                } else {
                    // The cause, not the event, is passed on. An ApiException wrapped in an
                    // ErrorEvent therefore still shows its own message.
                    handleThrowable(th.getCause());
                }
            } else {
                handleThrowable(th);
            }
        }catch (Exception e){
            Utilities.Log(e);
        }
    }


    public void setOnUnifiedFeedItemClickListener(ItemChangeListener unifiedFeedItemClickListener){
        this.unifiedFeedItemClickListener = unifiedFeedItemClickListener;
    }

    public void showGatewayTimeoutError(final ErrorEvent errorEvent) throws Exception {
        // An empty title makes showErrorState hide the title view, so only the timeout message and
        // image appear.
        showErrorState("",
                context.getString(StringRes.HE_BAD_GATEWAY_TIMEOUT_ERROR_MESSAGE),
                getResources().getDrawable(DrawableIds.ic_error_server_maintainance),false);
    }

    public void showExceptionMessage(ApiException throwableData) throws Exception {
        // A null or empty exception message falls back to the generic info-not-available string.
        showErrorState("",
                TextUtils.isEmpty(throwableData.getMessage())?context.getString(StringRes.info_not_available):throwableData.getMessage(),
                getErrorDrawable(throwableData),false);
    }

    /**
     * Each part is shown or hidden on its own: an empty or null title or description sets it to
     * GONE, and a null drawable hides the image. Everything is wrapped so a failure is logged
     * rather than thrown.
     */
    public final void showErrorState(String title, String desc, Drawable drawable,boolean showtryAgain){
        try {
            rlEmptyState.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                // A theme button colour of 0 is treated as not set, and the layout's default text
                // colour is kept.
                if (ThemeUtils.getButtonBackgroundColor(connectivityTitleView.getContext()) != 0) {
                    connectivityTitleView.setTextColor(ThemeUtils.getButtonBackgroundColor(connectivityTitleView.getContext()));
                }
                connectivityTitleView.setVisibility(View.VISIBLE);
                connectivityTitleView.setText(title);
            } else {
                connectivityTitleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(desc)) {
                connectivityDescView.setVisibility(View.VISIBLE);
                connectivityDescView.setText(desc);
            } else {
                connectivityDescView.setVisibility(View.GONE);
            }
            if (showtryAgain) {
                tvTryAgain.setVisibility(View.VISIBLE);
                if (ThemeUtils.getButtonBackgroundColor(tvTryAgain.getContext()) != 0) {
                    tvTryAgain.setTextColor(ThemeUtils.getButtonBackgroundColor(tvTryAgain.getContext()));
                    // The try-again text and its border both take the theme button colour.
                    ThemeUtils.setBorderColor(tvTryAgain,ThemeUtils.getButtonBackgroundColor(context));
                }
            } else {
                tvTryAgain.setVisibility(View.GONE);
            }
            if (drawable != null) {
                connectivityImageView.setVisibility(View.VISIBLE);
                connectivityImageView.setImageDrawable(drawable);
            } else {
                connectivityImageView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

}
