/*
 * Serves as the onErrorReturn step of the filtered search. It posts the failure as an ERROR_VIEW
 * event on the view model's errorMessage LiveData and returns an empty list so the stream finishes
 * normally. ListRefreshSubscriber then ignores that empty list.
 */
package app.locations.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.location.new_models.Location;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ListRefreshErrorFallback implements Function<Throwable, List<Location>> {

    public final LocationListViewModel viewModel;

    public ListRefreshErrorFallback(final LocationListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Location> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        LocationListViewModel.getRefreshErrorData(viewModel).postValue(event);

        return new ArrayList<>();
    }
}
