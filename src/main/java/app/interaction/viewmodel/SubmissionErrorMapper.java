/*
 * Recovery function for SubmissionViewModel.loadSubmissions. It posts the failure as an ERROR_VIEW
 * ErrorEvent to errorToast, including the AppException that extractSubmissions throws for empty or
 * unsuccessful responses. It then emits an empty list, which SubmissionListObserver ignores.
 */
package app.interaction.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.interactions.NewInteraction.models.SubmissionModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SubmissionErrorMapper implements Function<Throwable, List<SubmissionModel>> {
    public final SubmissionViewModel viewModel;

    public SubmissionErrorMapper(SubmissionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<SubmissionModel> apply(Throwable throwable) throws Exception {
        ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_VIEW);
        SubmissionViewModel.baseErrorOf(viewModel).postValue(errorEvent);
        return new ArrayList<>();
    }
}
