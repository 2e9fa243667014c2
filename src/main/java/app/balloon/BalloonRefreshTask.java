/*
 * Self-repeating refresh loop: each run refreshes the view's balloons and then asks the view to
 * schedule the next run. The loop ends when the view is hidden, has no context, or its Activity is
 * finishing; the refresh handler is then emptied and the view's stored refresh task set to null.
 */
package app.balloon;

import android.app.Activity;

import com.cybenex.animationview.BalloonRibbonAnimationView;
import com.cybenex.util.Utilities;

public class BalloonRefreshTask implements Runnable {
    public final BalloonRibbonAnimationView animationView;

    public BalloonRefreshTask(BalloonRibbonAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void run() {
        try {
            if (!animationView.isShown() || animationView.getContext() == null || ((Activity) animationView.getContext()).isFinishing()) {
                BalloonRibbonAnimationView.getRefreshHandler(animationView).removeCallbacks(null);
                BalloonRibbonAnimationView.getRefreshHandler(animationView).removeCallbacksAndMessages(null);
                BalloonRibbonAnimationView.setRefreshTask(animationView, null);
                return;
            }

            animationView.refreshBalloons((Activity) animationView.getContext());
            // Rescheduling comes after the refresh, so a refresh that throws skips this call and
            // ends the loop.
            BalloonRibbonAnimationView.scheduleRefresh(animationView);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
