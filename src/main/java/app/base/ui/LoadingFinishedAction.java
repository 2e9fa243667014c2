package app.base.ui;

import app.api.LoadingState2;

import io.reactivex.functions.Action;

/**
 * Runs on completion, error or disposal and marks the survey load as finished.
 */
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
        viewModel.loadingState.postValue(LoadingState2.SURVEY_LOADING_COMPLETED);
    }
}
