/*
 * Click listener that hands every tap to the held activity's onBackPressed, so the tap takes the
 * same path as the system back key.
 */
package app.resources2.mediapicker.actions;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of the picker's screens: leaves the screen as the system back key does.
 */
public class BackClickAction implements View.OnClickListener {

    private final Activity activity;

    public BackClickAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
