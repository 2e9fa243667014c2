package app.viewmodel;

import app.error.ApiException;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Runs the session model's validateDomain on the response. The input passes through unchanged
 * unless that call throws an ApiException.
 */
final class ResponseValidateFunction implements Function {

    private final SessionViewModel loginViewModel;

    ResponseValidateFunction(SessionViewModel sessionViewModel) {
        this.loginViewModel = sessionViewModel;
    }

    @Override
    public final Object apply(Object response) throws ApiException {
        this.loginViewModel.validateDomain((BaseModel) response);
        return response;
    }
}
