package app.survey.question;

import com.cybenex.base.model.Department;

import io.reactivex.functions.Action;

/**
 * Same toggle as ToggleDepartmentAction, but applied to the search results list rather than the
 * main department list.
 */
public class ToggleSearchResultAction implements Action {

    private final DepartmentSearchFragment fragment;
    private final Department userData;

    public ToggleSearchResultAction(DepartmentSearchFragment fragment, Department userData) {
        this.fragment = fragment;
        this.userData = userData;
    }

    @Override
    public void run() throws Exception {
        for (Department scope : fragment.getSearchResults()) {
            // Null entries are skipped, so placeholder rows never cause a crash.
            if (scope != null) {
                // Matching is by id, so every result sharing that id is flipped together.
                if (scope.getId() == userData.getId()) {
                    if (scope.isSelected())
                        scope.setSelected(false);
                    else
                        scope.setSelected(true);
                }
            }
        }
    }
}
