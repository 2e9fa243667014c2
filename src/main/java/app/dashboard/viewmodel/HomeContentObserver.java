/*
 * Takes home feed results from a stream and publishes their content list to the view model's
 * contentLiveData. Anything thrown while a result is inspected, and any stream error, is routed to
 * the view model's logError. Subscription and completion need no handling.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/** Publishes loaded content posts */
public class HomeContentObserver implements Observer<BaseModel<ArrayList<Content>>> {
    private final HomeFeedViewModel viewModel;


    public HomeContentObserver(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<ArrayList<Content>> result) {
        // The try stops an exception from leaving onNext, so a bad result is logged and skipped
        // and is not thrown back into the stream.
        try {

            // Only successful, non-empty pages are posted. A null data list throws inside the try
            // and is logged instead.
            if (result != null && result.isSuccessful() && !result.getData().isEmpty()) {
                // Load Content posts into listeners
                viewModel.contentLiveData.postValue(result.getData());
            }
        } catch (Exception ex) {
            // Only this result is lost. The subscription stays open for later pages.
            viewModel.logError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Once onError is called, no further results arrive on this subscription.
        viewModel.logError(e);
    }

    @Override
    public void onComplete() {

    }
}
