/*
 * Ties an ImageView's lifetime to one animation. Whether the animation finishes or is cancelled,
 * the view is taken out of the RelativeLayout it was given, so temporary animated views do not
 * stay in the layout.
 */
package app.helpers;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * AnimatorListener that removes a view from its parent layout when the animation ends or is cancelled.
 */
public final class ViewRemovingAnimListener implements Animator.AnimatorListener {

    public final RelativeLayout layout;
    public final ImageView view;

    public ViewRemovingAnimListener(RelativeLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // With a null layout there is nothing to remove from, and the view is left as it is.
        if (this.layout != null) {
            this.layout.removeView(this.view);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.layout != null) {
            this.layout.removeView(this.view);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
