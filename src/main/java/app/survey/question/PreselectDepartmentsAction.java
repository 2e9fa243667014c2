/*
 * In PICK mode, marks as selected each department in the given list whose id matches one of the
 * fragment's selected departments. Any other mode, or an empty selection, leaves the list
 * untouched.
 */
package app.survey.question;

import com.cybenex.base.model.Department;
import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;

import io.reactivex.functions.Action;

import java.util.List;

public class PreselectDepartmentsAction implements Action {

    private final DepartmentSearchFragment fragment;
    /**
     * This is a raw list, and each element is cast to Department in run, so an element of another
     * type makes run throw ClassCastException.
     */
    private final List departments;

    public PreselectDepartmentsAction(DepartmentSearchFragment fragment, List departments) {
        this.fragment = fragment;
        this.departments = departments;
    }

    @Override
    public void run() throws Exception {
        if (fragment.getMode() == SearchDepartmentListActivity.Mode.PICK) {
            if (!fragment.getSelectedDepartments().isEmpty()) {
                for (int i = 0; i < departments.size(); i++) {
                    Department scope = (Department) departments.get(i);
                    for (int p = 0; p < fragment.getSelectedDepartments().size(); p++) {
                        Department selectedScope = (Department) fragment.getSelectedDepartments().get(p);
                        // A match only ever sets the flag to true. Departments that are already
                        // selected stay selected, and no flag is cleared here.
                        if (scope.getId() == selectedScope.getId()) {
                            scope.setSelected(true);
                        }
                    }
                }
            }

        }
    }


}
