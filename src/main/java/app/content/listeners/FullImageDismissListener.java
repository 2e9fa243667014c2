package app.content.listeners;

import com.cybenex.content.activities.SingleFullImageActivity;
import com.cybenex.dragtodismiss.TouchImageViewWithDrag;

/**
 * Dismiss listener for single full image activity.
 * Finishes activity when image is dismissed by swipe.
 */
public class FullImageDismissListener implements TouchImageViewWithDrag.DismissListener {
    public final SingleFullImageActivity activity;
    
    public FullImageDismissListener(SingleFullImageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        // A completed swipe closes the whole screen. A cancelled drag leaves it open, and nothing
        // needs restoring here.
        activity.finish();
    }
    
    @Override
    public void onCancel() {
        // Do nothing if cancelled
    }
}
