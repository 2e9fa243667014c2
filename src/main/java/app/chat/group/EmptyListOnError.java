package app.chat.group;

import com.cybenex.base.model.UserData;

import app.error.ErrorEvent;
import app.error.ErrorType;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Empty list on error.
 */
public class EmptyListOnError implements Function<Throwable, List<UserData>> {

    private final ShareViewModel viewModel;

    /**
     * Instantiates a new Empty list on error.
     *
     * @param viewModel the view model
     */
    public EmptyListOnError(ShareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Stands in for a failed user query: the error is pushed to the view model as a toast event
     * and the stream goes on with an empty list instead of terminating.
     */
    @Override
    public List<UserData> apply(Throwable throwable) throws Exception {
        viewModel.getErrorLiveData()
                .postValue(new ErrorEvent(throwable, ErrorType.ERROR_TOAST));
        // A fresh mutable list, so the observer sees an empty result and skips publishing it.
        return new ArrayList<>();
    }

}
