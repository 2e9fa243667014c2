/*
 * Listens to drags on a zoomable image page: releasing a drag dismisses through the pager's
 * callback when one is set, while onDismiss itself does nothing.
 */
package app.melretor;

import com.cybenex.dragtodismiss.TouchImageViewWithDrag;

public class ImageDragListener implements TouchImageViewWithDrag.DragListener {

    public final MediaPagerAdapter pagerAdapter;

    public ImageDragListener(MediaPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onDragRelease() {
        if (MediaPagerAdapter.getListener(pagerAdapter) != null) {
            MediaPagerAdapter.getListener(pagerAdapter).onDismiss();
        }
    }
}
