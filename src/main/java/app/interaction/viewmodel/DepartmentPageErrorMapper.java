/*
 * Recovery function for DepartmentViewModel.loadDepartments. It posts the failure as an ERROR_VIEW
 * ErrorEvent to the view model's errors LiveData rather than errorToast. It then emits an empty
 * list, which DepartmentPageObserver publishes as the new departments value.
 */
package app.interaction.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.model.Department;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DepartmentPageErrorMapper implements Function<Throwable, List<Department>> {
    public final DepartmentViewModel viewModel;

    public DepartmentPageErrorMapper(DepartmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Department> apply(Throwable error) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(error, ErrorType.ERROR_VIEW);
        DepartmentViewModel.errorsOf(viewModel).postValue(errorEvent);
        return new ArrayList<>();
    }
}
