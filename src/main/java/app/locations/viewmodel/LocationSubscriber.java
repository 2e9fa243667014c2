/*
 * Receives the single-location result of LocationViewModel.loadLocation on the main thread and
 * posts the location to the view model's location LiveData. Any error, including validation
 * failures from ModelValidatingMapper, is posted to errorToast as an ERROR_VIEW event.
 */
package app.locations.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.location.new_models.Location;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class LocationSubscriber implements Observer<BaseModel<Location>> {

    public final LocationViewModel viewModel;

    public LocationSubscriber(final LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<Location> model) {
        // Repeats the validator's checks, so a null model, an unsuccessful response or missing
        // data posts nothing.
        if (model != null && model.isSuccessful() && model.getData() != null) {
            LocationViewModel.getLocationData(viewModel).postValue(model.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorEvent event = new ErrorEvent(e, ErrorType.ERROR_VIEW);
        LocationViewModel.getErrorData(viewModel).postValue(event);
    }

    @Override
    public void onComplete() {

    }
}
