/*
 * doOnSubscribe callback for submitSurvey. It posts LOADING to loadingState when the request is
 * subscribed; because of subscribeOn, that happens on the io thread, hence postValue.
 */
package app.interaction.viewmodel;

import app.api.LoadingIndicatorState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SurveyLoadingAction implements Consumer<Disposable> {
    public final SurveyViewModel viewModel;

    public SurveyLoadingAction(SurveyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        SurveyViewModel.loadingStateOfStart(viewModel).postValue(LoadingIndicatorState.LOADING);
    }
}
