/*
 * Error fallback in loadHub: it posts a view-type ErrorEvent to errorToast and emits an empty
 * BaseModel, so the stream ends normally instead of with onError.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.functions.Function;

public class HubErrorHandler implements Function<Throwable, BaseModel<AppHub>> {

    public final AppHubViewModel viewModel;

    public HubErrorHandler(AppHubViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public BaseModel<AppHub> apply(Throwable throwable) throws Exception {
        AppHubViewModel.errorSource(viewModel).postValue(new ErrorEvent(throwable, ErrorType.ERROR_VIEW));
        // HubSubscriber then receives this empty model and ignores it unless it reports success
        // with data.
        return new BaseModel<>();
    }
}
