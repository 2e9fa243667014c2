/*
 * Turns a failed home feed load into a value. The error is published on the view model's
 * feedErrors, and a new BaseModel is returned in its place so the stream can go on.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class HomeContentErrorMapper implements Function<Throwable, BaseModel<ArrayList<Content>>> {
    private final HomeFeedViewModel viewModel;


    public HomeContentErrorMapper(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BaseModel<ArrayList<Content>> apply(Throwable throwable) throws Exception {
        // ERROR_LOG marks the event for logging, and postValue allows the call from a background
        // thread.
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);
        viewModel.feedErrors.postValue(errorEvent);
        // HomeContentObserver's checks decide whether this model's data reaches the content
        // LiveData.
        return new BaseModel<>();
    }
}
