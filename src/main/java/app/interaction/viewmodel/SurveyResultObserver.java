/*
 * Receives a submitted survey's result on the main thread and spreads it into SurveyViewModel
 * state. For a non-null result, it stamps the survey id and copies the result's message onto
 * surveyData. It then marks status completed and posts the result, and it logs errors through the
 * view model.
 */
package app.interaction.viewmodel;

import app.api.LoadingState;

import com.cybenex.interactions.NewInteraction.models.SurveyResultModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SurveyResultObserver implements Observer<SurveyResultModel> {
    public final SurveyViewModel viewModel;

    public SurveyResultObserver(SurveyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //no impl
    }

    @Override
    public void onNext(SurveyResultModel surveyResultModel) {
        if (null != surveyResultModel) {
            // surveyData is the same object the view model holds, so this message change is
            // visible to anything that later reads getSurveyData.
            surveyResultModel.setSurveyId(viewModel.getSurveyData().getId());
            SurveyViewModel.surveyDataOf(viewModel).setMessage(surveyResultModel.getMessage());
            // setValue is allowed because observeOn delivers here on the main thread, and status
            // changes before the posted result lands.
            SurveyViewModel.statusOf(viewModel).setValue(LoadingState.LOADING_COMPLETED);
            SurveyViewModel.resultDataOf(viewModel).postValue(surveyResultModel);
        }
    }

    @Override
    public void onError(Throwable e) {
        SurveyViewModel.logError(viewModel, e);
    }

    @Override
    public void onComplete() {
        //NO impl
    }
}
