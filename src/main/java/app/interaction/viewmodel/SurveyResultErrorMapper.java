/*
 * Recovery function for submitSurvey. It posts the failure as an ERROR_TOAST ErrorEvent to the
 * view model's errorToast, unlike the list mappers' ERROR_VIEW, and returns null as the
 * replacement result.
 */
package app.interaction.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.interactions.NewInteraction.models.SurveyResultModel;

import io.reactivex.functions.Function;

public class SurveyResultErrorMapper implements Function<Throwable, SurveyResultModel> {
    public final SurveyViewModel viewModel;

    public SurveyResultErrorMapper(SurveyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public SurveyResultModel apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
        SurveyViewModel.baseErrorOf(viewModel).postValue(errorEvent);
        return null;
    }
}
