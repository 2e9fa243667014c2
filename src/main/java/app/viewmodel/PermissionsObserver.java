/*
 * Receives permissions responses on the main thread and copies their AppPermissions data into
 * AccountViewModel.permissions. The other callbacks do nothing.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PermissionsObserver implements Observer<BaseModel<AppPermissions>> {
    public final AccountViewModel viewModel;

    public PermissionsObserver(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppPermissions> baseModel) {
        // Unlike the referral and terms observers, this one does not check isSuccessful: any
        // non-null model that carries data is published.
        if (baseModel != null && baseModel.getData() != null) {
            viewModel.permissions.postValue(baseModel.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
