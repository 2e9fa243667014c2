/*
 * Flips the selected flag of matching entries in the fragment's search results rather than its
 * main list. An entry matches when it is non-null and has the given department's id, so each run
 * inverts the state and a second run undoes the first. Nothing is redrawn here.
 */
package app.survey.question;

import com.cybenex.base.model.Department;

import io.reactivex.functions.Action;

public class ToggleSearchResultAction implements Action {

    private final DepartmentSearchFragment fragment;
    private final Department department;

    public ToggleSearchResultAction(DepartmentSearchFragment fragment, Department department) {
        this.fragment = fragment;
        this.department = department;
    }

    @Override
    public void run() throws Exception {
        for (Department scope : fragment.getSearchResults()) {
            if (scope != null) {
                if (scope.getId() == department.getId()) {
                    if (scope.isSelected())
                        scope.setSelected(false);
                    else
                        scope.setSelected(true);
                }
            }
        }
    }
}
