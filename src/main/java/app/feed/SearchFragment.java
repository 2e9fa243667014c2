/*
 * Search screen with a toolbar SearchView above two tabs in a ViewPager, content results and
 * users. Typing is debounced: each text change stores the query, cancels the pending
 * searchRunnable and posts it again after delay ms, so the search task runs only after a pause.
 * onCreateView calls init to build the views and tabs, then calls applyTheme to recolor them from
 * the toolbar colors. The static accessors expose state to the search task and page listener,
 * which also read and write pendingQuery and submittedQuery.
 */
package app.feed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.base.ui.BaseFragment;
import app.dashboard.list.TabPagerAdapter;
import app.dashboard.viewmodel.PlaceholderViewModel;
import app.helpers.AppUtils;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.util.AppSettings;

import com.google.android.material.tabs.TabLayout;
import com.cybenex.users.activities.UserListActivity;
import com.cybenex.util.Utilities;

public class SearchFragment extends BaseFragment<PlaceholderViewModel> implements SearchView.OnQueryTextListener {

    public UserSearchFragment usersFragment;
    public SearchView searchView;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public String query;
    /**
     * This class never assigns these two; they change only through setPendingQuery and
     * setSubmittedQuery.
     */
    public String pendingQuery, submittedQuery;
    /**
     * The Handler is created when the fragment is constructed, so it posts to the looper of the
     * constructing thread.
     */
    public Handler handler = new Handler();
    /**
     * Debounce window. With 800, typing "a" at t=0 and "ab" at t=500 cancels the first post, and a
     * single search runs near t=1300.
     */
    public long delay = 800; // in ms
    public long lastQueryTime = 0;
    public GlobalSearchFragment allResultsFragment;
    public int selectedTab;

