/*
 * Converts a failure from the app hub request into a logged error event on the dashboard view
 * model and substitutes an empty model for it.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.functions.Function;

public class AppHubErrorHandler implements Function<Throwable, BaseModel<AppHub>> {

    private final DashboardViewModel viewModel;

    public AppHubErrorHandler(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppHub> apply(Throwable throwable) throws Exception {

        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);

        viewModel.errorSubject.postValue(errorEvent);

        // A fresh model is returned rather than rethrowing, so the failure ends here.
        return new BaseModel<>();
    }
}
