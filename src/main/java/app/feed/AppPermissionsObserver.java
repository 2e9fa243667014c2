package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

/**
 * New app permissions change what the user may post, so the menus are built again.
 */
public class AppPermissionsObserver implements Observer<AppPermissions> {
    public final HomeFragment fragment;

    public AppPermissionsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AppPermissions permissions) {
        if (permissions != null) {
            try {
                fragment.refreshMenus();
            } catch (Exception e) {
                fragment.Log(e);
            }
        }
    }
}
