package app.interaction.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.location.new_models.Location;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LocationErrorMapper implements Function<Throwable, List<Location>> {
    private final LocationViewModel viewModel;

    public LocationErrorMapper(LocationViewModel locationViewModel) {
        this.viewModel = locationViewModel;
    }

    @Override
    public List<Location> apply(Throwable throwable) throws Exception {
        // Reports the error and continues with an empty result
        LocationViewModel.getErrorsOf(viewModel).postValue(new ErrorEvent(throwable, ErrorType.ERROR_VIEW));
        // A fresh empty list lets the stream complete normally; LocationPageObserver passes it on
        // as it does an empty page.
        return new ArrayList<>();
    }
}
