/*
 * Listens to the slide-up AnimatorSet for wishes with media and logs each lifecycle event. When
 * the set ends, it fades out the left, right and center icon views and then chains to
 * FadeInListener.
 */
package app.wish.ui;

import android.animation.Animator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.cybenex.content.wish.ActivityWish;
import com.cybenex.util.Utilities;

public class SlideUpAnimatorListener implements Animator.AnimatorListener {
    public final SlideUpRunnable slideUpRunnable;

    public SlideUpAnimatorListener(SlideUpRunnable slideUpRunnable) {
        this.slideUpRunnable =slideUpRunnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Utilities.e("slideUpObjectAnimator", "onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Utilities.e("slideUpObjectAnimator", "onAnimationEnd");
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The fade waits 1000 ms after it starts and then runs for 1000 ms while accelerating. The
        // icons therefore stay fully visible for one second after the slide-up and are gone at the
        // two-second mark.
        fadeOut.setStartOffset(1000);
        fadeOut.setDuration(1000);
        ActivityWish.getLeftIconView(slideUpRunnable.delayFunction.wish).startAnimation(fadeOut);
        ActivityWish.getRightIconView(slideUpRunnable.delayFunction.wish).startAnimation(fadeOut);
        ActivityWish.getIconView(slideUpRunnable.delayFunction.wish).startAnimation(fadeOut);
        // One animation instance drives all three icons. Its end callback hands off to
        // FadeInListener.
        fadeOut.setAnimationListener(new FadeInListener(this));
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
