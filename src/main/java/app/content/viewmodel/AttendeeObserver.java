/*
 * Receives the results of ContentDetailViewModel.rsvp. Each emitted Attendee is posted to the view
 * model's rsvpResult. Any failure, including the ApiException thrown by extractAttendee, is
 * wrapped as an ERROR_ALERT ErrorEvent and posted to its errorToast.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Attendee;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class AttendeeObserver implements Observer<Attendee> {

    public final ContentDetailViewModel viewModel;

    public AttendeeObserver(ContentDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Attendee attendee) {
        ContentDetailViewModel.peekRsvpResult(viewModel).postValue(attendee);
    }

    @Override
    public void onError(Throwable e) {
        ErrorEvent errorEvent = new ErrorEvent(e, ErrorType.ERROR_ALERT);
        ContentDetailViewModel.peekRsvpErrors(viewModel).postValue(errorEvent);
    }

    @Override
    public void onComplete() {

    }
}
