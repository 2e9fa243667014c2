package app.interaction.viewmodel;

import com.cybenex.base.model.Department;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Publishes non-empty pages of departments to the departments LiveData. Empty lists, which come
 * from errors, are ignored.
 */
public class DepartmentPageObserver implements Observer<List<Department>> {
    public final DepartmentViewModel viewModel;

    public DepartmentPageObserver(DepartmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<Department> result) {
        if (!result.isEmpty()) {
            DepartmentViewModel.departmentsOf(viewModel).postValue(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is logged, and it is tagged with the DepartmentViewModel class name.
        viewModel.Log(String.format("Class name : %1$s, %2$s", DepartmentViewModel.class.getName(), e.getMessage()));

    }

    @Override
    public void onComplete() {

    }
}
