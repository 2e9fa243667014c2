/*
 * Recovery function for LocationViewModel.searchLocations. It posts the failure as an ERROR_VIEW
 * ErrorEvent to the view model's errorToast. It then emits an empty list in place of the error, so
 * searchObserver receives an item and completion instead of onError.
 */
package app.interaction.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.location.new_models.Location;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchErrorMapper implements Function<Throwable, List<Location>> {
    public final LocationViewModel viewModel;

    public LocationSearchErrorMapper(LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Location> apply(Throwable error) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(error, ErrorType.ERROR_VIEW);
        LocationViewModel.baseErrorOf(viewModel).postValue(errorEvent);
        return new ArrayList<>();
    }
}
