/*
 * Shows a greeting banner with a fade-in, waits five seconds on its own thread, then hides it. All
 * view work is posted to the UI thread, so the sleep here never blocks it.
 */
package app.dashboard.observers;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.cybenex.dashboard.activities.DashboardActivity;

public class BannerThread extends Thread {

    private final DashboardActivity activity;
    private final String message;
    private final AlphaAnimation fadeAnimation;

    public BannerThread(DashboardActivity activity, String message, AlphaAnimation fadeAnimation) {
        this.activity = activity;
        this.message = message;
        this.fadeAnimation = fadeAnimation;
    }

    @Override
    public void run() {
        try {
            // Views are only touched on the UI thread; this thread only waits.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DashboardActivity.getRlGreetings(activity).setVisibility(View.VISIBLE);
                    DashboardActivity.getTvGreetings(activity).setText(message);
                    DashboardActivity.getTvGreetings(activity).startAnimation(fadeAnimation);
                }
            });

            // The five seconds count from posting the show, not from when it is drawn. An
            // interrupt during the sleep jumps to the catch, so the hide below is never posted.
            Thread.sleep(5000);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DashboardActivity.hideGreetingsFor(activity);
                }
            });

        } catch (Exception e) {
            DashboardActivity.logGreetingsError(activity, e);
        }
    }
}
