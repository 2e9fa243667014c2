/*
 * Final consumer of DepartmentViewModel.searchDepartments, called on the main thread. It posts
 * only non-empty lists to searchResults. So an empty list, including the one DepartmentErrorMapper
 * substitutes for a failure, leaves the previous search results shown. Errors that reach it are
 * only logged through the view model.
 */
package app.interaction.viewmodel;

import com.cybenex.base.model.Department;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DepartmentSearchObserver implements Observer<List<Department>> {
    public final DepartmentViewModel viewModel;

    public DepartmentSearchObserver(DepartmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<Department> result) {
        if (!result.isEmpty()) {
            DepartmentViewModel.searchResultsOf(viewModel).postValue(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        viewModel.Log(String.format("Class name : %1$s, %2$s", DepartmentViewModel.class.getName(), e.getMessage()));

    }

    @Override
    public void onComplete() {

    }
}
