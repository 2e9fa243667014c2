/*
 * Hook used by doOnSubscribe in loadSurvey. When the request is subscribed it posts SURVEY_LOADING
 * to the view model's loading state and does nothing with the Disposable it receives.
 */
package app.base.ui;

import app.api.LoadingIndicatorState;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public class LoadingStartedConsumer implements Consumer<Disposable>
{
    public final SurveyViewModel viewModel;

    public LoadingStartedConsumer(SurveyViewModel surveyViewModel)
    {
        viewModel = surveyViewModel;
    }

    @Override
    public void accept(Disposable disposable) throws Exception
    {
        viewModel.loadingState.postValue(LoadingIndicatorState.SURVEY_LOADING);
    }
}
