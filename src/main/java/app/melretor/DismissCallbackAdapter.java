/*
 * Adapts the pager's dismiss callback to the drag-to-dismiss activity by finishing it with the
 * support exit transition.
 */
package app.melretor;

import com.cybenex.dragtodismiss.DragToDismissActivity;

public class DismissCallbackAdapter implements MediaPagerAdapter.DismissCallback {

    public final DragToDismissActivity activity;

    public DismissCallbackAdapter(DragToDismissActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.supportFinishAfterTransition();
    }
}
