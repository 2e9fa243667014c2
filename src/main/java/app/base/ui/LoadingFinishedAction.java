/*
 * Action used by doFinally in loadSurvey. Once the stream ends by success, error or disposal, it
 * posts SURVEY_LOADING_COMPLETED to the view model's loading state.
 */
package app.base.ui;

import app.api.LoadingIndicatorState;

import io.reactivex.functions.Action;

public class LoadingFinishedAction implements Action
{
    public final SurveyViewModel viewModel;

    public LoadingFinishedAction(SurveyViewModel surveyViewModel)
    {
        viewModel = surveyViewModel;
    }

    @Override
    public void run() throws Exception
    {
        viewModel.loadingState.postValue(LoadingIndicatorState.SURVEY_LOADING_COMPLETED);
    }
}
