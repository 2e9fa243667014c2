/*
 * RxJava observer for location search results. Non-empty lists are posted to the view model's
 * search results, and errors are logged with the view model's class name and the error message.
 */
package app.interaction.viewmodel;

import app.base.ui.SurveyViewModel;

import com.cybenex.location.new_models.Location;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LocationObserver implements Observer<List<Location>> {

    private final LocationViewModel viewModel;

    public LocationObserver(LocationViewModel locationViewModel) {
        this.viewModel = locationViewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<Location> locations) {
        // Empty lists, such as the one LocationErrorMapper returns after an error, are dropped, so
        // the search results keep their previous value.
        if (!locations.isEmpty()) LocationViewModel.getSearchResultsOf(viewModel).postValue(locations);
    }

    @Override
    public void onError(Throwable e) {
        SurveyViewModel.Log(String.format("Class name : %1$s, %2$s", LocationViewModel.class.getName(), e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
