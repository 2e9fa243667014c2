/*
 * Reacts to the drag-to-dismiss image view: drag events are ignored, and a completed dismiss
 * gesture closes the activity through supportFinishAfterTransition so any return transition can
 * play first.
 */
package ui.tasks;

import com.cybenex.dragtodismiss.TouchImageViewWithDrag;
import com.cybenex.users.activities.UserProfileImageViewActivity;

public class ImageDragDismissListener implements TouchImageViewWithDrag.DismissListener{
    public final UserProfileImageViewActivity activity;

    public ImageDragDismissListener(UserProfileImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrag() {

    }

    @Override
    public void onDismiss() {
        activity.supportFinishAfterTransition();
    }
}
