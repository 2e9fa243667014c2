/*
 * Removes its balloon from the animation view when the animation ends or is cancelled. It has no
 * try/catch, so any exception from removeView propagates to the caller of the animation callback.
 */
package app.balloon;

import android.animation.Animator;
import android.widget.ImageView;

import com.cybenex.animationview.BalloonRibbonAnimationView;

public class UncheckedRemoveOnStopListener implements Animator.AnimatorListener {

    public final BalloonRibbonAnimationView animationView;
    public final ImageView balloon;


    public UncheckedRemoveOnStopListener(BalloonRibbonAnimationView parentContainerView, ImageView confetti) {
        animationView = parentContainerView;
        this.balloon = confetti;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
        animationView.removeView(balloon);
    }

    public void onAnimationEnd(Animator animation) {
        animationView.removeView(balloon);
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
