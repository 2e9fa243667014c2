/*
 * onErrorReturn handler for ContentDetailViewModel.shareContent. It posts the failure to
 * errorToast as an ERROR_ALERT event and emits a new ExternalShare, so the chain ends normally and
 * ValidShareObserver filters by id.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.ExternalShare;

import io.reactivex.functions.Function;

public class ShareErrorMapper implements Function<Throwable, ExternalShare> {
    public final ContentDetailViewModel viewModel;

    public ShareErrorMapper(ContentDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ExternalShare apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        ContentDetailViewModel.peekShareErrors(viewModel).postValue(errorEvent);
        return new ExternalShare();
    }
}
