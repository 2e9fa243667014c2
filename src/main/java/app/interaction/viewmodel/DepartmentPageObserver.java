package app.interaction.viewmodel;

import com.cybenex.base.model.Department;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Publishes each page of departments to the departments LiveData, an empty one too: an empty
 * first page of a new search clears the previous search's results.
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
        DepartmentViewModel.departmentsOf(viewModel).postValue(result);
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
