/*
 * Converts a feed request failure into an ERROR_VIEW ErrorEvent and posts it to the feed view
 * model's error holder. It then returns null in place of a feed, so any caller must handle a null
 * result.
 */
package app.profile;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class FeedErrorHandler implements Function<Throwable, BaseModel<ArrayList<UnifiedFeed>>> {

    public final UserFeedViewModel viewModel;

    public FeedErrorHandler(UserFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<UnifiedFeed>> apply(Throwable throwable) throws Exception {
        ErrorEvent messageEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        UserFeedViewModel.feedErrorsOf(viewModel).postValue(messageEvent);
        return null;
    }

}
