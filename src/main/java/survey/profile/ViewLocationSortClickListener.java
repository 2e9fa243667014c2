/*
 * Opens the sort menu of the given location-sort view on any click; the clicked view is not used.
 */
package survey.profile;

import android.view.View;

import com.cybenex.customview.ViewLocationSort;

public class ViewLocationSortClickListener implements View.OnClickListener {

    private final ViewLocationSort viewLocationSort;

    public ViewLocationSortClickListener(ViewLocationSort viewLocationSort) {
        this.viewLocationSort = viewLocationSort;
    }

    @Override
    public void onClick(View view) {
        ViewLocationSort.invokeSortMenu(viewLocationSort);
    }
}
