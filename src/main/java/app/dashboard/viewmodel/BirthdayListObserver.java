/*
 * Receives content lists from a stream and hands them to the view model's contentListLiveData.
 * Errors go to the view model's logError, and subscription and completion need no handling.
 */
package app.dashboard.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Publishes only non-empty lists; the empty list from the error mapper leaves the current content
 * unchanged.
 */
public class BirthdayListObserver implements Observer<List<Content>> {

    public final ContentListViewModel viewModel;

    public BirthdayListObserver(ContentListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<Content> response) {
        if (!response.isEmpty()) {
            // postValue can be called from the background thread the stream emits on, because
            // LiveData delivers the value on the main thread later.
            viewModel.contentListLiveData.postValue(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // After onError the stream has ended, so no more lists arrive on this subscription.
        viewModel.logError(e);
    }

    @Override
    public void onComplete() {

    }
}
