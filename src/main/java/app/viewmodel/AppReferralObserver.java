/*
 * Receives referral responses on the main thread and publishes their AppReferral data to the view
 * model's referral LiveData. The subscribe, error and completion callbacks do nothing.
 */
package app.viewmodel;

import com.cybenex.app.model.AppReferral;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppReferralObserver implements Observer<BaseModel<AppReferral>> {
    public final ReferralViewModel viewModel;

    public AppReferralObserver(ReferralViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppReferral> baseModel) {
        // All three checks must pass. A null, failed or empty response leaves referral at its
        // previous value, so its observers see no change.
        if (baseModel != null && baseModel.isSuccessful() && baseModel.getData() != null) {
            viewModel.referral.postValue(baseModel.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
