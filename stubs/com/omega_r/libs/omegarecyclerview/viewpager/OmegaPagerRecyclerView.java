/*
 * Stand-in for OmegaRecyclerView's OmegaPagerRecyclerView (com.github.Omega-R:OmegaRecyclerView),
 * which no reachable registry serves. It is a small working replacement written for this project:
 * a horizontal RecyclerView that snaps one page at a time, with only the members the app calls.
 */
package com.omega_r.libs.omegarecyclerview.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class OmegaPagerRecyclerView extends RecyclerView {

    /** Scales or otherwise changes a page by its distance from the centre (0 centred, ±1 one page away). */
    public interface ItemTransformer {
        void transformItem(View item, float position);
    }

    /** Told when paging starts and ends and while a page moves. */
    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrentHolder);

        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    private ItemTransformer itemTransformer;
    private boolean autoScrollEnabled;
    private int currentItem;
    private boolean infinite;

    public OmegaPagerRecyclerView(Context context) {
        this(context, null);
    }

    public OmegaPagerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OmegaPagerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        // These listeners receive onPageScrollStateChanged and onPageSelected, but never
        // onPageScrolled, and ScrollStateChangeListener.onScroll is never called here; ViewPager,
        // whose listener type this reuses, does report onPageScrolled while a page moves.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners)
                    listener.onPageScrollStateChanged(newState);
                ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                if (newState == SCROLL_STATE_DRAGGING && holder != null) {
                    for (ScrollStateChangeListener listener : scrollStateListeners)
                        listener.onScrollStart(holder, currentItem);
                } else if (newState == SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(getLayoutManager());
                    if (snapped != null) {
                        int position = getChildAdapterPosition(snapped);
                        if (position != NO_POSITION && position != currentItem) {
                            currentItem = position;
                            for (ViewPager.OnPageChangeListener listener : pageChangeListeners)
                                listener.onPageSelected(position);
                        }
                        ViewHolder current = getChildViewHolder(snapped);
                        for (ScrollStateChangeListener listener : scrollStateListeners)
                            listener.onScrollEnd(current, currentItem);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }
        });
    }

    private void applyTransformer() {
        if (itemTransformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(1, child.getWidth());
            itemTransformer.transformItem(child, (childCentre - centre) / width);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
    }

    public void setItemTransformer(ItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransformer();
    }

    /** Kept for the callers; this stand-in never pages by itself. */
    public void setAutoScrollEnabled(boolean enabled) {
        autoScrollEnabled = enabled;
    }

    public boolean isAutoScrollEnabled() {
        return autoScrollEnabled;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }

    /** With infinite paging a position past either end wraps round to the other end. */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (infinite && getAdapter() != null && getAdapter().getItemCount() > 0)
            position = ((position % getAdapter().getItemCount()) + getAdapter().getItemCount()) % getAdapter().getItemCount();
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) return;
        boolean changed = position != currentItem;
        currentItem = position;
        if (smoothScroll) smoothScrollToPosition(position);
        else scrollToPosition(position);
        if (changed)
            for (ViewPager.OnPageChangeListener listener : pageChangeListeners)
                listener.onPageSelected(position);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add(listener);
    }
}
