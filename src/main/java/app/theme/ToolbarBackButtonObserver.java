/*
 * Installs a toolbar as the activity's action bar after an upstream Completable completes. It
 * gives the toolbar a title, theme colors and a tinted back icon. Colors come from the static
 * ThemeUtils values, with resource fallbacks when they are 0. The stored Context is cast to
 * AppCompatActivity throughout and must be one.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import app.resources.DrawableResources;
import app.resources2.ColorResources;
import app.rx.DisposableManager;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class ToolbarBackButtonObserver implements CompletableObserver {

    public final Context context;
    public final Toolbar toolbar;
    public final String title;

    public ToolbarBackButtonObserver(Context context, Toolbar toolbar, String title) {
        this.context = context;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription goes to the shared DisposableManager.
        DisposableManager.add(d);
    }

    @Override
    public void onComplete() {
        // setSupportActionBar must run first: the getSupportActionBar() calls below rely on this
        // toolbar already being the action bar, and they are not null-checked.
        try {
            ((AppCompatActivity) context).setSupportActionBar(toolbar);
            // An empty or null title keeps the action bar's current title.
            if (!TextUtils.isEmpty(title)) {
                ((AppCompatActivity) context).getSupportActionBar().setTitle(title);
            }
            // The background uses primaryColor, or social_feed_username_color when primaryColor is
            // 0.
            if (ThemeUtils.primaryColor != 0) {
                toolbar.setBackgroundColor(ThemeUtils.primaryColor);
            } else {
                toolbar.setBackgroundColor(context.getResources().getColor(ColorResources.social_feed_username_color));
            }
            // The title text color comes from toolbarTextColor, or white when that value is 0.
            if (ThemeUtils.toolbarTextColor != 0) {
                toolbar.setTitleTextColor(ThemeUtils.toolbarTextColor);
            } else {
                toolbar.setTitleTextColor(context.getResources().getColor(android.R.color.white));
            }
            ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The back icon is tinted to match the title text color.
            Drawable drawable = ContextCompat.getDrawable(context, DrawableResources.ic_nav_back);
            if (ThemeUtils.toolbarTextColor != 0) {
                if (drawable != null) {
                    // mutate keeps the tint from affecting other drawables that share the same
                    // resource state.
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable.mutate(), ThemeUtils.toolbarTextColor);
                }
            } else {
                if (drawable != null) {
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable.mutate(), context.getResources().getColor(android.R.color.white));
                }
            }
            // A null drawable clears the navigation icon.
            toolbar.setNavigationIcon(drawable);
            // With no theme color set (0), the action bar's background drawable is left untouched.
            if (ThemeUtils.primaryColor != 0)
                ((AppCompatActivity) context).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ThemeUtils.primaryColor));
            // Coloring the status bar requires API 21 (Lollipop) or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ThemeUtils.primaryColor != 0) {
                    ((AppCompatActivity) context).getWindow().setStatusBarColor(ThemeUtils.primaryColor);
                } else {
                    ((AppCompatActivity) context).getWindow().setStatusBarColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                }
            }
        } catch (Resources.NotFoundException e) {
            // Only Resources.NotFoundException is caught. A ClassCastException from a
            // non-AppCompatActivity Context propagates.
            Utilities.Log(e);
        }
    }

    /**
     * Errors from the upstream Completable are ignored, leaving the toolbar unstyled.
     */
    @Override
    public void onError(Throwable e) {

    }
}
