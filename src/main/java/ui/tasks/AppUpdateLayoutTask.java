/*
 * Sizes the update screen's image view to a square that fits the screen: the side is the height
 * left after the header, the bottom view and a 10dp margin, capped at the device width. It must
 * run after those views are laid out, since getHeight() returns 0 before layout.
 */
package ui.tasks;

import com.cybenex.users.activities.HEAppUpdateActivity;
import com.cybenex.util.Utilities;

public class AppUpdateLayoutTask implements Runnable {

    public final HEAppUpdateActivity activity;

    public AppUpdateLayoutTask(HEAppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int deviceWidth = Utilities.GetDeviceWidth(activity);
        int deviceHeight = Utilities.getHeight(activity);
        int headerHeight = HEAppUpdateActivity.getHeaderView(activity).getHeight();
        int bottomHeight = HEAppUpdateActivity.getBottomView(activity).getHeight();
        // Example: a 1920px screen, 200px header, 300px bottom view and 30px margin leave 1390;
        // with a 1080px width the else branch makes the image 1080 by 1080.
        int height = deviceHeight - (headerHeight + bottomHeight + Utilities.dpToPx(10, activity.getResources()));
        if (height <= deviceWidth) {
            HEAppUpdateActivity.getImageView(activity).getLayoutParams().height = height;
            HEAppUpdateActivity.getImageView(activity).getLayoutParams().width = height;
        } else {
            HEAppUpdateActivity.getImageView(activity).getLayoutParams().height = deviceWidth;
            HEAppUpdateActivity.getImageView(activity).getLayoutParams().width = deviceWidth;
        }
        HEAppUpdateActivity.getImageView(activity).requestLayout();
    }
}
