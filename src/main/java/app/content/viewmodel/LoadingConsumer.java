/*
 * Subscription hook passed to doOnSubscribe in LikeViewModel.loadUsers that raises the shared
 * loading indicator depending on the page index. The matching LOADING_COMPLETED comes from that
 * chain's doFinally, which runs for every page, including those that never showed the indicator.
 */
package app.content.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoadingConsumer implements Consumer<Disposable>
{
    public final LikeViewModel viewModel;
    public final int pageIndex;

    public LoadingConsumer(LikeViewModel viewModel, int pageIndex)
    {
        this.viewModel = viewModel;
        this.pageIndex = pageIndex;
    }

    @Override public void accept(Disposable disposable) throws Exception {
        // only the first page shows the loading state
        if (pageIndex == 0) {
            viewModel.getLoadingState().postValue(LoadingIndicatorState.LOADING);
        }
    }
}
