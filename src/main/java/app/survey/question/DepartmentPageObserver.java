/*
 * Merges each page of department search results into the fragment's search list and redraws it. A
 * null list throws inside the try block and reaches logLoadFailure like any other exception.
 */
package app.survey.question;

import com.cybenex.base.model.Department;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Handles a page of search results; an empty first page clears the previous results and
 * the footer, and an empty later page changes nothing, the footer included.
 */
public class DepartmentPageObserver implements Observer<List<Department>> {
    private final DepartmentSearchFragment fragment;

    public DepartmentPageObserver(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable List<Department> departments) {

        try {

            if (departments.isEmpty() && fragment.getSearchPageIndex() == 0) {
                fragment.getSearchAdapter().removeLoadingFooter();
                fragment.getSearchResults().clear();
                fragment.getSearchAdapter().notifyDataSetChanged();
            }
            if (!departments.isEmpty()) {

                fragment.getSearchAdapter().removeLoadingFooter();
                // A non-empty page turns pull-to-refresh off while search results are on screen.
                fragment.getSwipeRefreshLayout().setEnabled(false);
                if (fragment.getSearchPageIndex() == 0)
                    fragment.getSearchResults().clear();

                // The page goes through prepareDepartments before it is appended, in the same
                // order the main-list observer uses.
                fragment.prepareDepartments(departments);

                fragment.getSearchResults().addAll(departments);

                fragment.getSearchAdapter().notifyDataSetChanged();
                // The footer is re-added after the redraw, and only while the state view model
                // reports another page.
                if (fragment.getStateViewModel().isHasNextPage())
                    fragment.getSearchAdapter().addLoadingFooter();
            }
        } catch (Exception e) {
            fragment.logLoadFailure(e);
        }
    }
}
