/*
 * Styles an interaction-details toolbar after an upstream Completable completes, without
 * installing it as the action bar. The strip, title, background and a tinted back icon come from
 * the static ThemeUtils colors, with resource fallbacks when a color is 0. The status bar is then
 * colored by casting the stored Context to AppCompatActivity, so that Context must be an
 * AppCompatActivity.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import app.resources.DrawableResources;
import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.rx.DisposableManager;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class InteractionDetailsObserver implements CompletableObserver {

    public final Toolbar toolbar;
    public final String title;
    public final Context context;

    public InteractionDetailsObserver(Toolbar toolbar, String title, Context context) {
        this.toolbar = toolbar;
        this.title = title;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is registered with the shared DisposableManager rather than kept here.
        DisposableManager.add(d);
    }

    @Override
    public void onComplete() {
        try {
            // Both views are used without null checks, so the toolbar layout must contain
            // rlInteractionDetails and tvInteractionTitle.
            RelativeLayout rlInteractionDetails = toolbar.findViewById(ViewIds.rlInteractionDetails);
            TextView titleTextView = toolbar.findViewById(ViewIds.tvInteractionTitle);

            rlInteractionDetails.setVisibility(View.VISIBLE);

            // A null or empty title keeps whatever text is already shown.
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }

            // A primaryColor of 0 counts as unset and switches to the social_feed_username_color
            // resource, for both the toolbar and the strip.
            if (ThemeUtils.primaryColor != 0) {
                toolbar.setBackgroundColor(ThemeUtils.primaryColor);
                rlInteractionDetails.setBackgroundColor(ThemeUtils.primaryColor);
            } else {
                toolbar.setBackgroundColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                rlInteractionDetails.setBackgroundColor(context.getResources().getColor(ColorResources.social_feed_username_color));
            }

            if (ThemeUtils.toolbarTextColor != 0) {
                titleTextView.setTextColor(ThemeUtils.toolbarTextColor);
            } else {
                titleTextView.setTextColor(context.getResources().getColor(android.R.color.white));
            }

            // The back icon's tint follows the title text color: toolbarTextColor when it is
            // nonzero, otherwise white.
            Drawable drawable = ContextCompat.getDrawable(context, DrawableResources.ic_nav_back);
            if (ThemeUtils.toolbarTextColor != 0) {
                if (drawable != null) {
                    // wrap and mutate give this icon its own drawable state, so the tint does not
                    // spread to other users of the same resource.
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable.mutate(), ThemeUtils.toolbarTextColor);
                }
            } else {
                if (drawable != null) {
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable.mutate(), context.getResources().getColor(android.R.color.white));
                }
            }
            // If the drawable lookup returned null, this clears any existing navigation icon.
            toolbar.setNavigationIcon(drawable);

            // Status bar coloring needs API 21 or later. The cast below throws ClassCastException,
            // which is not caught here, if the Context is not an AppCompatActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ThemeUtils.primaryColor != 0) {
                    ((AppCompatActivity) context).getWindow().setStatusBarColor(ThemeUtils.primaryColor);
                } else {
                    ((AppCompatActivity) context).getWindow().setStatusBarColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                }
            }
        } catch (Resources.NotFoundException e) {
            // Only Resources.NotFoundException is logged; other exceptions escape onComplete.
            Utilities.Log(e);
        }
    }

    /**
     * Errors from the upstream Completable are ignored, so no styling is applied.
     */
    @Override
    public void onError(Throwable e) {

    }

}
