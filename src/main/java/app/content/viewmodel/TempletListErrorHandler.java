/*
 * onErrorReturn function for a RecognitionViewModel template-list chain. It posts any failure as
 * an ERROR_VIEW event on the LiveData from getRecognitionErrorLiveDataOf and substitutes an empty
 * list, which the template-list observers in this package ignore, so the stream completes
 * normally.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.RecognitionTemplet;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TempletListErrorHandler implements Function<Throwable, List<RecognitionTemplet>>
{
    public final RecognitionViewModel viewModel;

    public TempletListErrorHandler(RecognitionViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public List<RecognitionTemplet> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        viewModel.getRecognitionErrorLiveDataOf().postValue(errorEvent);
        return new ArrayList<>();
    }
}
