/*
 * Final consumer of loadSubmissions on the main thread. It registers its subscription with
 * DisposableManager, which SubmissionViewModel.onCleared clears. It posts only non-empty lists to
 * submissions, so an error's empty replacement keeps the last list shown, and it logs errors
 * through the view model.
 */
package app.interaction.viewmodel;

import app.rx.DisposableManager;

import com.cybenex.interactions.NewInteraction.models.SubmissionModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SubmissionListObserver implements Observer<List<SubmissionModel>> {
    public final SubmissionViewModel viewModel;

    public SubmissionListObserver(SubmissionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager.add(d);
    }

    @Override
    public void onNext(List<SubmissionModel> submissionList) {
        if (!submissionList.isEmpty()) {
            SubmissionViewModel.submissionsOf(viewModel).postValue(submissionList);
        }

    }

    @Override
    public void onError(Throwable e) {
        SubmissionViewModel.logError(viewModel, e);
    }

    @Override
    public void onComplete() {
        //NO impl
    }
}
