/*
 * Error fallback for the content list stream. Any Throwable becomes an ERROR_VIEW ErrorEvent
 * posted to the view model's error LiveData, and an empty list is returned so the stream emits a
 * value instead of failing.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ContentListErrorMapper implements Function<Throwable, List<Content>> {

    public final ContentListViewModel viewModel;

    public ContentListErrorMapper(ContentListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Content> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        viewModel.getErrorLiveData().postValue(errorEvent);
        return new ArrayList<>();
    }
}
