/*
 * Installs a toolbar as the action bar after an upstream Completable completes, then turns off the
 * home icon, up arrow, title and custom view. Next it colors the status bar from
 * ThemeUtils.primaryColor, falling back to a resource when that is 0. Any exception, including a
 * failed cast of the Context to AppCompatActivity, is caught and printed.
 */
package app.theme;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.rx.DisposableManager;
import app.resources2.ColorResources;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class ToolbarHideNavObserver implements CompletableObserver {

    public final Context context;
    public final Toolbar toolbar;

    public ToolbarHideNavObserver(Context context, Toolbar toolbar) {
        this.context = context;
        this.toolbar = toolbar;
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
            // All four display flags and the status bar color are applied only when an action bar
            // exists after setSupportActionBar.
            if (((AppCompatActivity) context).getSupportActionBar() != null) {
                ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(false);
                ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                ((AppCompatActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);
                ((AppCompatActivity) context).getSupportActionBar().setDisplayShowCustomEnabled(false);

                // Status bar coloring is limited to API 21+. It sits inside the null check, so it
                // is skipped when there is no action bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (ThemeUtils.primaryColor != 0) {
                        ((AppCompatActivity) context).getWindow().setStatusBarColor(ThemeUtils.primaryColor);
                    } else {
                        ((AppCompatActivity) context).getWindow().setStatusBarColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                    }
                }

            }
        } catch (Exception e) {
            // The catch here takes every Exception, so a bad cast or missing resource only prints
            // a stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Upstream errors are ignored, so the action bar stays unchanged.
     */
    @Override
    public void onError(Throwable e) {

    }
}
