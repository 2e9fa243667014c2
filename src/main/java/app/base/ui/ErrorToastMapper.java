/*
 * Error mapper in the survey load stream. Each Throwable is wrapped as an ERROR_TOAST ErrorEvent
 * and posted to the view model's errorToast live data for the UI to show.
 */
package app.base.ui;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import io.reactivex.functions.Function;

public class ErrorToastMapper implements Function<Throwable, InteractionDetailsModel>
{
    public final SurveyViewModel viewModel;

    public ErrorToastMapper(SurveyViewModel surveyViewModel)
    {
        viewModel = surveyViewModel;
    }

    @Override
    public InteractionDetailsModel apply(Throwable t) throws Exception
    {
        // publish the error for a toast; no fallback model is supplied
        ErrorEvent errorEvent = new ErrorEvent(t,ErrorType.ERROR_TOAST);
        // postValue can be called from the background thread on which loadSurvey's chain reports
        // the error.
        viewModel.errorToast.postValue(errorEvent);
        return null;
    }
}
