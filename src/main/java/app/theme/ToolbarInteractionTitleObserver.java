/*
 * Sets a typed AppCompatActivity's toolbar as its action bar after an upstream Completable
 * completes. It puts the title on the action bar and colors the background and title text from
 * ThemeUtils, falling back to resources when a value is 0. When asked, it adds a tinted back icon,
 * then colors the status bar. Taking an AppCompatActivity directly means no casts are needed,
 * unlike the Context-based observers.
 */
package app.theme;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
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

public final class ToolbarInteractionTitleObserver implements CompletableObserver {

    public final AppCompatActivity context;
    public final Toolbar toolbar;
    public final String title;
    public final boolean showNavIcon;

    public ToolbarInteractionTitleObserver(AppCompatActivity context, Toolbar toolbar, String title, boolean showNavIcon) {
        this.context = context;
        this.toolbar = toolbar;
        this.title = title;
        this.showNavIcon = showNavIcon;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is handed to the shared DisposableManager.
        DisposableManager.add(d);
    }

    @Override
    public void onComplete() {
        try {
            // Must run before getSupportActionBar(), which is used below without a null check.
            context.setSupportActionBar(toolbar);
            TextView titleTextView = toolbar.findViewById(ViewIds.tvInteractionTitle);
            // The title goes to the action bar; an empty or null title keeps the current one.
            if (!TextUtils.isEmpty(title)) {
                context.getSupportActionBar().setTitle(title);
            }

            // The background uses the theme primary color, or social_feed_username_color when
            // primaryColor is 0.
            if (ThemeUtils.primaryColor != 0) {
                toolbar.setBackgroundColor(ThemeUtils.primaryColor);
            } else {
                toolbar.setBackgroundColor(context.getResources().getColor(ColorResources.social_feed_username_color));
            }

            // The title text uses toolbarTextColor, or white when that value is 0.
            if (ThemeUtils.toolbarTextColor != 0) {
                toolbar.setTitleTextColor(ThemeUtils.toolbarTextColor);
            } else {
                toolbar.setTitleTextColor(context.getResources().getColor(android.R.color.white));
            }

            // When showNavIcon is false, the toolbar's existing navigation icon is left as it is.
            if (showNavIcon) {
                Drawable drawable = ContextCompat.getDrawable(context, DrawableResources.ic_nav_back);
                // The icon tint matches the title color. wrap plus mutate keep the tint local to
                // this drawable.
                if (ThemeUtils.toolbarTextColor != 0) {
                    if (drawable != null) {
                        drawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(drawable.mutate(), ThemeUtils.toolbarTextColor);
                    }
                } else {
                    if (drawable != null) {
                        drawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(drawable.mutate(), context.getResources().getColor(android.R.color.white));
                    }
                }
                toolbar.setNavigationIcon(drawable);
            }
            // The status bar is only colorable on API 21 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ThemeUtils.primaryColor != 0) {
                    context.getWindow().setStatusBarColor(ThemeUtils.primaryColor);
                } else {
                    context.getWindow().setStatusBarColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                }
            }
        } catch (Resources.NotFoundException e) {
            // Only missing-resource errors are caught and logged; other exceptions escape.
            Utilities.Log(e);
        }
    }

    /**
     * Upstream failures are dropped without logging.
     */
    @Override
    public void onError(Throwable e) {

    }
}
