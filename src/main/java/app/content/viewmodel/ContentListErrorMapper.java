package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * onErrorReturn handler for loadMoreContent. It shows the failure as an ERROR_VIEW state and
 * replaces it with an empty list, which ContentListObserver passes on as a page with no items.
 */
public class ContentListErrorMapper implements Function<Throwable, List<Content>> {

    public final ContentListViewModel viewModel;

    public ContentListErrorMapper(ContentListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Content> apply(Throwable throwable) throws Exception {

        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        ContentListViewModel.peekErrors(viewModel).postValue(errorEvent);

        return new ArrayList<>();

    }
}
