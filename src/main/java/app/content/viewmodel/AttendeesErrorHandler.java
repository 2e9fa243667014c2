/*
 * Converts any failure of the attendee request into an ERROR_VIEW event posted on the view model's
 * error LiveData. It then returns an empty list, so the stream goes on to AttendeesObserver, which
 * ignores empty lists, instead of ending in onError.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Attendee;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AttendeesErrorHandler implements Function<Throwable, List<Attendee>>
{
    public final AttendeesViewModel viewModel;

    public AttendeesErrorHandler(AttendeesViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public List<Attendee> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        viewModel.getError().postValue(errorEvent);
        return new ArrayList<>();
    }
}
