/*
 * Turns any error in an AppContentViewModel stream into an ERROR_ALERT event on its errorLiveData,
 * then lets the stream go on.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

public class ContentErrorFallback implements Function<Throwable, Content> {
    public final AppContentViewModel viewModel;

    public ContentErrorFallback(AppContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Content apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        viewModel.errorLiveData.postValue(errorEvent);
        // Returned in place of the error, so downstream gets an ordinary item and no onError.
        return new Content();
    }
}
