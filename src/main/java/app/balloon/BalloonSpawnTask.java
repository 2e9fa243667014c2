/*
 * Self-repeating spawn loop: each run adds one balloon to the view and schedules the next run
 * through the view. It stops, empties the spawn handler and drops the view's stored spawn task
 * once the view is hidden, loses its context, its Activity is finishing, or the view holds too
 * many children.
 */
package app.balloon;

import android.app.Activity;

import com.cybenex.animationview.BalloonRibbonAnimationView;
import com.cybenex.util.Utilities;

public class BalloonSpawnTask implements Runnable {
    public final BalloonRibbonAnimationView animationView;

    public BalloonSpawnTask(BalloonRibbonAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void run() {
        try {
            // The child cap counts every child of the view: at 21 children this branch ends the
            // loop, and only a new post of the task can restart spawning.
            if (!animationView.isShown() || animationView.getContext() == null || ((Activity) animationView.getContext()).isFinishing() || animationView.getChildCount() > 20) {
                BalloonRibbonAnimationView.getSpawnHandler(animationView).removeCallbacks(null);
                BalloonRibbonAnimationView.getSpawnHandler(animationView).removeCallbacksAndMessages(null);
                BalloonRibbonAnimationView.setSpawnTask(animationView, null);
                return;
            }

            animationView.spawnBalloon((Activity) animationView.getContext());
            BalloonRibbonAnimationView.scheduleSpawn(animationView);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
