/*
 * Forwards a dismiss from a video page's DragToDismissLayout to the pager's DismissCallback, and
 * does nothing when no callback has been set.
 */
package app.melretor;

import com.cybenex.dragtodismiss.DragToDismissLayout;

public class DragDismissListener implements DragToDismissLayout.DismissListener {

    public final MediaPagerAdapter pagerAdapter;

    public DragDismissListener(MediaPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onDismiss() {
        if (MediaPagerAdapter.getListener(pagerAdapter) != null) {
            MediaPagerAdapter.getListener(pagerAdapter).onDismiss();
        }
    }
}
