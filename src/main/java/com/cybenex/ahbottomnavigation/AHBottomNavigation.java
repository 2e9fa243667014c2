/*
 * Lays out one equal-width cell per item in a horizontal row and keeps three parallel lists in
 * step: the items, their cell views and their badge dots, all indexed by tab position. addItems
 * appends items and rebuilds every cell; each colour, title-state or selection change repaints all
 * cells through refresh, so the setters may be called before or after items exist. A tap asks the
 * listener first and moves the selection only when there is no listener or it returns true.
 */
package com.cybenex.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import java.util.ArrayList;
import java.util.List;

import app.animation.BottomNavigationItem;

/**
 * Small bottom navigation bar for the dashboard tabs (in place of the aurelhubert library copy
 * the app was built with): one cell per BottomNavigationItem with its icon, title and a dot badge; a tap
 * selects the cell and reports it to the OnTabSelectedListener.
 */
public class AHBottomNavigation extends LinearLayout {

    /**
     * Tab tap callback; wasSelected is true when the tapped tab was already the current one.
     * The return value tells whether the tap was handled.
     */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    /**
     * Read by refresh: ALWAYS_SHOW shows every title, SHOW_WHEN_ACTIVE only the selected tab's,
     * ALWAYS_HIDE none.
     */
    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    /**
     * Index i of each list refers to the same tab; createItems and removeAllItems rebuild or clear
     * them together so their sizes stay equal.
     */
    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private final List<View> badgeViews = new ArrayList<>();
    private OnTabSelectedListener listener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    /**
     * Defaults until setColoredModeColors, setAccentColor or setInactiveColor replace them; the
     * selected tab uses the accent colour, all others the inactive one.
     */
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    /**
     * When false, refresh clears any icon tint so icons keep their drawable colours; titles take
     * the accent or inactive colour either way.
     */
    private boolean forceTint;
    /**
     * Index of the selected tab; createItems resets it to 0 when it is past the last item, for
     * example after removeAllItems and a shorter list.
     */
    private int currentItem = 0;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Keeps a background given through XML attributes; white is set only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Sets both colours with a single repaint.
     */
    public void setColoredModeColors(int colorActive, int colorInactive) {
        this.accentColor = colorActive;
        this.inactiveColor = colorInactive;
        refresh();
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        refresh();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        refresh();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * currentItem is left as it is; the next createItems resets it if it no longer fits.
     */
    public void removeAllItems() {
        items.clear();
        itemViews.clear();
        badgeViews.clear();
        removeAllViews();
    }

    /**
     * Appends rather than replaces, so call removeAllItems first to swap the whole set. All cells
     * are rebuilt, so badges shown earlier are hidden again.
     */
    public void addItems(List<BottomNavigationItem> newItems) {
        items.addAll(newItems);
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * The item at the position, or null when there is none.
     */
    public BottomNavigationItem getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * The cell view of the item at the position, or null when there is none.
     */
    public View getItemView(int position) {
        if (position < 0 || position >= itemViews.size()) {
            return null;
        }
        return itemViews.get(position);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item without calling the listener.
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions, including any call made before items are added, are ignored
        // without error.
        if (position < 0 || position >= items.size()) {
            return;
        }
        currentItem = position;
        refresh();
    }

    /**
     * Shows or hides the dot badge of the item at the position.
     */
    public void setBadgeVisible(boolean visible, int position) {
        // Unlike the getters, a bad position throws here instead of being ignored.
        if (position < 0 || position >= badgeViews.size()) {
            throw new IndexOutOfBoundsException("No bottom navigation item at " + position);
        }
        badgeViews.get(position).setVisibility(visible ? VISIBLE : GONE);
    }

    private void createItems() {
        // Rebuilds every cell from items, dropping the earlier cell and badge views along with
        // their badge visibility.
        removeAllViews();
        itemViews.clear();
        badgeViews.clear();
        Context context = getContext();
        // 8dp converted once and shared by all badges.
        int badgeSize = dp(8);
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            FrameLayout cell = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(context);
            // Sized in sp, so titles follow the user's font scale.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setText(item.getTitle());
            column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The column fills the cell; the badge is added afterwards, so FrameLayout draws it on
            // top.
            cell.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            View badge = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            // FrameLayout centres the dot horizontally and then shifts it by leftMargin, so it
            // sits 12dp right of the cell's centre and 6dp below its top.
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.topMargin = dp(6);
            badgeParams.leftMargin = dp(12);
            cell.addView(badge, badgeParams);

            // Captured per cell; every item change rebuilds all cells, so the captured index stays
            // in step with items.
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemTapped(position);
                }
            });
            // Width 0 with weight 1 gives each cell an equal share: four tabs in 360dp are 90dp
            // each.
            addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            itemViews.add(cell);
            badgeViews.add(badge);
        }
        // Keeps the selection valid after the item count shrinks.
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        // Applies colours, icons, titles and selection to the new cells.
        refresh();
    }

    private void onItemTapped(int position) {
        // Tells the listener whether the tap repeats the current tab, for example to scroll back
        // to the top rather than switch.
        boolean wasSelected = position == currentItem;
        // A listener returning false vetoes the change, so currentItem stays as it was; with no
        // listener every tap selects.
        if (listener != null && !listener.onTabSelected(position, wasSelected)) {
            return;
        }
        // Reselecting the current tab still repaints, and setCurrentItem does not call the
        // listener a second time.
        setCurrentItem(position);
    }

    private void refresh() {
        for (int i = 0; i < itemViews.size(); i++) {
            BottomNavigationItem item = items.get(i);
            boolean selected = i == currentItem;
            // Relies on the structure createItems builds: cell, then column at child 0, with the
            // icon at 0 and the title at 1 inside it.
            LinearLayout column = (LinearLayout) ((FrameLayout) itemViews.get(i)).getChildAt(0);
            ImageView icon = (ImageView) column.getChildAt(0);
            TextView title = (TextView) column.getChildAt(1);
            int color = selected ? accentColor : inactiveColor;
            // The selected tab uses its active icon when one is set (non-zero); otherwise both
            // states use the plain icon.
            int iconRes = selected && item.getActiveIconRes() != 0 ? item.getActiveIconRes() : item.getIconRes();
            // A 0 resource leaves whatever image the icon already shows.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            // A null tint list removes an earlier tint when forceTint is switched off.
            ImageViewCompat.setImageTintList(icon, forceTint ? ColorStateList.valueOf(color) : null);
            title.setTextColor(color);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? VISIBLE : GONE);
            // Lets state-list backgrounds of the cell follow the selection.
            itemViews.get(i).setSelected(selected);
        }
    }

    private int dp(int value) {
        // Cast truncates: at density 2.625, dp(8) is 21.0 and dp(6) is 15.75, which becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
