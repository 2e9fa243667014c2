/*
 * Removes its balloon from the animation view whenever the animation it listens to ends or is
 * cancelled. Each removal is wrapped so that an exception is logged rather than thrown back into
 * the animation callback.
 */
package app.balloon;

import android.animation.Animator;
import android.widget.ImageView;

import com.cybenex.animationview.BalloonRibbonAnimationView;
import com.cybenex.util.Utilities;

public class RemoveOnStopListener implements Animator.AnimatorListener {

    public final BalloonRibbonAnimationView animationView;
    public final ImageView balloon;

    public RemoveOnStopListener(BalloonRibbonAnimationView parentContainerView, ImageView confetti) {
        animationView = parentContainerView;
        this.balloon = confetti;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        try {
            // Removing on cancel as well as on end frees the balloon's view even when the
            // animation is stopped early.
            animationView.removeView(balloon);
        } catch ( Exception e ) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            animationView.removeView(balloon);
        } catch ( Exception e ) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
