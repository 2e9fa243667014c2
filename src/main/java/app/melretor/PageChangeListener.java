/*
 * Keeps the viewer activity's current position in step with the pager by setting it on every
 * scroll callback, where position is the first page currently shown; selection and scroll-state
 * changes are ignored.
 */
package app.melretor;

import androidx.viewpager.widget.ViewPager;

import com.cybenex.dragtodismiss.DragToDismissActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final DragToDismissActivity activity;

    public PageChangeListener(DragToDismissActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        DragToDismissActivity.setCurrentPosition(activity, position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
