/*
 * Same behavior as TempletListErrorHandler, except that the ERROR_VIEW event goes to the LiveData
 * from getListErrorLiveDataOf. The empty list it returns lets the chain complete without reaching
 * an observer's onError.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.RecognitionTemplet;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TempletListFallbackHandler implements Function<Throwable, List<RecognitionTemplet>>
{
    public final RecognitionViewModel viewModel;

    public TempletListFallbackHandler(RecognitionViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public List<RecognitionTemplet> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        viewModel.getListErrorLiveDataOf().postValue(errorEvent);
        return new ArrayList<>();
    }
}
