/*
 * Serves as toggleLike's onErrorReturn function. Any failure of the like request or of
 * extractContent is posted as an ERROR_TOAST event on the view model's errorToast LiveData, and
 * null is returned in place of content.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

public class LikeErrorHandler implements Function<Throwable, Content>
{
    public final LikeViewModel viewModel;

    public LikeErrorHandler(LikeViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public Content apply(Throwable throwable) throws Exception
    {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        viewModel.getError().postValue(errorEvent);
        return null;
    }
}
