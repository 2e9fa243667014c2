/*
 * Turns any error in the unified feed chain into a normal emission. The Throwable is wrapped in an
 * ErrorEvent of type ERROR_VIEW and posted to the view model's requestErrors. A newly constructed
 * BaseModel is then returned, so feedObserver gets onNext rather than onError.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class HomeFeedErrorMapper implements Function<Throwable, BaseModel<ArrayList<UnifiedFeed>>> {

    private final HomeFeedViewModel viewModel;


    public HomeFeedErrorMapper(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<UnifiedFeed>> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        viewModel.requestErrors.postValue(errorEvent);
        // Nothing is set on this model here, so HomeFeedObserver's checks on getData and
        // getPagination decide whether anything is posted.
        return new BaseModel<>();
    }
}
