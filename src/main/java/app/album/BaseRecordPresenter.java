package app.album;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cybenex.hemediapicker.album.api.widget.Widget;

/**
 * Base of the record screen's presenter: reaches the host activity's resources, action bar and
 * options menu, and receives the activity's lifecycle and menu calls.
 */
public abstract class BaseRecordPresenter {

    public final Activity hostActivity;
    public final RecordConfig callback;

    public BaseRecordPresenter(Activity activity, Widget widget, RecordConfig callback) {
        this.hostActivity = activity;
        this.callback = callback;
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
        ActionBar actionBar = ((AppCompatActivity) hostActivity).getSupportActionBar();
        if (actionBar != null) actionBar.setHomeAsUpIndicator(drawable);
    }

    public void setHomeAsUpIndicator(int drawableId) {
        ActionBar actionBar = ((AppCompatActivity) hostActivity).getSupportActionBar();
        if (actionBar != null) actionBar.setHomeAsUpIndicator(drawableId);
    }

    public void invalidateOptionsMenu() {
        hostActivity.invalidateOptionsMenu();
    }

    public MenuInflater getMenuInflater() {
        return hostActivity.getMenuInflater();
    }

    public abstract void applyTheme(Widget widget);

    public abstract void onStart();

    public void onPause() {
    }

    public abstract void releaseResources();

    public abstract void setPanelVisible(boolean visible);

    public abstract void onCreateOptionsMenu(Menu menu);

    public abstract void onOptionsItemSelected(MenuItem item);
}
