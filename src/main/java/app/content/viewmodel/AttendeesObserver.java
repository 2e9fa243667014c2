/*
 * Receives attendee pages on the main thread and posts each non-empty list to the view model's
 * attendees LiveData. An empty list, such as the one AttendeesErrorHandler substitutes, leaves the
 * current value in place. Errors that still reach onError are only logged.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.Attendee;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

public class AttendeesObserver implements Observer<List<Attendee>>
{
    public final AttendeesViewModel viewModel;

    public AttendeesObserver(AttendeesViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe(Disposable d) { }

    @Override public void onNext(List<Attendee> attendeeList)
    {
        if (!attendeeList.isEmpty()) {
            viewModel.getAttendees().postValue(attendeeList);
        }
    }

    @Override public void onError(Throwable e)
    {
        viewModel.logError(e);
    }

    @Override public void onComplete() { }
}
