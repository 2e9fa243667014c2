/*
 * Finishes an app hub cache write on the main thread. On success it refreshes the fragment's
 * section visibility and then asks the permissions view model to fetch permissions; the
 * subscription and error callbacks do nothing.
 */
package app.settings.notifications.configure;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import app.profile.viewmodel.NotificationPermissionsViewModel;

/**
 * Observer for hub cache operation completion.
 */
public class HubCompletionObserver implements CompletableObserver {
    public final AppHubObserver observer;

    public HubCompletionObserver(AppHubObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        NotificationSettingsFragment.callUpdateSectionVisibility(observer.fragment);
        // The presenter field is cast to NotificationPermissionsViewModel; any other type there
        // throws ClassCastException before the fetch.
        NotificationPermissionsViewModel viewModel = (NotificationPermissionsViewModel) NotificationSettingsFragment.getPresenterField(observer.fragment);
        viewModel.fetchPermissions();
    }

    @Override
    public void onError(Throwable e) {
    }
}
