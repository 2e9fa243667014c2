/*
 * Receives the outcome of a flag request as an RxJava Observer: each emitted UserData goes to the
 * view model's user-data source, and a failure becomes an ErrorEvent on its fetch-error source.
 */
package app.profile;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.base.model.UserData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends the user that sendFlag's flag request returns, and its errors, to the profile view model's LiveData sources.
 */
public class FlagResultObserver implements Observer<UserData> {

    public final UserProfileViewModel viewModel;

    public FlagResultObserver(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the request.
     */
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(UserData userData) {
        // postValue is used, so this call can come from a background thread.
        viewModel.getUserDataSource(viewModel).postValue(userData);
    }

    @Override
    public void onError(Throwable throwable) {
        // Fetch errors are shown as an alert rather than an error view, and do not replace the
        // current content.
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_ALERT);
        viewModel.getFetchErrorSource(viewModel).postValue(errorEvent);
    }

    @Override
    public void onComplete() {

    }
}
