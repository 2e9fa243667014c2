/*
 * Runs the second step of the reveal chain. When the icons' fade-out ends, it hides the left,
 * right and center icon views and fades the center and reward layouts in over one second. It then
 * hands off to BringToFrontListener for the final step.
 */
package app.wish.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.cybenex.content.wish.ActivityWish;

public class FadeInListener implements Animation.AnimationListener {
    public final SlideUpAnimatorListener slideUpListener;

    public FadeInListener(SlideUpAnimatorListener slideUpAnimatorListener) {
        super();
        this.slideUpListener = slideUpAnimatorListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The icons are set GONE once their fade-out ends, because an Animation only changes how a
        // view is drawn, not its actual visibility.
        ActivityWish.getLeftIconView(slideUpListener.slideUpRunnable.delayFunction.wish).setVisibility(View.GONE);
        ActivityWish.getRightIconView(slideUpListener.slideUpRunnable.delayFunction.wish).setVisibility(View.GONE);
        ActivityWish.getIconView(slideUpListener.slideUpRunnable.delayFunction.wish).setVisibility(View.GONE);

        // Add the faded animation on the center layout after animation completes.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(1000);

        // A single AlphaAnimation drives both layouts, so they fade in together from alpha 0 to 1.
        ActivityWish.getCenterLayout(slideUpListener.slideUpRunnable.delayFunction.wish).startAnimation(fadeIn);
        ActivityWish.getRewardLayout(slideUpListener.slideUpRunnable.delayFunction.wish).startAnimation(fadeIn);

        // The views are set VISIBLE right after the fade starts, so they are laid out and drawn
        // while the alpha rises.
        ActivityWish.getCenterLayout(slideUpListener.slideUpRunnable.delayFunction.wish).setVisibility(View.VISIBLE);
        ActivityWish.getRewardLayout(slideUpListener.slideUpRunnable.delayFunction.wish).setVisibility(View.VISIBLE);

        // The end callback of the shared fade passes control to BringToFrontListener.
        fadeIn.setAnimationListener(new BringToFrontListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
