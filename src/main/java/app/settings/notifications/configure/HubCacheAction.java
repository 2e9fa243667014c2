/*
 * Replaces the cached app hub when RxJava runs it on the io thread chosen by AppHubObserver. It
 * takes the hub and the fragment's activity from the objects captured at construction.
 */
package app.settings.notifications.configure;

import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.functions.Action;

import app.util.AppSettings;

/**
 * Action that replaces the cached app hub.
 */
public class HubCacheAction implements Action {
    public final AppHubObserver observer;
    public final AppHub hub;

    public HubCacheAction(AppHubObserver observer, AppHub hub) {
        this.observer = observer;
        this.hub = hub;
    }

    @Override
    public void run() throws Exception {
        // The stored key is removed before the new hub is saved, so the removal always precedes
        // the write within one run.
        AppSettings.removeKey(observer.fragment.getActivity(), "app_dynamic_hub");
        AppSettings.saveAppHub(observer.fragment.getActivity(), hub);
    }
}
