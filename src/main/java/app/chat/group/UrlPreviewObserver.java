/*
 * Posts each UrlPreview emitted by an RxJava stream to the view model's URL-preview LiveData.
 * Errors are logged through Utilities.Log, not through the view model, and subscription and
 * completion take no action.
 */
package app.chat.group;

import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UrlPreviewObserver implements Observer<UrlPreview> {
    private final ChatRoomViewModel viewModel;

    public UrlPreviewObserver(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UrlPreview value) {
        // postValue lets the emission come from a background scheduler.
        ChatRoomViewModel.urlPreviewOf(viewModel).postValue(value);
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