    /**
     * One instance is built at construction and reused for every post, which is what lets
     * removeCallbacks cancel the pending run.
     */
    public Runnable searchRunnable = new TabRefreshTask(this);

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void applyCustomStyles() {
        // applyTheme catches only Resources.NotFoundException, so this wrapper logs any other
        // failure instead of letting it escape.
        try {
            applyTheme();
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Walks the TabLayout's child views: child 0 is treated as the tab strip, and each tab as a
     * LinearLayout with its label at index 1. The selected tab gets alpha 1.0 and the others 0.6.
     * A different view layout throws, and the catch logs it, leaving later tabs untouched.
     */
    public final void updateTabAlpha(int selectedPosition) {

        try {

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                LinearLayout tabStrip = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                TextView tabTextView = (TextView) tabStrip.getChildAt(1);// 1 is the text view index

                if (i == selectedPosition) {
                    tabTextView.setAlpha(1.0f);
                } else {
                    tabTextView.setAlpha(0.6f);
                }
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }


    @Override
    public int getResourceId() {
        return LayoutIds.fragment_search;
    }

    /**
     * Null checks let this run before init has assigned the views.
     */
    public final void applyTheme() {
        try {

            if (toolbar != null)
                toolbar.setBackgroundColor(getToolbarBackgroundColor());
            if (searchView != null) {
                searchView.setBackgroundColor(getToolbarBackgroundColor());
                ((EditText) searchView.findViewById(ViewIds.search_src_text)).setHintTextColor(Color.LTGRAY);
                ((EditText) searchView.findViewById(ViewIds.search_src_text)).setTextColor(getResources().getColor(ColorResources.text_color));
            }
            if (tabLayout != null) {
                tabLayout.setBackgroundColor(getToolbarBackgroundColor());
                tabLayout.setTabTextColors(getToolbarForegroundColor(), getToolbarForegroundColor());
            }
        } catch (Resources.NotFoundException e) {
            Log(e);
        }
    }

    @Override
    public void onLoadStart() throws Exception {
    }

    @Override
    public void onPostLoad() throws Exception {
    }

    @Override
    public Class getViewModelClass() {
        return PlaceholderViewModel.class;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    /**
     * Requires view to be set already. toolbar and searchView are used without null checks, so a
     * missing id throws here, and onCreateView logs the exception.
     */
    public final void init() throws Exception {

        searchView = view.findViewById(ViewIds.searchView);
        toolbar = view.findViewById(ViewIds.app_bar);
        //init toolbar
        toolbar.setBackgroundColor(getToolbarBackgroundColor());
        //init searchview properly
        searchView.setQueryHint(getString(StringResources.hint_global_search_new));
        //register listener
        searchView.setOnQueryTextListener(this);
        searchView.setBackgroundColor(getToolbarBackgroundColor());
        styleSearchView(searchView);
        //init tabs
        viewPager = view.findViewById(ViewIds.viewPager);
        tabLayout = view.findViewById(ViewIds.tabLayout);

        // The child fragment manager makes the tab fragments children of this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        allResultsFragment = GlobalSearchFragment.newInstance();
        usersFragment = UserSearchFragment.newInstance(UserListActivity.Action.SEARCH_ONLY);

        // Insertion order fixes tab positions: 0 is content results and 1 is users.
        pagerAdapter.addFragment(allResultsFragment, getResources().getString(StringResources.title_content));
        pagerAdapter.addFragment(usersFragment, getResources().getString(StringResources.title_users));

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, which creates the tabs; called earlier, the loop would
        // find no tabs.
        updateTabAlpha(0);
        tabLayout.setSelectedTabIndicatorColor(getToolbarForegroundColor());
        viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned view is ignored; init reads the view field, so it depends on the base call
        // having set it.
        super.onCreateView( inflater, container, savedInstanceState);
        // Runs before init, so the hint and tab title strings that init looks up are read after
        // the language is applied.
        AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        try {
            init();
            // Runs after init, so the search_src_text color set here replaces the black set in
            // styleSearchView, while its hint stays light gray either way.
            applyTheme();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; searches run only through the
        // debounce in onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Cancel previous search if still waiting
        this.query = query;
        // Removing and then reposting restarts the timer on every keystroke, so bursts of typing
        // collapse into a single run.
        handler.removeCallbacks(searchRunnable);
        lastQueryTime = System.currentTimeMillis();
        // Wait for inactivity to trigger search
        handler.postDelayed(searchRunnable, delay);
        // Returning false keeps the SearchView's default handling of the text change.
        return false;
    }


    /**
     * Assumes the SearchView's first child is its search plate. Only direct EditText and ImageView
     * children are recolored; nested views are skipped. If the first child is missing, the
     * resulting exception is logged.
     */
    public final void styleSearchView(SearchView searchView) {
        try {
            View searchPlate = searchView.getChildAt(0);
            searchPlate.setBackgroundResource(DrawableIds.bg_white_rounded);

            if (searchPlate instanceof LinearLayout) {
                for (int i = 0; i < ((LinearLayout) searchPlate).getChildCount(); i++) {
                    if (((LinearLayout) searchPlate).getChildAt(i) instanceof EditText) {
                        EditText child = (EditText) ((LinearLayout) searchPlate).getChildAt(i);
                        child.setTextColor(Color.BLACK);
                        child.setHintTextColor(Color.LTGRAY);
                    } else if (((LinearLayout) searchPlate).getChildAt(i) instanceof ImageView) {
                        ImageView child = (ImageView) ((LinearLayout) searchPlate).getChildAt(i);
                        child.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPermissionGranted(int permissionCode) {

    }

    @Override
    public void reload() {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    public interface SearchCallback {
    }

    // Accessors used by the search task and page listener of this screen.
    public static long getLastQueryTime(SearchFragment fragment) {
        return fragment.lastQueryTime;
    }

    public static long getDelay(SearchFragment fragment) {
        return fragment.delay;
    }

    public static String getQuery(SearchFragment fragment) {
        return fragment.query;
    }

    public static ViewPager getViewPager(SearchFragment fragment) {
        return fragment.viewPager;
    }

    public static TabPagerAdapter getPagerAdapter(SearchFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static String getPendingQuery(SearchFragment fragment) {
        return fragment.pendingQuery;
    }

    public static void setPendingQuery(SearchFragment fragment, String query) {
        fragment.pendingQuery = query;
    }

    public static String getSubmittedQuery(SearchFragment fragment) {
        return fragment.submittedQuery;
    }

    public static void setSubmittedQuery(SearchFragment fragment, String query) {
        fragment.submittedQuery = query;
    }

    public static GlobalSearchFragment getAllResultsFragment(SearchFragment fragment) {
        return fragment.allResultsFragment;
    }

    public static UserSearchFragment getUsersFragment(SearchFragment fragment) {
        return fragment.usersFragment;
    }

    public static SearchView getSearchView(SearchFragment fragment) {
        return fragment.searchView;
    }

    /**
     * The fragment argument is not used; the exception is logged through Utilities.
     */
    public static void logError(SearchFragment fragment, Exception e) {
        Utilities.Log(e);
    }
}
