/*
 * Serves as the onErrorReturn step of the unfiltered list load. It posts the failure as an
 * ERROR_VIEW event on the view model's errorToast LiveData and substitutes an empty list so the
 * stream ends normally. ListLoadSubscriber then drops that empty list.
 */
package app.locations.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.location.new_models.Location;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ListLoadErrorFallback implements Function<Throwable, List<Location>> {

    public final LocationListViewModel viewModel;

    public ListLoadErrorFallback(final LocationListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Location> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        LocationListViewModel.getErrorData(viewModel).postValue(event);

        return new ArrayList<>();
    }
}
