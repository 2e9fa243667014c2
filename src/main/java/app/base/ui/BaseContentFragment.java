/*
 * Specializes BaseFragment without new state. The constructor swaps in its own receivers, some
 * base hooks are exposed under other names (onLoadStart runs onPreLoad, retryIfEmptyState runs
 * reloadIfEmpty, applyThemeColors runs applyCustomStyles), and survey details go to a different
 * observer.
 */
package app.base.ui;

import androidx.lifecycle.AndroidViewModel;

import app.resources2.StringResources;

/**
 * The variant of BaseFragment used by the survey location search: loading start is reported as
 * onPreLoad, connectivity and socket broadcasts go through FragmentNetworkReceiver and
 * FragmentSocketReceiver, and the screen loads its page through loadContent.
 */
public abstract class BaseContentFragment<VM extends AndroidViewModel> extends BaseFragment<VM> {

    public BaseContentFragment() {
        // BaseFragment's field initializers have already built its receivers; these replace them
        // before onResume registers anything.
        connectivityReceiver = new FragmentNetworkReceiver(this);
        socketReceiver = new FragmentSocketReceiver(this);
    }

    public abstract void loadContent();

    /** Socket broadcast of type 2: loading started. */
    public void onPreLoad() throws Exception {
    }

    @Override
    public void onLoadStart() throws Exception {
        onPreLoad();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    public void retryIfEmptyState() throws Exception {
        reloadIfEmpty();
    }

    public void applyThemeColors() {
        applyCustomStyles();
    }

    @Override
    public void observeViewModel() {
        if (viewModel instanceof SurveyViewModel) {
            ((SurveyViewModel) viewModel).getSurveyDetails().observe(this, new FragmentNavigationObserver(this));
        }
    }

    /** The text shown when a permission was denied for good and only the settings can grant it. */
    public int getPermissionDescriptionRes(int requestCode) {
        // The host's message is used when it is a BaseActivity; any other host gets the generic
        // permissions text.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getPermissionSettingsMessage(requestCode);
        }
        return StringResources.runtime_permissions_txt;
    }
}
