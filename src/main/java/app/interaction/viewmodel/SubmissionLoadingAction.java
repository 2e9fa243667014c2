/*
 * doOnSubscribe callback for loadSubmissions. It posts LOADING to loadingState when the request is
 * subscribed; with subscribeOn, that happens on the io thread, hence postValue.
 */
package app.interaction.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SubmissionLoadingAction implements Consumer<Disposable> {
    public final SubmissionViewModel viewModel;

    public SubmissionLoadingAction(SubmissionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        SubmissionViewModel.loadingStateOfStart(viewModel).postValue(LoadingIndicatorState.LOADING);
    }
}
