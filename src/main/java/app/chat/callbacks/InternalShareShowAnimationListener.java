/*
 * Makes the share layout visible and brings it to the front as its show animation starts, so it is
 * drawn above other views for the whole animation. End and repeat events are ignored.
 */
package app.chat.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.cybenex.chat.activities.InternalShareActivity;

public class InternalShareShowAnimationListener implements Animation.AnimationListener {
    public final InternalShareActivity activity;

    public InternalShareShowAnimationListener(InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        InternalShareActivity.getShareLayout(activity).setVisibility(View.VISIBLE);
        InternalShareActivity.getShareLayout(activity).bringToFront();
    }

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
