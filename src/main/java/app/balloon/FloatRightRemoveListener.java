/*
 * Final step of the rightward float. When the second-stage animation ends, it removes the balloon
 * held by the given FloatRightListener from that listener's view. Any exception is logged.
 */
package app.balloon;

import android.animation.Animator;

import com.cybenex.util.Utilities;

public class FloatRightRemoveListener implements Animator.AnimatorListener {

    public final FloatRightListener floatleftListener;

    public FloatRightRemoveListener(FloatRightListener floatleftListener) {
        this.floatleftListener = floatleftListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // The view and balloon are read through the FloatRightListener held in
            // floatleftListener.
            this.floatleftListener.animationView.removeView(this.floatleftListener.balloon);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
