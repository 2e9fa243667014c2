/*
 * An abstract page view for the preview screen. It wraps the activity's toolbar and gives
 * subclasses Activity-style helpers for strings, colors, drawables, the menu inflater, the title
 * and the up icon, each delegating to the held activity or toolbar. The abstract methods cover
 * setup, visibility toggles, paging, captions, durations and the gallery strip, and each is left
 * to a subclass. Data is only the item type of the GalleryAdapter passed to showGallery.
 */
package sdk.core.picker.album.preview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.album.gallery.GalleryAdapter;
import app.resources2.ViewIds;
import app.utils.StatusBarUtils;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * Base of the preview screen's page view. It owns the screen's toolbar: the options menu lives on
 * the toolbar, invalidateOptionsMenu refills it through onCreateOptionsMenu, and a tapped item
 * goes to onOptionsItemSelected; the navigation arrow acts as back.
 */
public abstract class BaseMediaView<Data> {

    public final Activity activity;
    public final SelectionView presenter;
    public final Toolbar baseToolbar;

    /**
     * The activity's layout must already be set, since the toolbar is looked up here and used at
     * once.
     */
    public BaseMediaView(Activity activity, Widget widget, SelectionView presenter) {
        this.activity = activity;
        this.presenter = presenter;
        baseToolbar = activity.findViewById(ViewIds.toolbar);
        // Every menu item click is reported as handled, whatever onOptionsItemSelected does.
        baseToolbar.setOnMenuItemClickListener(item -> {
            onOptionsItemSelected(item);
            return true;
        });
        baseToolbar.setNavigationOnClickListener(v -> this.activity.onBackPressed());
    }

    public SelectionView getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int stringId) {
        return activity.getString(stringId);
    }

    public int getColor(int colorId) {
        // ContextCompat picks the right platform call for the running API level.
        return ContextCompat.getColor(activity, colorId);
    }

    public Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(activity, drawableId);
    }

    public MenuInflater getMenuInflater() {
        return activity.getMenuInflater();
    }

    public void invalidateOptionsMenu() {
        // The toolbar's current menu is passed as it stands, not cleared first, so
        // onCreateOptionsMenu must clear or update the items itself to avoid duplicates.
        onCreateOptionsMenu(baseToolbar.getMenu());
    }

    public void setHomeAsUpIndicator(Drawable drawable) {
        baseToolbar.setNavigationIcon(drawable);
    }

    public void setHomeAsUpIndicator(int drawableId) {
        baseToolbar.setNavigationIcon(drawableId);
    }

    public void setTitle(String title) {
        baseToolbar.setTitle(title);
    }

    public void setTitleColor(int color) {
        baseToolbar.setTitleTextColor(color);
    }

    public void setStatusBarColor(int color) {
        StatusBarUtils.setStatusBarColor(activity, color);
    }

    public abstract void setupUi(boolean showCaption, boolean showCrop);

    public abstract void setLoadingVisible(boolean visible);

    public abstract void setDurationVisible(boolean visible);

    public abstract void setLayerVisible(boolean visible);

    public abstract void setGroupDetails(GroupDetails groupDetails);

    public abstract void setCropDisabled(boolean cropDisabled);

    public abstract void setMediaType(int mediaType);

    public abstract void onCreateOptionsMenu(Menu menu);

    public abstract void onOptionsItemSelected(MenuItem menuItem);

    public abstract void setCurrentItem(int position);

    public abstract void saveEdits();

    public abstract void loadCaption(AlbumFile file);

    public abstract void showGallery(int state, GalleryAdapter<Data> adapter, ArrayList<AlbumFile> files);

    public abstract void showDuration(AlbumFile file);

    public abstract void saveFileCaption(int position, AlbumFile file);
}
