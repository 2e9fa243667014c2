/*
 * Keeps the recognition screen's tab selection in step with the view pager. Each newly selected
 * page, whether swiped to or set by code, selects the tab at the same position; scroll progress
 * and state changes are ignored.
 */
package app.dashboard.observers;

import androidx.viewpager.widget.ViewPager;

import com.cybenex.dashboard.activities.RecognitionCommentsAndLikesActivity;

public class RecognitionPageChangeListener implements ViewPager.OnPageChangeListener {

    private final RecognitionCommentsAndLikesActivity activity;

    public RecognitionPageChangeListener(RecognitionCommentsAndLikesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        RecognitionCommentsAndLikesActivity.selectTab(activity, position);
    }
}
