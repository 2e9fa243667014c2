/*
 * Shows the users of one content item split over three swipeable RsvpUsersFragment tabs, titled
 * going, not going and maybe. newInstance packs a label and content id into the arguments,
 * onCreate reads them back, and onCreateView sets the toolbar title and calls init, which wires
 * the child fragments into a ViewPager through TabPagerAdapter and links the TabLayout to it.
 * AttendeesPageListener calls highlightTab on every page selection, so the selected tab title
 * stays fully opaque while the others are dimmed. refreshTabColors paints the tab strip in the
 * toolbar colors.
 */
package app.content.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import app.content.viewmodel.UploadViewModel;
import app.dashboard.list.TabPagerAdapter;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.google.android.material.tabs.TabLayout;
import com.cybenex.util.Utilities;

public class AttendeesFragment extends BaseFragment<UploadViewModel> {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Toolbar title from the arguments; it stays null when extra_label is absent, and onCreateView
     * then falls back to the title_attendees string.
     */
    public String label;

    public RsvpUsersFragment maybeFragment;
    public RsvpUsersFragment notGoingFragment;
    public RsvpUsersFragment goingFragment;
    /**
     * Id of the content whose users are listed; it stays 0 without arguments or an extra_id key,
     * and is passed unchanged to all three child fragments.
     */
    public int contentId;

    public static AttendeesFragment newInstance(String label, int id) {
        AttendeesFragment attendeeListFragment = new AttendeesFragment();

        Bundle bundle = new Bundle();
        bundle.putString("extra_label", label);
        bundle.putInt("extra_id", id);
        attendeeListFragment.setArguments(bundle);
        return attendeeListFragment;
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
    public Class<UploadViewModel> getViewModelClass() {
        return UploadViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public void applyCustomStyles() {
        refreshTabColors();
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_attendees;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentId = getArguments().getInt("extra_id");
            if (getArguments().containsKey("extra_label")) {
                label = getArguments().getString("extra_label");
            }

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            AppUtils.setAppLanguage(getContext(), AppSettings.getLocale(getContext()));
            if (!TextUtils.isEmpty(label)) {
                setToolbarTitle(label);
            } else {
                setToolbarTitle(getContext().getResources().getString(StringResources.title_attendees));
            }
            // refreshTabColors is called again after init because it does nothing while tabLayout
            // is null, which is the case until init assigns it.
            init();
            refreshTabColors();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    public final void init() throws Exception {
        viewPager = view.findViewById(ViewIds.viewPager);
        tabLayout = view.findViewById(ViewIds.tabLayout);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // The second argument is 2, 0 and 1 for the maybeFragment, notGoingFragment and
        // goingFragment fields. Tabs follow the addFragment order below rather than this creation
        // order, so tab 0 is titled title_going, tab 1 title_not_going and tab 2 maybe.
        maybeFragment = RsvpUsersFragment.newInstance(contentId, 2);
        notGoingFragment = RsvpUsersFragment.newInstance(contentId, 0);
        goingFragment = RsvpUsersFragment.newInstance(contentId, 1);

        pagerAdapter.addFragment(goingFragment, getResources().getString(StringResources.title_going));
        pagerAdapter.addFragment(notGoingFragment, getResources().getString(StringResources.title_not_going));
        pagerAdapter.addFragment(maybeFragment, getResources().getString(StringResources.maybe));

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getToolbarForegroundColor());
        highlightTab(0);
        viewPager.addOnPageChangeListener(new AttendeesPageListener(this));
    }


    // Dims every tab title except the active one
    public final void highlightTab(int activePosition) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // The first child of the TabLayout is taken as the strip holding one LinearLayout
                // per tab, and each tab's second child as its title. With three tabs and
                // activePosition 1 the alphas become 0.6, 1.0, 0.6. If the hierarchy differs, a
                // cast throws and the exception is logged.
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

    public final void refreshTabColors() {
        // Normal and selected text share one color, so the active tab is marked only by
        // highlightTab's alpha and the indicator.
        if (tabLayout != null) {
            tabLayout.setBackgroundColor(getToolbarBackgroundColor());
            tabLayout.setTabTextColors(getToolbarForegroundColor(), getToolbarForegroundColor());
        }
    }
}
