package app.chat.group;

import app.api.LoadingIndicatorState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The type Loading start consumer.
 */
public class LoadingStartConsumer implements Consumer<Disposable> {

    private final ShareViewModel viewModel;
    private final int showLoading;

    /**
     * Instantiates a new Loading start consumer.
     *
     * @param viewModel   the view model
     * @param showLoading the show loading
     */
    public LoadingStartConsumer(ShareViewModel viewModel, int showLoading) {
        this.viewModel = viewModel;
        this.showLoading = showLoading;
    }

    /**
     * Shows the loading state only when the search type is 0; other types load without the
     * indicator.
     */
    @Override
    public void accept(Disposable disposable) throws Exception {
        if (showLoading == 0)
            viewModel.getLoadingLiveData().postValue(LoadingIndicatorState.LOADING);
    }

}
