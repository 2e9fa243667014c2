/*
 * Keeps the tab highlight of UserRecognitionsFragment in step with its pager: each page selection
 * calls highlightTab with the new position, while scroll events are ignored.
 */
package app.content.detail;

import androidx.viewpager.widget.ViewPager;

public class UserRecognitionsPageListener implements ViewPager.OnPageChangeListener {

    public final UserRecognitionsFragment fragment;

    public UserRecognitionsPageListener(UserRecognitionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.highlightTab(position);
    }
}
