/*
 * Pass-through RxJava step that checks each emitted item with SessionViewModel.validateDomain;
 * because the Function is untyped, the cast is only checked when an item arrives.
 */
package app.viewmodel;

import app.error.ApiException;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Runs the session model's validateDomain on the response. The input passes through unchanged
 * unless that call throws an ApiException.
 */
final class DomainValidateFunction implements Function {

    private final SessionViewModel viewModel;

    DomainValidateFunction(SessionViewModel sessionViewModel) {
        this.viewModel = sessionViewModel;
    }

    @Override
    public final Object apply(Object response) throws ApiException {
        // A ClassCastException here also ends the stream, just as an ApiException does.
        this.viewModel.validateDomain((BaseModel) response);
        return response;
    }
}
