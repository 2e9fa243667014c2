/*
 * Turns a failed access-token refresh into a toast-type error event, acting as the onErrorReturn
 * fallback in SessionViewModel.updateAccessToken.
 */
package app.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.app.model.UpdateAccessTokenResponseModel;
import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public class AccessTokenErrorToastHandler implements Function<Throwable,
        BaseModel<UpdateAccessTokenResponseModel>> {

    public final SessionViewModel viewModel;

    public AccessTokenErrorToastHandler(SessionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<UpdateAccessTokenResponseModel> apply(Throwable throwable) throws Exception {
        // Posts to errorLiveData rather than to the inherited errorToast, so observers of
        // getErrorLiveData see refresh failures.
        viewModel.errorLiveData.postValue(new ErrorEvent(throwable, ErrorType.ERROR_TOAST));
        return null;
    }
}
