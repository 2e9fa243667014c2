/*
 * Subclasses fill and answer the menu, apply the widget theme and handle start, pause, release and
 * panel visibility, while this base turns toolbar events into those calls.
 */
package app.album;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.resources2.ViewIds;

import com.cybenex.hemediapicker.album.api.widget.Widget;

/**
 * Base of the record screen's presenter. It owns the screen's toolbar: the options menu lives on
 * the toolbar, invalidateOptionsMenu refills it through onCreateOptionsMenu, and a tapped item
 * goes to onOptionsItemSelected; the navigation arrow acts as back.
 */
public abstract class BaseRecordPresenter {

    public final Activity hostActivity;
    public final RecordConfig callback;
    public final Toolbar baseToolbar;

    public BaseRecordPresenter(Activity activity, Widget widget, RecordConfig callback) {
        this.hostActivity = activity;
        this.callback = callback;
        // The host activity's layout must contain ViewIds.toolbar; otherwise the listener setup
        // below fails with a null toolbar.
        baseToolbar = activity.findViewById(ViewIds.toolbar);
        baseToolbar.setOnMenuItemClickListener(item -> {
            onOptionsItemSelected(item);
            // Returning true marks every item tap as handled, so nothing else sees it after
            // onOptionsItemSelected.
            return true;
        });
        baseToolbar.setNavigationOnClickListener(v -> hostActivity.onBackPressed());
    }

    public RecordConfig getCallback() {
        return callback;
    }

    public int getColor(int colorId) {
        return ContextCompat.getColor(hostActivity, colorId);
    }

    public Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(hostActivity, drawableId);
    }

    public void setHomeAsUpIndicator(Drawable drawable) {
        baseToolbar.setNavigationIcon(drawable);
    }

    public void setHomeAsUpIndicator(int drawableId) {
        baseToolbar.setNavigationIcon(drawableId);
    }

    public void invalidateOptionsMenu() {
        // The toolbar's current menu is passed without clearing it, so an implementation that
        // inflates on each call has to clear the menu first or the items pile up.
        onCreateOptionsMenu(baseToolbar.getMenu());
    }

    public MenuInflater getMenuInflater() {
        return hostActivity.getMenuInflater();
    }

    public abstract void applyTheme(Widget widget);

    public abstract void onStart();

    /**
     * Empty by default; only subclasses with work to stop on pause override it.
     */
    public void onPause() {
    }

    public abstract void releaseResources();

    public abstract void setPanelVisible(boolean visible);

    public abstract void onCreateOptionsMenu(Menu menu);

    public abstract void onOptionsItemSelected(MenuItem item);
}
