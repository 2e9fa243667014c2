/*
 * Recolors the activity's status bar with the anniversary color; on API 23 and later it first sets
 * the light status bar flag so the icons draw dark on that background.
 */
package app.feed;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.ColorResources;

public class AnniversaryStatusBarRunnable implements Runnable {
    public final AnniversaryFragment fragment;

    public AnniversaryStatusBarRunnable(AnniversaryFragment AnniversaryFragment) {
        this.fragment = AnniversaryFragment;
    }

    @Override
    public void run() {
        // Passing only this flag clears any other system UI visibility flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ((AppCompatActivity) this.fragment.getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((AppCompatActivity) this.fragment.getContext()).getWindow().setStatusBarColor(this.fragment.getResources().getColor(ColorResources.anniversary));
    }
}
