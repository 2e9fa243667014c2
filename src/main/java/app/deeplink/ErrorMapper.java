/*
 * Turns any error in the deep link request into an ERROR_TOAST ErrorEvent posted to the view
 * model's error LiveData, and replaces it with a result so the stream goes on normally.
 */
package app.deeplink;

import app.error.ErrorEvent;
import app.error.ErrorType;

import io.reactivex.functions.Function;

public class ErrorMapper implements Function<Throwable, DeepLinkResult> {

    public final DeepLinkViewModel viewModel;

    public ErrorMapper(DeepLinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public DeepLinkResult apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        DeepLinkViewModel.getErrorLiveData(viewModel).postValue(event);
        // This empty result has type 0 and a null uuid, so ResultObserver filters it out.
        return new DeepLinkResult();
    }
}
