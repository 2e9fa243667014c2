package app.helpers;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * AnimatorListener that removes a view from its parent layout when the animation ends or is cancelled.
 *
 * Same logic as ViewRemovingAnimListener.
 */
public final class ViewRemovingAnimListenerAlt implements Animator.AnimatorListener {

    /**
     * The parent layout the view is removed from.
     */
    public final RelativeLayout layout;
    public final ImageView view;

    public ViewRemovingAnimListenerAlt(RelativeLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (this.layout != null) {
            // Removal on both cancel and end means a cancelled animation does not leave the view
            // behind. A null layout turns this into a no-op.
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
