package app.base.ui;

import app.api.LoadingState2;

import e.a.d.Action;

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
        viewModel.loadingState.Fa(LoadingState2.SURVEY_LOADING_COMPLETED);
    }
}
