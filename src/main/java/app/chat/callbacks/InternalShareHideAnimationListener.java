/*
 * Sets the share layout to GONE when its hide animation ends, so the layout stays visible while it
 * animates out. Start and repeat events are ignored. Pairs with
 * InternalShareShowAnimationListener.
 */
package app.chat.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.cybenex.chat.activities.InternalShareActivity;

public class InternalShareHideAnimationListener implements Animation.AnimationListener {
    public final InternalShareActivity activity;

    public InternalShareHideAnimationListener(InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        InternalShareActivity.getShareLayout(activity).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
