/*
 * Recovery function for SearchViewModel.search. It wraps the throwable in a new ERROR_VIEW
 * ErrorEvent and posts it to the inherited errorToast through errorToastOf, which is where
 * SearchViewModel.getErrorEvents reads from.
 */
package app.social.feed.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class SearchErrorHandler implements Function<Throwable, BaseModel<ArrayList<SocialChannelModel>>> {
    public final SearchViewModel viewModel;

    public SearchErrorHandler(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<SocialChannelModel>> apply(Throwable throwable) throws Exception {
        ErrorEvent event = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        SearchViewModel.errorToastOf(viewModel).postValue(event);
        return null;
    }
}
