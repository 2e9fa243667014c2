/*
 * A RelativeLayout that toggles a sort button between a collapsed and an expanded state. Child
 * views are looked up in initViews once inflation finishes, so expand and collapse rely on them
 * being found first. Expanding runs each stored Sort option through applySortOption, shows the top
 * container, swaps to the close icon and dims the whole layout. It also makes the layout
 * clickable, so a tap outside the button routes through onClick and collapses it. Both transitions
 * notify the action listener.
 */
package com.cybenex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.menu.MenuCallback;
import survey.profile.Callback;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.ResStyleable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cybenex.dashboard.newmodels.Sort;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.ArrayList;

public class MultipleFloatingActionButtons extends RelativeLayout implements View.OnClickListener, MenuCallback {

    /**
     * Flipped only by expand and collapse; onClick reads it to choose which one to run.
     */
    public boolean expanded = false;
    public LinearLayout topButtonLayout;
    public FloatingActionButton sortButton;
    public Callback actionListener;
    public Context context;
    /**
     * Passed unchanged as the selected value to every applySortOption call.
     */
    public int defaultSelected;
    /**
     * Created once in initFromAttributes; setSortOptions refills this same list instead of
     * replacing it.
     */
    public ArrayList<Sort> sortOptions;
    /**
     * Read from the XML attribute, defaulting to 2 when the attribute is absent.
     */
    public int direction;

    public MultipleFloatingActionButtons(Context context) {
        this(context, null);
    }

    public MultipleFloatingActionButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleFloatingActionButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Each shorter constructor chains here, filling missing arguments with null or 0.
     */
    public MultipleFloatingActionButtons(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(attrs, context);
    }

    /**
     * The layout registers itself as click listener but stays non-clickable, so while collapsed it
     * does not take touches meant for views beneath it.
     */
    public final void initViews() {
        topButtonLayout = findViewById(ViewIds.rlActionButtonTop);
        topButtonLayout.setVisibility(View.GONE);
        sortButton = findViewById(ViewIds.fbSort);
        sortButton.setOnClickListener(this);
        this.setOnClickListener(this);
        this.setClickable(false);
    }

    public final void initFromAttributes(AttributeSet attrs, Context context) {
        sortOptions = new ArrayList<>();
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.MultipleFloatingActionButtons);
        direction = a.getInt(ResStyleable.MultipleFloatingActionButtons_direction, 2);
        // The TypedArray is recycled only after the attribute is read.
        a.recycle();
    }

    @Override
    public void onMenuClick(String menuName, AppMenu appMenu) {

    }

    // Builds layout params for an option button; the params are not attached to any view.
    public void applySortOption(Sort option, int selected) {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == sortButton) {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        } else {
            // Taps on the dimmed layout close it, and do nothing while collapsed.
            if (expanded) collapse();
        }
    }

    @Override
    public void onFinishInflate() {
        initViews();
    }

    @Override
    public void removeAllViews() {
        // Only the top container's children are cleared, so the sort button stays in place; the
        // null check covers calls made before initViews.
        if (topButtonLayout != null) {
            topButtonLayout.removeAllViews();
        }
    }

    public void setSortType(int mSortType) {

    }

    public void setActionButtonListener(Callback actionListener) {
        this.actionListener = actionListener;
    }

    public void setDefaultSelected(int defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    public void setSortOptions(ArrayList<Sort> sortOptions) {
        // Clearing first means repeated calls replace the options rather than appending
        // duplicates.
        this.sortOptions.clear();
        this.sortOptions.addAll(sortOptions);
    }

    public final void collapse() {
        // Old option views are cleared before the listener is told the state changed.
        removeAllViews();
        if (actionListener != null) {
            actionListener.onAction();
        }
        expanded = false;
        sortButton.setImageResource(DrawableIds.ic_sort_svg);
        topButtonLayout.setVisibility(View.GONE);
        // Removing the dim and clickability lets touches pass through to views underneath again.
        this.setBackground(null);
        this.setClickable(false);
    }

    public final void expand() {
        // Options are rebuilt on every expand; with an empty list the container is shown with
        // nothing added.
        applySortOptions();
        if (actionListener != null) {
            actionListener.onAction();
        }
        expanded = true;
        sortButton.setImageResource(DrawableIds.ic_close_svg);
        topButtonLayout.setVisibility(View.VISIBLE);
        this.setBackgroundColor(getResources().getColor(ColorResources.transparent_black_60));
        this.setClickable(true);
    }

    public final void applySortOptions() {
        for (Sort option : sortOptions) {
            applySortOption(option, defaultSelected);
        }
    }

    @Override
    public void onStatus(int status) {

    }
}
