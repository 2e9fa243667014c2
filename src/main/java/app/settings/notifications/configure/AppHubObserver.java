/*
 * Caches each non-null app hub and then triggers a reload. It sets the fragment's pending-reload
 * value, and HubCacheAction writes the hub on an io thread. HubCompletionObserver then runs on the
 * main thread to refresh section visibility and fetch permissions.
 */
package app.settings.notifications.configure;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Observer for app hub changes that caches the hub and then reloads.
 */
public class AppHubObserver implements Observer<AppHub> {
    /**
     * Shared with HubCacheAction and HubCompletionObserver, which reach the fragment through this
     * observer.
     */
    public final NotificationSettingsFragment fragment;

    public AppHubObserver(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AppHub hub) {
        if(hub!=null){
            try {
                // Set before the background write starts, so it is already true while the cached
                // hub is being replaced.
                NotificationSettingsFragment.setPendingReload(fragment,true);
                Completable.fromAction(new HubCacheAction(this, hub))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HubCompletionObserver(this));
            } catch (Exception e) {
                // Catches only exceptions thrown while the chain is built or subscribed; an error
                // raised inside HubCacheAction goes to HubCompletionObserver.onError instead.
                NotificationSettingsFragment.logError(fragment,e);
            }
        }
    }
}
