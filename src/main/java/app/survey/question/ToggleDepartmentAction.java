/*
 * Flips the selected flag of each non-null department in the fragment's main list whose id equals
 * the given department's id, so running it twice restores the original state. Null entries are
 * passed over, several entries sharing that id all flip, and nothing is redrawn here.
 */
package app.survey.question;

import com.cybenex.base.model.Department;

import io.reactivex.functions.Action;

public class ToggleDepartmentAction implements Action {

    private final DepartmentSearchFragment fragment;
    private final Department department;

    public ToggleDepartmentAction(DepartmentSearchFragment fragment, Department department) {
        this.fragment = fragment;
        this.department = department;
    }

    @Override
    public void run() throws Exception {

        for (Department scope : fragment.getDepartments()) {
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
