package app.locations.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.location.new_models.Location;

import e.a.b.b_2;
import e.a.t;

/**
 * Receives the result of a single location load.
 */
public class LocationSubscriber implements t<BaseModel<Location>> {

    public final LocationViewModel viewModel;

    public LocationSubscriber(final LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(b_2 d) {

    }

    @Override
    public void onNext(BaseModel<Location> t) {
        // A null, unsuccessful or data-less model is ignored, so the location data keeps its
        // previous value.
        if (t != null && t.isSuccessful() && t.getData() != null) {
            LocationViewModel.getLocationData(viewModel).Fa(t.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorEvent event = new ErrorEvent(e, ErrorType.ERROR_VIEW);
        LocationViewModel.getErrorData(viewModel).Fa(event);
    }

    @Override
    public void onComplete() {

    }
}
