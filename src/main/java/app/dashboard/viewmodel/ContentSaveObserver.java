/*
 * Posts each received Content to the view model's contentLiveData unless its id is -1, and logs
 * any stream error through the view model.
 */
package app.dashboard.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentSaveObserver implements Observer<Content>  {
    public final AppContentViewModel viewModel;

    public ContentSaveObserver(AppContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Content content) {
        // For example, an id of 42 is posted, while an id of -1 is dropped and the live data keeps
        // its last value.
        if (content.getId() != -1) {
            viewModel.contentLiveData.postValue(content);
        }
    }

    @Override
    public void onError(Throwable t) {
        viewModel.Log(t);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
