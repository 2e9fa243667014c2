/*
 * Self-repeating update loop: each run updates the balloons already in the view and schedules the
 * next run. It stops, empties the update handler and drops the view's stored update task under the
 * same conditions as spawning, including more than 20 children.
 */
package app.balloon;

import android.app.Activity;

import com.cybenex.animationview.BalloonRibbonAnimationView;
import com.cybenex.util.Utilities;

public class BalloonUpdateTask implements Runnable {

    public final BalloonRibbonAnimationView animationView;

    public BalloonUpdateTask(BalloonRibbonAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void run() {
        try {
            // With more than 20 children the updates of existing balloons also stop, not just
            // spawning; for example, at 21 children no balloon is moved by this loop again until
            // the task is posted anew.
            if (!animationView.isShown() || animationView.getContext() == null || ((Activity) animationView.getContext()).isFinishing() || animationView.getChildCount() > 20) {
                BalloonRibbonAnimationView.getUpdateHandler(animationView).removeCallbacks(null);
                BalloonRibbonAnimationView.getUpdateHandler(animationView).removeCallbacksAndMessages(null);
                BalloonRibbonAnimationView.setUpdateTask(animationView, null);
                return;
            }

            animationView.updateBalloons((Activity) animationView.getContext());
            BalloonRibbonAnimationView.scheduleUpdate(animationView);
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }
}
