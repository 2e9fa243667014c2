/*
 * Receives the response of the view model's fetchPermissions stream and posts its permissions to
 * the primary permissions LiveData when the response is non-null, successful and has data. The
 * other callbacks are empty, so nothing is posted when the stream fails.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.settings.models.NotificationPermissionRequestModel;

import io.reactivex.disposables.Disposable;

/**
 * Observer for the fetched notification permissions
 */
public class PrimaryPermissionsObserver implements io.reactivex.Observer<BaseModel<NotificationPermissionRequestModel>> {

    public final NotificationPermissionsViewModel viewModel;

    public PrimaryPermissionsObserver(NotificationPermissionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<NotificationPermissionRequestModel> basicResultBaseModel) {
        // This if has no braces, so the nested check is its only statement.
        if (basicResultBaseModel != null)
            if (basicResultBaseModel.isSuccessful() && basicResultBaseModel.getData() != null) {
                // The permissions object is posted as returned, even if getPermissions gives null.
                NotificationPermissionsViewModel.primaryPermissionsOf(viewModel).postValue(basicResultBaseModel.getData().getPermissions());
            }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
