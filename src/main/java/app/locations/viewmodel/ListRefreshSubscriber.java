/*
 * Receives filtered pages from loadFilteredLocations on the main thread and posts each non-empty
 * page to the view model's refresh LiveData. An empty list, like the one ListRefreshErrorFallback
 * emits after a failure, posts nothing, and errors are only logged.
 */
package app.locations.viewmodel;

import com.cybenex.location.new_models.Location;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

public class ListRefreshSubscriber implements Observer<List<Location>> {

    public final LocationListViewModel viewModel;

    public ListRefreshSubscriber(final LocationListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(List<Location> locations) {
        if (!locations.isEmpty()) {
            LocationListViewModel.getRefreshData(viewModel).postValue(locations);
        }
    }

    @Override
    public void onError(Throwable e) {
        LocationListViewModel.handleRefreshError(viewModel, e);
    }

    @Override
    public void onComplete() {}
}
