/*
 * Shows content linked to one user in two tabs, each a ContentListFragment built from its own
 * bundle. onViewCreated stores the root view, readArguments pulls the user id, user name and title
 * from the arguments, and init builds the child bundles, adds the received tab before the posted
 * tab and links the TabLayout to the ViewPager. UserRecognitionsPageListener calls highlightTab on
 * every page selection, so only the selected tab title stays fully opaque.
 */
package app.content.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseFragment;
import app.content.viewmodel.MediaViewModel;
import app.dashboard.list.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.cybenex.util.Utilities;

public class UserRecognitionsFragment extends BaseFragment<MediaViewModel> {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View rootView;
    public TabPagerAdapter pagerAdapter;
    public int userId;
    public String title;
    public String userName;

    /**
     * The caller's bundle is used as given; readArguments looks for extra_content_filter_userid,
     * extra_user_name and extra_label in it.
     */
    public static UserRecognitionsFragment newInstance(Bundle bundle) {
        UserRecognitionsFragment fragment = new UserRecognitionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_user_recognitions;
    }

    @Override
    public void onPermissionGranted(int permissionType) {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void reload() {

    }

    @Override
    public Class<MediaViewModel> getViewModelClass() {
        return MediaViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView must be set before init, which looks up the pager and tabs through it.
        rootView = view;

        try {
            readArguments();
            setToolbarTitle(title);
            init();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void applyCustomStyles() {
        // nothing to customize
    }

    public final void readArguments() throws Exception {
        if (getArguments() != null) {
            // A missing user id becomes -1 and a null or empty name becomes an empty string, so
            // the child bundles never carry a null name; title may stay null.
            userId = getArguments().getInt("extra_content_filter_userid", -1);
            userName = getArguments().getString("extra_user_name");
            title = getArguments().getString("extra_label");
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
        }
    }

    public final void init() throws Exception {
        viewPager = rootView.findViewById(ViewIds.viewPager);
        tabLayout = rootView.findViewById(ViewIds.tabLayout);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        Bundle postedBundle = new Bundle();
        postedBundle.putString("extra_label", getString(StringResources.posted));
        postedBundle.putString("extra_user_name", userName);
        postedBundle.putInt("extra_content_filter", 1);
        postedBundle.putInt("extra_posted_by", 0);
        postedBundle.putBoolean("extra_from_user_recognition", true);
        // Only a userId of 0, which remains when there are no arguments at all, leaves out the
        // filter key; the -1 from a missing key is still passed on.
        if (userId != 0) {
            postedBundle.putInt("extra_content_filter_userid", userId);
        }
        ContentListFragment postedContents = ContentListFragment.newInstance(postedBundle);
        Bundle receivedBundle = new Bundle();
        receivedBundle.putString("extra_label", getString(StringResources.received));
        receivedBundle.putString("extra_user_name", userName);
        receivedBundle.putInt("extra_content_filter", 2);
        receivedBundle.putInt("extra_posted_by", 0);
        receivedBundle.putBoolean("extra_from_user_recognition", true);
        if (userId != 0) {
            receivedBundle.putInt("extra_content_filter_userid", userId);
        }
        ContentListFragment receivedContents = ContentListFragment.newInstance(receivedBundle);


        // Tabs follow the addFragment order, so tab 0 is received (filter 2) and tab 1 is posted
        // (filter 1), although posted is built first. The two bundles differ only in label and
        // filter value.
        pagerAdapter.addFragment(receivedContents, getString(StringResources.received));
        pagerAdapter.addFragment(postedContents, getString(StringResources.posted));


        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(getToolbarBackgroundColor());
        tabLayout.setTabTextColors(getToolbarForegroundColor(), getToolbarForegroundColor());
        tabLayout.setSelectedTabIndicatorColor(getToolbarForegroundColor());
        // Tab views exist only after setupWithViewPager, so the initial dimming comes after it.
        // Text uses one color for both states, which leaves alpha and the indicator to mark the
        // selection.
        highlightTab(0);
        viewPager.addOnPageChangeListener(new UserRecognitionsPageListener(this));
    }

    // Dims every tab title except the active one
    public final void highlightTab(int activePosition) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // The tab strip is taken as the TabLayout's first child and each tab's second
                // child as its title; with two tabs and activePosition 1 the alphas are 0.6 and
                // 1.0. A hierarchy that does not match makes a cast throw, which is logged.
                LinearLayout tabLinearLayout = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                TextView tabTitle = (TextView) tabLinearLayout.getChildAt(1);
                if (i == activePosition) {
                    tabTitle.setAlpha(1.0f);
                } else {
                    tabTitle.setAlpha(0.6f);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
