/*
 * Runnable that, when posted, checks whether its animation view can still draw and either clears
 * the view's launch handler and stored launch task or fires one burst of ribbon launches sized by
 * the view's intensity setting. It never posts itself again, so each post of the task produces at
 * most one burst.
 */
package app.balloon;

import android.app.Activity;

import com.cybenex.animationview.BalloonRibbonAnimationView;
import com.cybenex.util.Utilities;

public class BalloonLaunchTask implements Runnable {
    public final BalloonRibbonAnimationView animationView;

    public BalloonLaunchTask(BalloonRibbonAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void run() {
        try {
            // The context is cast to Activity to test isFinishing; a non-Activity context throws
            // here and is logged by the outer catch.
            if (!animationView.isShown() || animationView.getContext() == null || ((Activity) animationView.getContext()).isFinishing()) {
                BalloonRibbonAnimationView.getLaunchHandler(animationView).removeCallbacks(null);
                BalloonRibbonAnimationView.getLaunchHandler(animationView).removeCallbacksAndMessages(null);
                BalloonRibbonAnimationView.setLaunchTask(animationView, null);
                return;
            }
            try {

                int numConfetti = 100;

                // Intensity 0 gives 50 iterations and 1 gives 80; any other value keeps 100.
                // Because only odd indexes launch, that is 25, 40 or 50 ribbons.
                if (BalloonRibbonAnimationView.getIntensity(animationView) == 0) numConfetti = 50;
                if (BalloonRibbonAnimationView.getIntensity(animationView) == 1) numConfetti = 80;


                // only every second iteration launches a ribbon
                for (int i = 0; i < numConfetti; i++) {
                    if (i % 2 != 0) {
                        animationView.launchRibbon((Activity) animationView.getContext());
                    }
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        } catch ( Exception e ) {
            Utilities.Log(e);
        }

    }
}
