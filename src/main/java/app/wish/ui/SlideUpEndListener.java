/*
 * Listens to the slide-up AnimatorSet for wishes without media and logs lifecycle events. When the
 * set ends, it fades out the left and right icon views over one second and hides them. It then
 * shows the duplicate description and the reward layout, which SlideUpRunnable already faded in.
 * Unlike the media path, it chains no further animation.
 */
package app.wish.ui;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.cybenex.content.wish.ActivityWish;
import com.cybenex.util.Utilities;

public class SlideUpEndListener implements Animator.AnimatorListener {
    public final SlideUpRunnable slideUpRunnable;

    public SlideUpEndListener(SlideUpRunnable slideUpRunnable) {
        this.slideUpRunnable =slideUpRunnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Utilities.e("slideUpObjectAnimator", "onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Animation fadeOut = new AlphaAnimation(1, 0);
        // The fade decelerates and has no start offset, unlike the delayed, accelerating fade on
        // the media path.
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fadeOut.setDuration(1000);

        ActivityWish.getLeftIconView(slideUpRunnable.delayFunction.wish).startAnimation(fadeOut);
        ActivityWish.getRightIconView(slideUpRunnable.delayFunction.wish).startAnimation(fadeOut);
        ActivityWish.getLeftIconView(slideUpRunnable.delayFunction.wish).setVisibility(View.GONE);
        ActivityWish.getRightIconView(slideUpRunnable.delayFunction.wish).setVisibility(View.GONE);
        // These views already got their fade-in in SlideUpRunnable; setting them VISIBLE here
        // keeps them shown after that view animation finishes.
        ActivityWish.getDuplicateDescriptionView(slideUpRunnable.delayFunction.wish).setVisibility(View.VISIBLE);
        ActivityWish.getRewardLayout(slideUpRunnable.delayFunction.wish).setVisibility(View.VISIBLE);
        Utilities.e("slideUpObjectAnimator", "onAnimationEnd");

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Utilities.e("slideUpObjectAnimator", "onAnimationCancel");

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Utilities.e("slideUpObjectAnimator", "onAnimationRepeat");
    }
}
