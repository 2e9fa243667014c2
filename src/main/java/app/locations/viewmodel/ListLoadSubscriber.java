/*
 * Receives parsed pages from loadLocations on the main thread and posts each non-empty page to the
 * view model's locations LiveData. Empty lists, such as the one ListLoadErrorFallback returns
 * after a failure, are dropped, and errors reaching onError are only logged.
 */
package app.locations.viewmodel;

import com.cybenex.location.new_models.Location;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

public class ListLoadSubscriber implements Observer<List<Location>> {

    public final LocationListViewModel viewModel;

    public ListLoadSubscriber(final LocationListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(List<Location> locations) {
        if (!locations.isEmpty()) {
            LocationListViewModel.getLocationsData(viewModel).postValue(locations);
        }
    }

    @Override
    public void onError(Throwable e) {
        LocationListViewModel.handleLoadError(viewModel, e);
    }

    @Override
    public void onComplete() {}
}
