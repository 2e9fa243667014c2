/*
 * Runs the last step of the reveal chain. When the center layout's fade-in ends, it shows that
 * layout, raises it above its siblings, and starts playback if the wish is flagged as video. It
 * reaches the activity through the chain of listeners that created it: FadeInListener,
 * SlideUpAnimatorListener, SlideUpRunnable and DelayFunction.
 */
package app.wish.ui;

import android.view.View;
import android.view.animation.Animation;

import com.cybenex.content.wish.ActivityWish;

public class BringToFrontListener implements Animation.AnimationListener {
    public final FadeInListener fadeInListener;

    public BringToFrontListener(FadeInListener fadeInListener) {
        this.fadeInListener = fadeInListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any exception from the view lookups or from starting playback is caught and written to
        // the activity's error log, so it never escapes the animation callback.
        try {
            ActivityWish.getCenterLayout(fadeInListener.slideUpListener.slideUpRunnable.delayFunction.wish).setVisibility(View.VISIBLE);
            ActivityWish.getCenterLayout(fadeInListener.slideUpListener.slideUpRunnable.delayFunction.wish).bringToFront();
            if (ActivityWish.isVideoFlag(fadeInListener.slideUpListener.slideUpRunnable.delayFunction.wish))
                ActivityWish.startPlaybackFromWish(fadeInListener.slideUpListener.slideUpRunnable.delayFunction.wish);
        } catch (Exception e) {
            ActivityWish.logErrorTo(fadeInListener.slideUpListener.slideUpRunnable.delayFunction.wish, e);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
