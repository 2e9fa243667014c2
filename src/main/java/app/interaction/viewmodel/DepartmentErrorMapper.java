/*
 * Recovery function for the department search pipeline in DepartmentViewModel.searchDepartments.
 * It posts the failure to the view model's errorToast as an ERROR_VIEW ErrorEvent. It then emits
 * an empty list in place of the error, and DepartmentSearchObserver ignores that list.
 */
package app.interaction.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.model.Department;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DepartmentErrorMapper implements Function<Throwable, List<Department>> {
    public final DepartmentViewModel viewModel;

    public DepartmentErrorMapper(DepartmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Department> apply(Throwable error) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(error, ErrorType.ERROR_VIEW);
        // postValue is used because onErrorReturn sits above observeOn and so runs on the io
        // thread where the error arose.
        DepartmentViewModel.baseErrorOf(viewModel).postValue(errorEvent);
        return new ArrayList<>();
    }
}
