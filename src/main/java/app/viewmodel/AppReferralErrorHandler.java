/*
 * Serves as the onErrorReturn step of ReferralViewModel.loadReferral: it wraps the error in an
 * ERROR_ALERT ErrorEvent and posts it to the view model's error stream.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.app.model.AppReferral;
import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public class AppReferralErrorHandler implements Function<Throwable, BaseModel<AppReferral>> {
    public final ReferralViewModel viewModel;

    public AppReferralErrorHandler(ReferralViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<AppReferral> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        // postValue is used because this runs on the io thread, before observeOn moves delivery to
        // the main thread.
        viewModel.getError().postValue(errorEvent);
        return null;
    }
}
