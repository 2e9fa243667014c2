/*
 * Turns a toolbar into a transparent action bar with a title and an untinted back icon once an
 * upstream Completable completes. Only the title text and status bar take ThemeUtils colors, with
 * resource fallbacks when a value is 0. The stored Context is cast to AppCompatActivity for every
 * action bar and window call, so it must be one.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import app.resources.DrawableResources;
import app.resources2.ColorResources;
import app.rx.DisposableManager;

import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class ToolbarTransparentObserver implements CompletableObserver {

    public final Context context;
    public final Toolbar toolbar;
    public final String title;

    public ToolbarTransparentObserver(Context context, Toolbar toolbar, String title) {
        this.context = context;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is registered with the shared DisposableManager.
        DisposableManager.add(d);
    }

    @Override
    public void onComplete() {
        try {
            ((AppCompatActivity) context).setSupportActionBar(toolbar);
            ((AppCompatActivity) context).getSupportActionBar().setTitle(title);
            // The background is always transparent and does not depend on ThemeUtils.primaryColor.
            // The title above is set even when it is null or empty.
            toolbar.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            // The title text uses toolbarTextColor, or white when that value is 0.
            if (ThemeUtils.toolbarTextColor != 0) {
                toolbar.setTitleTextColor(ThemeUtils.toolbarTextColor);
            } else {
                toolbar.setTitleTextColor(context.getResources().getColor(android.R.color.white));
            }
            ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Unlike the other toolbar observers, the back icon is applied without tinting. A null
            // lookup clears the icon.
            Drawable drawable = ContextCompat.getDrawable(context, DrawableResources.ic_nav_back);
            toolbar.setNavigationIcon(drawable);

            // On API 21 and later, the status bar still gets the theme primary color or its
            // fallback, even though the toolbar itself is transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ThemeUtils.primaryColor != 0) {
                    ((AppCompatActivity) context).getWindow().setStatusBarColor(ThemeUtils.primaryColor);
                } else {
                    ((AppCompatActivity) context).getWindow().setStatusBarColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                }
            }
        } catch (Resources.NotFoundException e) {
            // Only Resources.NotFoundException is caught; a failed cast propagates.
            Utilities.Log(e);
        }
    }

    /**
     * Errors from upstream are ignored, so the toolbar keeps its previous appearance.
     */
    @Override
    public void onError(Throwable e) {

    }
}
