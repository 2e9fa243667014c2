/*
 * Applies each page of departments delivered by LiveData to the fragment's main list and redraws
 * the adapter. Any exception raised on the way is logged with the fragment's class name rather
 * than propagated.
 */
package app.survey.question;

import com.cybenex.base.model.Department;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.base.ui.BaseFragment;

import java.util.List;

public class DepartmentListObserver implements Observer<List<Department>> {
    private final DepartmentSearchFragment fragment;

    public DepartmentListObserver(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable List<Department> departments) {
        try {

            fragment.onDepartmentsLoaded();

            // A running pull-to-refresh or page index 0 starts the list over, so the new first
            // page is not appended after stale entries.
            if (fragment.getSwipeRefreshLayout().isRefreshing() || fragment.getPageIndex() == 0) {
                fragment.getSwipeRefreshLayout().setRefreshing(false);
                fragment.getDepartments().clear();
            }

            fragment.prepareDepartments(departments);
            fragment.getAdapter().removeLoadingFooter();
            // The loading footer comes off before the new items are appended. It is put back after
            // them only while the search view model reports more results.
            fragment.getDepartments().addAll(departments);

            //Add spinner here
            if (fragment.getSearchViewModel().isHasMoreResults()) {
                fragment.getAdapter().addLoadingFooter();
            }
            fragment.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            BaseFragment.Log(String.format("Class name : %1$s, %2$s", DepartmentSearchFragment.class.getName(), e.getMessage()));
        }
    }
}
