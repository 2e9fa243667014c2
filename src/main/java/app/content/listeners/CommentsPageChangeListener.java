/*
 * Stores each newly selected pager page as the activity's current tab; scroll progress and
 * scroll-state changes are ignored.
 */
package app.content.listeners;

import androidx.viewpager.widget.ViewPager;

import com.cybenex.content.activities.CommentsAndLikesActivity;

public class CommentsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CommentsAndLikesActivity activity;

    public CommentsPageChangeListener(CommentsAndLikesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position is the pager's zero-based index of the page just selected.
        CommentsAndLikesActivity.setCurrentTab(activity, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
