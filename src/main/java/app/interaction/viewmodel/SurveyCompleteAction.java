/*
 * doFinally callback for SurveyViewModel.submitSurvey. It posts LOADING_COMPLETED to loadingState
 * when the submission stream terminates or is disposed, including disposal from onCleared.
 */
package app.interaction.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.functions.Action;

public class SurveyCompleteAction implements Action {
    public final SurveyViewModel viewModel;

    public SurveyCompleteAction(SurveyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        SurveyViewModel.loadingStateOf(viewModel).postValue(LoadingIndicatorState.LOADING_COMPLETED);
    }
}
