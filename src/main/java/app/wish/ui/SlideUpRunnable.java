/*
 * Runs on the UI thread after DelayFunction posts it. It builds one AnimatorSet that slides the
 * message layout up with the wish_slide_up_animator resource while shrinking the user and wish
 * views. Wishes with the media flag end in SlideUpAnimatorListener, which fades the icons and then
 * reveals the center content. Other wishes also shrink the icon, lift the default image layout and
 * fade in the duplicate description and reward layout, then end in SlideUpEndListener.
 */
package app.wish.ui;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import app.R;

import com.cybenex.content.wish.ActivityWish;

public class SlideUpRunnable implements Runnable {
    public final DelayFunction delayFunction;

    public SlideUpRunnable(DelayFunction delayFunction) {
        this.delayFunction = delayFunction;
    }

    @Override
    public void run() {
        // The user view shrinks from full size to 90% on both axes.
        ObjectAnimator userSeenScaleYAnimator = ObjectAnimator.ofFloat(ActivityWish.getUserView(delayFunction.wish), "scaleY", 1.0f, 0.9f);
        ObjectAnimator userSeenScaleXAnimator = ObjectAnimator.ofFloat(ActivityWish.getUserView(delayFunction.wish), "scaleX", 1.0f, 0.9f);
        ObjectAnimator wishSeenScaleYAnimator = ObjectAnimator.ofFloat(ActivityWish.getWishView(delayFunction.wish), "scaleY", 1.0f, 0.9f);
        ObjectAnimator wishSeenScaleXAnimator = ObjectAnimator.ofFloat(ActivityWish.getWishView(delayFunction.wish), "scaleX", 1.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        // AnimatorSet.setDuration applies to every child animator, so the inflated slide-up
        // animator also runs for exactly 1000 ms, whatever the resource sets.
        animatorSet.setDuration(1000);

        ObjectAnimator slideUpObjectAnimator;

        if (ActivityWish.hasMediaFlag(delayFunction.wish)) {
            // The inflated animator is cast to ObjectAnimator, so the resource's root must be an
            // objectAnimator or the cast throws ClassCastException.
            slideUpObjectAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(delayFunction.wish, R.animator.wish_slide_up_animator);
            slideUpObjectAnimator.setTarget(ActivityWish.getMessageLayout(delayFunction.wish));
            animatorSet.playTogether(slideUpObjectAnimator, userSeenScaleXAnimator, userSeenScaleYAnimator, wishSeenScaleXAnimator, wishSeenScaleYAnimator);
            animatorSet.start();

            animatorSet.addListener(new SlideUpAnimatorListener(this));

        } else {
            slideUpObjectAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(delayFunction.wish, R.animator.wish_slide_up_animator);
            slideUpObjectAnimator.setTarget(ActivityWish.getMessageLayout(delayFunction.wish));


            // The icon shrinks to 80% on both axes, further than the 90% used for the user and
            // wish views.
            ObjectAnimator iconSeenScaleYAnimator = ObjectAnimator.ofFloat(ActivityWish.getIconView(delayFunction.wish), "scaleY", 1f, 0.8f);
            ObjectAnimator iconSeenScaleXAnimator = ObjectAnimator.ofFloat(ActivityWish.getIconView(delayFunction.wish), "scaleX", 1f, 0.8f);
            // Only an end value is given, so translationY animates from its current value to -70
            // pixels.
            ObjectAnimator descTranslateYObjectAnimator = ObjectAnimator.ofFloat(ActivityWish.getDefaultImageLayout(delayFunction.wish), "translationY", -70);

            animatorSet.playTogether(slideUpObjectAnimator, descTranslateYObjectAnimator, userSeenScaleXAnimator, userSeenScaleYAnimator,
                    wishSeenScaleXAnimator, wishSeenScaleYAnimator, iconSeenScaleXAnimator, iconSeenScaleYAnimator);
            animatorSet.start();

            // This view animation runs alongside the animator set and also lasts one second, so
            // the description and reward fade in while the message slides up.
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(1000);

            ActivityWish.getDuplicateDescriptionView(delayFunction.wish).startAnimation(fadeIn);
            ActivityWish.getRewardLayout(delayFunction.wish).startAnimation(fadeIn);
            animatorSet.addListener(new SlideUpEndListener(this));


        }
    }
}
