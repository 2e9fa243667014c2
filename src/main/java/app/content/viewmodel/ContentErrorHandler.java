/*
 * onErrorReturn handler for a content-detail chain. It wraps the failure as an ERROR_TOAST
 * ErrorEvent, posts it through ContentDetailViewModel.peekFlagErrors, and returns null as the
 * replacement item.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

public class ContentErrorHandler implements Function<Throwable, Content> {

    public final ContentDetailViewModel contentDetailViewModel;

    public ContentErrorHandler(ContentDetailViewModel contentDetailViewModel) {
        this.contentDetailViewModel = contentDetailViewModel;
    }

    @Override
    public Content apply(Throwable throwable) throws Exception {

        ErrorEvent errorEvent = new ErrorEvent(
                throwable,
                ErrorType.ERROR_TOAST
        );

        ContentDetailViewModel.peekFlagErrors(
                contentDetailViewModel
        ).postValue(
                errorEvent
        );

        return null;
    }
}
