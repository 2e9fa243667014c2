package app.interaction.viewmodel;

import com.cybenex.location.new_models.Location;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Receives each page of locations loaded by LocationViewModel.loadLocationsPage and publishes it
 * to the view model's locations LiveData.
 */
public class LocationPageObserver implements Observer<List<Location>> {
    public final LocationViewModel viewModel;

    public LocationPageObserver(LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //no impl
    }

    @Override
    public void onNext(List<Location> result) {
        // An empty list is passed on too: an empty first page of a new search clears the previous
        // search's results.
        LocationViewModel.locationsOf(viewModel).postValue(result);
    }

    @Override
    public void onError(Throwable e) {
        viewModel.Log(String.format("Class name : %1$s, %2$s", LocationViewModel.class.getName(), e.getMessage()));
    }

    @Override
    public void onComplete() {
        //no impl
    }
}
