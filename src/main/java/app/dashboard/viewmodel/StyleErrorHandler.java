/*
 * Turns a failed app style request into an ERROR_TOAST event and substitutes an empty model for
 * the failure.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;

import io.reactivex.functions.Function;

public class StyleErrorHandler implements Function<Throwable, BaseModel<AppStyle>> {

    private final DashboardViewModel viewModel;

    public StyleErrorHandler(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppStyle> apply(Throwable throwable) throws Exception {

        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);

        // This goes to requestError, not to errorSubject as the log-type handlers do, so the
        // toast-type event travels on its own stream.
        viewModel.requestError.postValue(errorEvent);

        return new BaseModel<>();
    }
}
