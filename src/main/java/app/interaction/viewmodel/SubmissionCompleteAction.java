/*
 * doFinally callback for SubmissionViewModel.loadSubmissions. It posts LOADING_COMPLETED to the
 * view model's loadingState when the request completes, fails or is disposed.
 */
package app.interaction.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.functions.Action;

public class SubmissionCompleteAction implements Action {
    public final SubmissionViewModel viewModel;

    public SubmissionCompleteAction(SubmissionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        SubmissionViewModel.loadingStateOf(viewModel).postValue(LoadingIndicatorState.LOADING_COMPLETED);
    }
}
