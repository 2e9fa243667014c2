/*
 * Converts a failed feed request into an error event for the feed screen: apply wraps the
 * throwable as an ERROR_VIEW ErrorEvent, posts it to the FeedViewModel's error live data, and
 * returns null in place of a feed model.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class FeedErrorMapper implements Function<Throwable,BaseModel<ArrayList<UnifiedFeed>>> {

    public final FeedViewModel feedViewModel;

    public FeedErrorMapper(FeedViewModel feedViewModel) {
        this.feedViewModel = feedViewModel;
    }

    @Override
    public BaseModel<ArrayList<UnifiedFeed>> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        feedViewModel.errorLiveData().postValue(errorEvent);
        return null;
    }
}
