/*
 * Listener for a balloon's first animation stage. When that stage ends, it starts a second stage
 * lasting 3000 ms that moves the balloon left by the area width while moving translationY to half
 * the area height. FloatRemoveListener reads this listener's fields and removes the balloon when
 * that second stage ends. When the first stage is cancelled, the balloon is removed at once.
 */
package app.balloon;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.cybenex.animationview.BalloonRibbonAnimationView;
import com.cybenex.util.Utilities;

public class FloatLeftListener implements Animator.AnimatorListener {

    /**
     * Public so FloatRemoveListener can reach the view and the balloon once the second stage ends.
     */
    public final BalloonRibbonAnimationView animationView;
    public final ImageView balloon;

    public FloatLeftListener(BalloonRibbonAnimationView parentContainerView, ImageView confetti) {
        animationView = parentContainerView;
        this.balloon = confetti;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        try {
            animationView.removeView(balloon);
        } catch ( Exception e ) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            // Given a single value, the animator starts from the balloon's current translationY
            // and ends at half the area height.
            ObjectAnimator up = ObjectAnimator.ofFloat(balloon, "translationY", BalloonRibbonAnimationView.getAreaHeight(animationView) / 2);
            // The negative width sends the balloon to the left by one full area width, measured
            // from its untranslated position.
            ObjectAnimator left = ObjectAnimator.ofFloat(balloon, "translationX", -BalloonRibbonAnimationView.getAreaWidth(animationView));

            animatorSet.playTogether(left, up);
            animatorSet.setDuration(3000);
            animatorSet.addListener(new FloatRemoveListener(FloatLeftListener.this));
            animatorSet.start();
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
