package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Fallback for the content chain: reports the failure to the view and replaces it with an empty
 * list.
 */
public class ContentErrorHandler implements Function<Throwable, List<Content>>  {
    public final ContentViewModel viewModel;

    public ContentErrorHandler(ContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Content> apply(Throwable throwable) throws Exception {

        // Send the error to the view
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        ContentViewModel.errorOf(viewModel).postValue(errorEvent);

        // Return empty list to prevent the
        // subscriber from error handling
        return new ArrayList<>();
    }
}
