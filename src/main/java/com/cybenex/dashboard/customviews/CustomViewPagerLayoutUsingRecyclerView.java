/*
 * A vertical layout that hosts a featured-content carousel. It contains a paging
 * HorizontalRecyclerView with a scale transformer, a dot indicator, and a sticky header holding a
 * title and an image. setData copies the content into both featuredList and the adapter.
 * autoScrollNext advances one page when enough time has passed since the last automatic move.
 * Page, touch and scroll listeners receive this view. The static get/set pairs expose the
 * position, pending-scroll, timing and auto-scroll fields, and each setter returns the value it
 * wrote.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.dashboard.list.ViewPagerAdapter;
import app.feed.listener.PagerTouchListener;
import app.feed.listener.PagerTouchTracker;
import app.feed.listener.PagerScrollListener;
import app.feed.listener.PagerPageChangeListener;
import app.listeners.ContentSelectListener;
import app.listeners.Flag;
import app.listeners.VisibilityListener;
import com.omega_r.libs.omegarecyclerview.viewpager.transform.ScaleTransformer;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.helpers.ImageLoader;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPagerLayoutUsingRecyclerView extends LinearLayout implements Flag {

    /**
     * mContext must be set before init, because init inflates the layout with it.
     */
    public Context mContext;
    public HorizontalRecyclerView unifiedViewPager;
    public ViewPagerAdapter feedAdapter;
    public ConstraintLayout stickyHeaderLayout;
    public List<Content> featuredList;
    public int selectedPosition;
    public VisibilityListener swipeRefreshListener;
    public boolean pendingScroll;
    public int nextPosition;
    public long lastAutoScrollTime = 0L;
    public IndefinitePagerIndicator pagerIndicator;
    public TextView stickyTitleView;
    public ImageView stickyImageView;
    public boolean autoScrollEnabled = true;
    public float fadeFactor = 0.8f;

    public CustomViewPagerLayoutUsingRecyclerView(Context context) {
        super(context);
        // If the context is null, setContext throws before init. The exception is logged here, and
        // the layout is left without its inflated children.
        try {
            setContext(context);
            featuredList = new ArrayList<>();
            init();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }


    public CustomViewPagerLayoutUsingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            setContext(context);
            featuredList = new ArrayList<>();
            init();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public CustomViewPagerLayoutUsingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            setContext(context);
            featuredList = new ArrayList<>();
            init();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    private ViewPager.OnPageChangeListener getOnPageChangeListener() {
        ViewPager.OnPageChangeListener pageChangeListener = new PagerPageChangeListener(this);
        return pageChangeListener;
    }

    /**
     * Stores a non-null context; a null context throws NullPointerException.
     */
    private void setContext(Context context) throws NullPointerException {
        if (context != null) {
            try {
                mContext = context;
            } catch (Exception e) {
                Utilities.Log(e);
            }
        } else {
            throw new NullPointerException();
        }
    }

    public void setStickyHeaderVisible(boolean isVisible) throws Exception {
        // Passing true hides a header that is visible, and passing false shows one that is GONE. A
        // header that is INVISIBLE is left unchanged either way.
        if (isVisible) {
            if (stickyHeaderLayout != null && stickyHeaderLayout.getVisibility() == View.VISIBLE)
                stickyHeaderLayout.setVisibility(View.GONE);
        } else {
            if (stickyHeaderLayout != null && stickyHeaderLayout.getVisibility() == View.GONE)
                stickyHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void notifySwipeRefreshEnabled(boolean forceEnable) {
        if (swipeRefreshListener != null) {
            swipeRefreshListener.onVisibilityChanged(forceEnable);
        }
    }

    // Moves to the next page once at least ten seconds have passed since the last auto scroll
    public void autoScrollNext() {
        try {
            if (autoScrollEnabled && lastAutoScrollTime < System.currentTimeMillis() - 10000) {
                // Example: at item 4 of a 5-item list, nextPosition is 5. Since 5 is not less than
                // 5, the pager stays put, but the timestamp is still updated, so the next attempt
                // waits a full interval again.
                nextPosition = unifiedViewPager.getCurrentItem() + 1;
                if (nextPosition < featuredList.size())
                    unifiedViewPager.setCurrentItem(nextPosition, true);
                lastAutoScrollTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public List<Content> getFaturedList() {
        return featuredList;
    }

    public VisibilityListener getSwipeRefreshEnableDisableListener() {
        return swipeRefreshListener;
    }

    public HorizontalRecyclerView getUnifiedViewPager() {
        return unifiedViewPager;
    }


    public void init() throws Exception {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated with a null root and then added, so the root keeps the params
        // assigned when it is added.
        View view = LinearLayout.inflate(mContext, LayoutIds.layout_viewpager_home_recycle, null);
        addView(view);
        stickyHeaderLayout = (ConstraintLayout) view.findViewById(ViewIds.sticky_view_pager_header);
        stickyTitleView = (TextView) view.findViewById(ViewIds.tv_sticky_header_title);
        stickyImageView = (ImageView) view.findViewById(ViewIds.iv_sticky_header_title);
        unifiedViewPager = (HorizontalRecyclerView) view.findViewById(ViewIds.viewpager_unified_feeds);
        pagerIndicator = (IndefinitePagerIndicator) view.findViewById(ViewIds.worm_dots_indicator);
        // Clearing the item animator stops change animations from playing while setData refreshes
        // every item.
        unifiedViewPager.setItemAnimator(null);
        feedAdapter = new ViewPagerAdapter(mContext);
        ScaleTransformer.Builder transformerBuilder = new ScaleTransformer.Builder();
        // Pages are scaled between 0.8 and 1.1 by position.
        transformerBuilder.setMaxScale(1.1f);
        transformerBuilder.setMinScale(0.8f);
        unifiedViewPager.setItemTransformer(transformerBuilder.build());
        // The recycler's own auto scroll is turned off; page advances come from autoScrollNext
        // instead.
        unifiedViewPager.setAutoScrollEnabled(false);
        unifiedViewPager.setAdapter(feedAdapter);
        unifiedViewPager.addOnPageChangeListener(getOnPageChangeListener());
        ConstraintLayout.LayoutParams pagerParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, (int) (Utilities.getWidth(mContext)*0.15));
        unifiedViewPager.setLayoutParams(pagerParams);

        // If the hosting context handles content selection, it is wired as the item click listener
        // without any explicit call.
        if (mContext instanceof ContentSelectListener)
            feedAdapter.setOnViewPagerItemClickListener((ContentSelectListener) mContext);
        unifiedViewPager.setOnTouchListener(new PagerTouchListener(this));
        this.setOnTouchListener(new PagerTouchTracker(this));
        unifiedViewPager.addOnScrollListener(new PagerScrollListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting the timestamp to 0 passes the time check, so the first autoScrollNext after
        // attaching can move at once.
        lastAutoScrollTime = 0L;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onResume() {
        lastAutoScrollTime = 0L;
        // Jumps without animation to the stored nextPosition, which is set by autoScrollNext or by
        // setNextPosition.
        unifiedViewPager.setCurrentItem(nextPosition);
        unifiedViewPager.invalidate();
    }


    public void setData(List<Content> contentList) throws Exception,NullPointerException {
        // A null or empty list is ignored, and the current items stay on screen.
        if (contentList == null || contentList.isEmpty())
            return;
        // featuredList receives its own copy, so it does not share the caller's list with the
        // adapter.
        if (featuredList != null) {
            featuredList.clear();
            featuredList.addAll(contentList);
        }
        feedAdapter.setItems(contentList);
        feedAdapter.notifyDataSetChanged();
        pagerIndicator.attachToRecyclerView(unifiedViewPager);
        unifiedViewPager.invalidate();
        // findViewByPosition returns null when the current item is not laid out yet, so the alpha
        // reset applies only to a view already on screen.
        if (unifiedViewPager.getLayoutManager().findViewByPosition(unifiedViewPager.getCurrentItem()) != null) {
            unifiedViewPager.getLayoutManager().findViewByPosition(unifiedViewPager.getCurrentItem()).setAlpha(1.0f);
        }
    }

    public void setOnViewPagerItemClickListener(ContentSelectListener contentSelectListener) {
        if (contentSelectListener != null)
            feedAdapter.setOnViewPagerItemClickListener(contentSelectListener);
    }

    public void setStickyImageResource(String url) throws Exception {
        if (stickyImageView != null) {
            try {
                // Image loading failures are logged and leave the previous image in place.
                ImageLoader.getInstance().loadInto(mContext, url, stickyImageView);
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }

    public void setStickyTitle(String title) {
        if (stickyTitleView != null)
            stickyTitleView.setText(title);
    }

    public void setSwipeRefreshEnableDisableListener(VisibilityListener listener) {
        this.swipeRefreshListener = listener;
    }

    public static long setLastAutoScrollTime(CustomViewPagerLayoutUsingRecyclerView view, long time) {
        view.lastAutoScrollTime = time;
        return time;
    }

    public static int getNextPosition(CustomViewPagerLayoutUsingRecyclerView view) {
        return view.nextPosition;
    }

    public static boolean setPendingScroll(CustomViewPagerLayoutUsingRecyclerView view, boolean pending) {
        view.pendingScroll = pending;
        return pending;
    }

    public static int getSelectedPosition(CustomViewPagerLayoutUsingRecyclerView view) {
        return view.selectedPosition;
    }

    public static int setNextPosition(CustomViewPagerLayoutUsingRecyclerView view, int position) {
        view.nextPosition = position;
        return position;
    }

    public static boolean isPendingScroll(CustomViewPagerLayoutUsingRecyclerView view) {
        return view.pendingScroll;
    }

    public static int setSelectedPosition(CustomViewPagerLayoutUsingRecyclerView view, int position) {
        view.selectedPosition = position;
        return position;
    }

    public static void dispatchSwipeRefreshEnabled(CustomViewPagerLayoutUsingRecyclerView view, boolean enabled) {
        view.notifySwipeRefreshEnabled(enabled);
    }

    public static boolean setAutoScrollEnabled(CustomViewPagerLayoutUsingRecyclerView view, boolean enabled) {
        view.autoScrollEnabled = enabled;
        return enabled;
    }


}
