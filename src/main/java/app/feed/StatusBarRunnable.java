package app.feed;

import android.os.Build;
import android.view.View;

import app.resources2.ColorResources;

/**
 * Explicit runnable for status bar and color change.
 */
public class StatusBarRunnable implements Runnable {

    public final BirthdayFragment birthdayFragment;

    /**
     * Instantiates a new StatusBarRunnable.
     * @param birthdayFragment The birthdayFragment.
     */
    public StatusBarRunnable(BirthdayFragment birthdayFragment) {
        this.birthdayFragment = birthdayFragment;
    }

    /**
     * Applies light status bar icons and the birthday status bar color.
     */
    @Override
    public void run() {
        // Light status bar icons exist only from API 23 (M); older releases keep the default
        // icons.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((androidx.appcompat.app.AppCompatActivity) birthdayFragment.getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ((androidx.appcompat.app.AppCompatActivity) birthdayFragment.getContext()).getWindow().setStatusBarColor(birthdayFragment.getResources().getColor(ColorResources.birthday));
    }
}
