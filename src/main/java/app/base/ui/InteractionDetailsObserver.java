/*
 * RxJava observer at the end of SurveyViewModel.loadSurvey. Each non-null details model is posted
 * to the view model's surveyDetails live data, and errors go to the view model's logger.
 */
package app.base.ui;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public class InteractionDetailsObserver implements Observer<InteractionDetailsModel>
{
    public final SurveyViewModel viewModel;

    public InteractionDetailsObserver(SurveyViewModel surveyViewModel)
    {
        viewModel = surveyViewModel;
    }

    @Override
    public void onSubscribe(Disposable d)
    {

    }

    @Override
    public void onNext(InteractionDetailsModel data)
    {
        // postValue hands the value to the main thread, so live data observers run there whatever
        // thread delivers onNext.
        if (data!=null) SurveyViewModel.surveyDetailsOf(viewModel).postValue(data);
    }

    @Override
    public void onError(Throwable e)
    {
        viewModel.Log(e);
    }

    @Override
    public void onComplete()
    {

    }
}
