/*
 * Plain holder for one overlay's title, message, target view, key and shown flag, with getters and
 * setters and no other logic.
 */
package app.overlay;

import android.view.View;

public class OverlayItem {
    public String title;
    public String message;
    public String summary;
    public View view;
    public boolean shown;

    public String getSummary() {
        return summary;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    // The summary is the item's key (the name its seen-flag is saved under); callers set it
    // under these names too.
    public void setKey(String key) {
        this.summary = key;
    }

    public void setPreferenceKey(String preferenceKey) {
        this.summary = preferenceKey;
    }

    /**
     * Alias of setShown: both write the shown field that isShown reads.
     */
    public void setSeen(boolean seen) {
        this.shown = seen;
    }

    /**
     * setKey and setPreferenceKey write this same field, so whichever of the three setters runs
     * last wins.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public boolean isShown() {
        return shown;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(View view) {
        this.view = view;
    }
}
