/*
 * Final step of the leftward float. When the second-stage animation ends, it removes the balloon
 * held by the given FloatLeftListener from that listener's view. Any exception is logged.
 */
package app.balloon;

import android.animation.Animator;

import com.cybenex.util.Utilities;

public class FloatRemoveListener implements Animator.AnimatorListener {

    public final FloatLeftListener floatLeftListener;

    public FloatRemoveListener(FloatLeftListener floatLeftListener) {
        this.floatLeftListener = floatLeftListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // Both the view and the balloon come from the first-stage listener, so this listener
            // stores nothing of its own.
            this.floatLeftListener.animationView.removeView(this.floatLeftListener.balloon);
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
