/*
 * Shows a sticky header row with the current sort label and opens a sort dialog. The constructors
 * inflate the layout into this view and connect the sort row to a DebouncedClickListener that
 * wraps a ViewLocationSortClickListener bound to this view. showSortMenu, also reachable through
 * the static invokeSortMenu, builds the Alphabet and Distance options. It marks the option whose
 * id matches selectedSort and shows a SortDialog through the activity's fragment manager with the
 * stored SortListener. setAppCompatActivity must be called before the menu can appear, and
 * setSelectedSort reveals the header and updates its label.
 */
package com.cybenex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DebouncedClickListener;
import survey.profile.ViewLocationSortClickListener;
import app.feed.SortDialog;
import app.listeners.SortListener;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;

import com.cybenex.dashboard.newmodels.Sort;

import java.util.ArrayList;

public class ViewLocationSort extends RelativeLayout {

    /**
     * Each value becomes the Sort id, Alphabet 0 and Distance 1, and that id is compared with
     * selectedSort to mark the chosen option.
     */
    public enum SortType {
        Alphabet(0), Distance(1);

        public int value;

        SortType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    public TextView tv_sticky_header_title;
    public ImageView iv_sticky_header_title;
    public RelativeLayout rlSortLayout;
    public View dividerTop, dividerBottom;

    public SortListener mListener;

    public Sort selectedSort;

    public AppCompatActivity appCompatActivity;

    public ViewLocationSort(Context context) {
        this(context, null);
    }

    public ViewLocationSort(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewLocationSort(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    /**
     * The shorter constructors chain here, passing -1 for the style arguments they do not supply.
     */
    public ViewLocationSort(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below find them inside it.
        View mView = mInflater.inflate(LayoutIds.layout_view_location_sort, this);

        dividerTop = mView.findViewById(ViewIds.dividerTop);
        rlSortLayout = (RelativeLayout) mView.findViewById(ViewIds.rlSortLayout);
        iv_sticky_header_title = (ImageView) mView.findViewById(ViewIds.iv_sticky_header_title);
        tv_sticky_header_title = (TextView) mView.findViewById(ViewIds.tv_sticky_header_title);
        dividerBottom = mView.findViewById(ViewIds.dividerBottom);

        // The sort row's click handler is wrapped in DebouncedClickListener and receives this
        // view.
        rlSortLayout.setOnClickListener(new DebouncedClickListener(new ViewLocationSortClickListener(this)));
    }



    /**
     * show/hide top divider. 0 for visible and 8 for gone
     * @param value visibility to apply
     */
    public void setDividerTopVisibility(int value){
        if(dividerTop != null) {
            dividerTop.setVisibility(value);
        }
    }

    /**
     * Builds a new Sort on every call; it is marked selected only when selectedSort is non-null
     * and has id 0. The Distance builder below follows the same rule with id 1.
     */
    public Sort getAlphabetSort(){
        Sort sort = new Sort();
        sort.setId(SortType.Alphabet.value());

        if(selectedSort != null && selectedSort.getId() == SortType.Alphabet.value()){
            sort.setSelected(true);
        }

        sort.setLabel(getContext().getString(StringResources.sort_alphabet));
        return sort;
    }

    public Sort getDistanceSort(){
        Sort sort = new Sort();
        sort.setId(SortType.Distance.value());

        if(selectedSort != null && selectedSort.getId() == SortType.Distance.value()){
            sort.setSelected(true);
        }

        sort.setLabel(getContext().getString(StringResources.sort_distance));
        return sort;
    }

    public SortListener getmListener() {
        return mListener;
    }

    public void setmListener(SortListener mListener) {
        this.mListener = mListener;
    }

    public Sort getSelectedSort() {
        return selectedSort;
    }

    /**
     * The header is shown even for a null sort, and in that case the label keeps its previous
     * text.
     */
    public void setSelectedSort(Sort selectedSort) {
        showStickyHeader();
        this.selectedSort = selectedSort;
        if(selectedSort != null && tv_sticky_header_title != null) {
            tv_sticky_header_title.setText(selectedSort.getLabel());
        }
    }

    public AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    public void setAppCompatActivity(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }


    /**
     * for opening sort menu
     */
    public final void showSortMenu(){
        ArrayList<Sort> sortArrayList = new ArrayList<>();
        sortArrayList.add(getAlphabetSort());
        sortArrayList.add(getDistanceSort());

        SortDialog sortDialog = SortDialog.newInstance(sortArrayList);


        if(appCompatActivity != null) {
            sortDialog.show(appCompatActivity.getSupportFragmentManager(), "Menus");

            if(mListener != null) {
                sortDialog.setListener(mListener);
            }
        }
    }

    /**
     * open sort menu
     */
    public static void invokeSortMenu(ViewLocationSort sortView){
        sortView.showSortMenu();
    }

    /**
     * Calls its view fields with no null checks, so it relies on initView having found them in the
     * inflated layout; it also makes the sort row clickable.
     */
    public void showStickyHeader(){
        tv_sticky_header_title.setVisibility(VISIBLE);
        iv_sticky_header_title.setVisibility(VISIBLE);
        rlSortLayout.setClickable(true);
    }
}
