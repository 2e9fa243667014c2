/*
 * Keeps the presenter in step with the caption view's ViewPager. A newly selected page is passed
 * to selectItem by its position. Scroll-state changes read the pager's current item at that moment
 * and send it on. Scroll offsets are only passed to the base class.
 */
package app.album.gallery;

import androidx.viewpager.widget.ViewPager;

public class PagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
  public final CaptionView captionView;

  public PagerChangeListener(CaptionView captionView) {
    super();
    this.captionView = captionView;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  @Override public void onPageSelected(int position) {
    // This uses the position the pager supplies, unlike the scroll-state handler, which asks the
    // pager for getCurrentItem.
    captionView.getPresenter().selectItem(position);
  }

  @Override public void onPageScrollStateChanged(int state) {
    super.onPageScrollStateChanged(state);
    // Settling reports the current item through refreshItem, and dragging asks for a refresh of
    // it. Other states are ignored.
    if (state == ViewPager.SCROLL_STATE_SETTLING) {
      captionView.getPresenter().refreshItem(CaptionView.getViewPager(captionView).getCurrentItem());
    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      captionView.getPresenter().loadPreviewItem(CaptionView.getViewPager(captionView).getCurrentItem());
    }
  }
}
