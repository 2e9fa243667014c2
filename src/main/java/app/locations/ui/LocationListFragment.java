/*
 * Drives two RecyclerViews, each with its own item list, adapter, paging listener and page
 * counter. The plain list loads through viewModel.loadLocations and the search list through
 * loadFilteredLocations, both with the map from buildFilters. Results, errors and load state come
 * back as LiveData, handled by separate observer classes that reach this fragment's fields through
 * the static accessors at the end. The device position follows a fixed chain:
 * checkLocationPermission, then the settings check in requestLocationUpdates, then
 * startLocationUpdates with a timeout on handler; stopLocationUpdates undoes both.
 */
package app.locations.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.interactions.callbacks2.ItemSelectionListener;
import app.listeners.SortListener;
import app.locations.list.LocationListAdapter;
import app.locations.viewmodel.LocationListViewModel;
import app.locations.viewmodel.LocationListViewModelFactory;
import app.permission.PermissionUtils;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;

import com.cybenex.customview.ViewLocationSort;
import com.cybenex.dashboard.newmodels.Sort;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.location.new_models.Location;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

/**
 * The locations menu screen: a pull-to-refresh list of locations, paged, sorted by name or (with
 * a device location) by distance, and a search list for typed queries. A row opens the location's
 * detail screen.
 */
public class LocationListFragment extends BaseFragment<LocationListViewModel> implements ItemSelectionListener, SwipeRefreshLayout.OnRefreshListener, SortListener {

    private static final String EXTRA_APP_MENU = "app_menu";
    /** Request code of the location permission and of the location-settings resolution. */
    private static final int REQUEST_LOCATION = 2;

    /**
     * Null when the fragment has no arguments; the toolbar label and the detail title then fall
     * back to the activity_locations string.
     */
    public AppMenu appMenu;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public RecyclerView searchRecycler;
    public View emptyView;
    public ViewLocationSort sortView;
    /**
     * Item lists handed to the two adapters in init. isLoaded treats the screen as loaded when
     * either list holds anything, and the observers reach the lists through getContentItems and
     * getSearchItems.
     */
    public ArrayList<Location> contentItems = new ArrayList<>();
    public ArrayList<Location> searchItems = new ArrayList<>();
    /**
     * Plain-list adapter, created with the search flag false; getAdapter and getListAdapter both
     * return it.
     */
    public LocationListAdapter adapter;
    public LocationListAdapter locationAdapter;
    /**
     * Page counters: set to 0 before a fresh load and advanced only through the getAndIncrement
     * accessors.
     */
    public int contentPage = 0;
    public int searchPage = 0;
    /**
     * Never null. A trimmed length under 2 counts as no search, both in onSearchQueryChanged and
     * in reload.
     */
    public String query = "";
    /**
     * Filled only through setLastLocation; while it is null, a distance sort sends no coordinates.
     */
    public android.location.Location lastLocation;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    /**
     * Created once with the fragment, so the same instance passed to requestLocationUpdates can
     * later be passed to removeLocationUpdates.
     */
    public LocationCallback locationCallback = new LocationUpdateCallback(this);
    public long startTime;
    /** How long live location updates may take before the list falls back to name order. */
    public long timeout = 15 * 1000;
    /**
     * Main-looper handler. In this class it only receives the timeout runnable, and
     * stopLocationUpdates clears everything on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static LocationListFragment newInstance(AppMenu appMenu) {
        LocationListFragment fragment = new LocationListFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_APP_MENU, appMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, and that method adds the search box.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            appMenu = getArguments().getParcelable(EXTRA_APP_MENU);
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_location_list;
    }

    @Override
    public Class<LocationListViewModel> getViewModelClass() {
        return LocationListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory gets the application, the activity and the raw arguments, so the fragment
        // must be attached to an activity here.
        return new LocationListViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init and the return below both use the view field, so they run only after this call.
        super.onCreateView(inflater, container, savedInstanceState);
        // A failure in init is logged and the view is still returned, possibly with only part of
        // the wiring done.
        try {
            init();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    public final void init() throws Exception {
        // The toolbar takes the menu's label and holds the search box onCreateOptionsMenu adds.
        toolbar = view.findViewById(ViewIds.app_bar);
        ThemeUtils.initToolbarLabel((AppCompatActivity) getActivity(), toolbar, appMenu != null ? appMenu.getLabel() : getString(StringResources.activity_locations));
        swipeRefresh = view.findViewById(ViewIds.sReFreshLayout);
        recyclerView = view.findViewById(ViewIds.rvList);
        searchRecycler = view.findViewById(ViewIds.rvSearch);
        emptyView = view.findViewById(ViewIds.rlEmptyState);
        sortView = view.findViewById(ViewIds.sortView);
        // The sort view gets the activity, and this fragment as its SortListener, so picks arrive
        // in onSortChanged.
        sortView.setAppCompatActivity((AppCompatActivity) getActivity());
        sortView.setmListener(this);

        adapter = new LocationListAdapter(contentItems, this, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LocationListPagingListener(this, layoutManager));

        locationAdapter = new LocationListAdapter(searchItems, this, true);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity());
        searchRecycler.setLayoutManager(searchLayoutManager);
        searchRecycler.setAdapter(locationAdapter);
        searchRecycler.addOnScrollListener(new LocationSearchPagingListener(this, searchLayoutManager));
        // The search list starts hidden; reloadSearchStatic hides the plain list once search
        // results arrive.
        searchRecycler.setVisibility(View.GONE);

        swipeRefresh.setColorSchemeColors(getToolbarBackgroundColor());
        swipeRefresh.setOnRefreshListener(this);

        // Bound to the view lifecycle, so these observers stop receiving once the view is
        // destroyed, and a recreated view gets new ones.
        viewModel.getState().observe(getViewLifecycleOwner(), new ViewStateObserver(this));
        viewModel.getLocations().observe(getViewLifecycleOwner(), new LocationListObserver(this));
        viewModel.getError().observe(getViewLifecycleOwner(), new LocationListErrorObserver(this));
        // Search results and their errors come through the getRefresh… streams; the plain list
        // uses getLocations and getError.
        viewModel.getRefreshLocations().observe(getViewLifecycleOwner(), new LocationSearchObserver(this));
        viewModel.getRefreshError().observe(getViewLifecycleOwner(), new ResultsErrorObserver(this));

        // Runs after the observers are attached, since it may load the first page at once.
        checkLocationPermission();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, StringResources.search);
        SearchView searchView = new SearchView(getActivity());
        item.setActionView(searchView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // Both submit and every keystroke go to onSearchQueryChanged, so each change to a query of
        // 2 or more characters starts a new search. Returning true tells SearchView the event is
        // handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                onSearchQueryChanged(text);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                onSearchQueryChanged(text);
                return true;
            }
        });
    }

    /**
     * Two or more characters search from page 0; a shorter query goes back to the plain list.
     */
    public void onSearchQueryChanged(String text) {
        query = text == null ? "" : text;
        // Example: " a " trims to length 1 and brings back the plain list, while "ab" starts a
        // search.
        if (query.trim().length() < 2) {
            // Clearing the search results and turning pull-to-refresh back on returns the screen
            // to plain-list mode.
            searchItems.clear();
            locationAdapter.notifyDataSetChanged();
            searchRecycler.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            swipeRefresh.setEnabled(true);
        } else {
            searchPage = 0;
            viewModel.loadFilteredLocations(searchPage, query, buildFilters());
        }
    }

    @Override
    public boolean isLoaded() {
        // Used by applyLoadState and LocationListErrorObserver: once any row is shown, later loads
        // show no full-screen loader.
        return !contentItems.isEmpty() || !searchItems.isEmpty();
    }

    @Override
    public void reload() {
        hideEmptyState();
        // Same 2-character rule as onSearchQueryChanged: an empty or short query reloads the plain
        // list, and a longer one restarts the search at page 0.
        if (TextUtils.isEmpty(query) || query.trim().length() < 2) {
            resetContentAndLoad();
        } else {
            searchPage = 0;
            viewModel.loadFilteredLocations(searchPage, query, buildFilters());
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads the plain list, even while a query is active.
        resetContentAndLoad();
    }

    /** Starts the plain list again from page 0 with the current sort. */
    public final void resetContentAndLoad() {
        contentPage = 0;
        viewModel.loadLocations(contentPage, buildFilters());
    }

    /** The sort (and for a distance sort, the device position) sent with every page request. */
    public final Map<String, String> buildFilters() {
        // Builds a new map on every call. With no sort selected the map is empty; the name sort
        // gives only "sort"; the distance sort also adds "latitude" and "longitude", but only when
        // lastLocation is set.
        Map<String, String> params = new HashMap<>();
        if (sortView != null && sortView.getSelectedSort() != null) {
            if (sortView.getSelectedSort().getId() == ViewLocationSort.SortType.Distance.value()) {
                params.put("sort", Integer.toString(ViewLocationSort.SortType.Distance.value()));
                if (lastLocation != null) {
                    params.put("latitude", Double.toString(lastLocation.getLatitude()));
                    params.put("longitude", Double.toString(lastLocation.getLongitude()));
                }
            } else if (sortView.getSelectedSort().getId() == ViewLocationSort.SortType.Alphabet.value()) {
                params.put("sort", Integer.toString(ViewLocationSort.SortType.Alphabet.value()));
            }
        }
        return params;
    }

    @Override
    public void onItemAction(int position, Object data, boolean isSearchLocation) {
        // Non-Location data or a null listener does nothing. isSearchLocation is not checked, so
        // rows of both lists open the same detail screen, titled like the toolbar.
        if (data instanceof Location && listener != null) {
            String title = appMenu != null ? appMenu.getLabel() : getString(StringResources.activity_locations);
            listener.openFragment(LocationDetailFragment.newInstance((Location) data, title), new ArrayList<>());
        }
    }

    @Override
    public void onSortChanged(Sort sort, int position) {
        // A null sort, or the one already selected, is ignored, so picking the current sort again
        // starts no reload.
        if (sort == null || (sortView.getSelectedSort() != null && sort.getId() == sortView.getSelectedSort().getId())) return;
        // The name sort takes effect at once: it is stored, live location stops, and page 0
        // reloads.
        if (sort.getId() == ViewLocationSort.SortType.Alphabet.value()) {
            sortView.setSelectedSort(sort);
            stopLocationUpdates();
            resetContentAndLoad();
        } else if (sort.getId() == ViewLocationSort.SortType.Distance.value()) {
            if (PermissionUtils.checkPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS)) {
                requestLocationUpdates();
            } else {
                // Requested at fragment level, so the answer arrives in onRequestPermissionsResult
                // with REQUEST_LOCATION; only fine location is asked for.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }
        }
    }

    @Override
    public void onClearAll() {
    }

    /**
     * The list first loads by name; with location permission and location on, a device position
     * then switches it to distance order (LastLocationListener / LocationUpdateCallback).
     */
    public final void checkLocationPermission() {
        // Name order is set and loaded first, so rows appear without waiting for a position.
        sortView.setSelectedSort(sortView.getAlphabetSort());
        resetContentAndLoad();
        // Needs both the permission and location turned on; otherwise no request or prompt is made
        // until the user picks the distance sort.
        if (PermissionUtils.checkPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS) && PermissionUtils.isLocationEnabled(getActivity())) {
            requestLocationUpdates();
        }
    }

    /** Asks the device to meet the location settings; the listeners then read the last position. */
    public final void requestLocationUpdates() {
        // High accuracy, one update every 10 s and none faster than 1 s; startLocationUpdates
        // later reuses this same request.
        locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10 * 1000).setFastestInterval(1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build());
        task.addOnCompleteListener(new LocationSettingsResultListener(this));
        // The success and failure listeners are tied to the activity, so the Tasks API drops them
        // when the activity stops; the complete listener is not tied to it.
        task.addOnSuccessListener(getActivity(), new LocationSettingsSuccessListener(this));
        task.addOnFailureListener(getActivity(), new LocationSettingsFailureListener(this));
    }

    /** Live updates, given up after the timeout (LocationTimeoutRunnable). */
    public final void startLocationUpdates() {
        // Nothing starts, not even the timeout, unless setLocationClient has supplied a client and
        // fine or coarse permission is granted.
        if (locationClient != null && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            startTime = System.currentTimeMillis();
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            // With the default of 15 * 1000, LocationTimeoutRunnable runs 15 s after startTime
            // unless stopLocationUpdates removes it first.
            handler.postDelayed(new LocationTimeoutRunnable(this), timeout);
        }
    }

    public final void stopLocationUpdates() {
        try {
            // A null token removes every pending runnable on handler, including the timeout, and
            // works even if nothing was posted.
            handler.removeCallbacksAndMessages(null);
            if (locationClient != null) {
                locationClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /** No position came in time: updates stop and the list stays in name order. */
    public final void onLocationTimeout() {
        stopLocationUpdates();
        // The toast appears only when no position ever arrived.
        if (lastLocation == null) {
            Toast.makeText(getActivity(), getString(StringResources.msg_location_sort_by_location_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            } else {
                Toast.makeText(getActivity(), getString(StringResources.msg_location_sort_by_location_not_available), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_LOCATION is also the settings-resolution code. RESULT_OK restarts the settings
        // check, and any other result is ignored.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped before super, so no location update or timeout outlives the view it would touch.
        stopLocationUpdates();
        super.onDestroyView();
    }

    /** Full-screen loader only while nothing is shown and no pull-to-refresh is running. */
    public final void applyLoadState(LoadingIndicatorState state) {
        // Only LOADING and LOADING_COMPLETED act; every other state is ignored.
        switch (state) {
            case LOADING:
                // Example: the first load of an empty screen shows the full-screen loader, while
                // paging with rows present, or a pull-to-refresh, shows none.
                if (!isLoaded() && !swipeRefresh.isRefreshing()) showLoader();
                break;
            case LOADING_COMPLETED:
                hideLoader();
                swipeRefresh.setRefreshing(false);
                break;
        }
    }

    public void showError(Throwable error) {
        handleError(error);
    }

    /**
     * startLocationUpdates does nothing while this is unset.
     */
    public void setLocationClient(FusedLocationProviderClient client) {
        locationClient = client;
    }

    // Accessors the observers, listeners and callbacks of this screen use.
    public static LocationListAdapter getAdapter(LocationListFragment f) { return f.adapter; }
    public static LocationListAdapter getListAdapter(LocationListFragment f) { return f.adapter; }
    public static LocationListAdapter getLocationAdapter(LocationListFragment f) { return f.locationAdapter; }
    public static ArrayList<Location> getContentItems(LocationListFragment f) { return f.contentItems; }
    public static ArrayList<Location> getSearchItems(LocationListFragment f) { return f.searchItems; }
    public static int getContentPage(LocationListFragment f) { return f.contentPage; }
    public static int getSearchPage(LocationListFragment f) { return f.searchPage; }
    /**
     * Post-increment: returns the current page and leaves the counter one higher; for example, 0
     * comes back and contentPage becomes 1.
     */
    public static int getAndIncrementContentPage(LocationListFragment f) { return f.contentPage++; }
    public static int getAndIncrementSearchPage(LocationListFragment f) { return f.searchPage++; }
    public static View getEmptyView(LocationListFragment f) { return f.emptyView; }
    /** The search results list, shown over the plain list while a search is on. */
    public static View getSearchRecycler(LocationListFragment f) { return f.searchRecycler; }
    public static RecyclerView getRecyclerView(LocationListFragment f) { return f.recyclerView; }
    public static SwipeRefreshLayout getSwipeRefresh(LocationListFragment f) { return f.swipeRefresh; }
    public static SwipeRefreshLayout getRefreshLayout(LocationListFragment f) { return f.swipeRefresh; }
    public static ViewLocationSort getSortView(LocationListFragment f) { return f.sortView; }
    public static Map<String, String> getFilters(LocationListFragment f) { return f.buildFilters(); }
    public static String getQuery(LocationListFragment f) { return f.query; }
    public static LocationListViewModel getViewModel(LocationListFragment f) { return f.viewModel; }
    public static android.location.Location getLastLocation(LocationListFragment f) { return f.lastLocation; }
    /**
     * Only stores the position; nothing reloads until a load is started.
     */
    public static void setLastLocation(LocationListFragment f, android.location.Location location) { f.lastLocation = location; }
    public static FusedLocationProviderClient getLocationClient(LocationListFragment f) { return f.locationClient; }
    public static long getStartTime(LocationListFragment f) { return f.startTime; }
    public static long getTimeout(LocationListFragment f) { return f.timeout; }
    /**
     * These five all do the same thing: pass the exception to Log.
     */
    public static void handleError(LocationListFragment f, Exception e) { f.Log(e); }
    public static void handleException(LocationListFragment f, Exception e) { f.Log(e); }
    public static void handleLoadException(LocationListFragment f, Exception e) { f.Log(e); }
    public static void handleRefreshException(LocationListFragment f, Exception e) { f.Log(e); }
    public static void handleStateException(LocationListFragment f, Exception e) { f.Log(e); }
    public static void handleLoadState(LocationListFragment f, LoadingIndicatorState state) { f.applyLoadState(state); }
    public static void handleLocationTimeout(LocationListFragment f) { f.onLocationTimeout(); }
    public static void resetContentAndLoadStatic(LocationListFragment f) { f.resetContentAndLoad(); }
    public static void startLocationUpdatesStatic(LocationListFragment f) { f.startLocationUpdates(); }
    public static void stopLocationUpdatesStatic(LocationListFragment f) { f.stopLocationUpdates(); }

    /** Plain-list results arrived: the plain list is the one shown. */
    public static void reloadStatic(LocationListFragment f) {
        f.hideEmptyState();
        // Hides only the search list; the plain list's visibility is not set here, and
        // onSearchQueryChanged restores it when a query drops below 2 characters.
        f.searchRecycler.setVisibility(View.GONE);
    }

    /** Search results arrived: the search list is shown over the plain one. */
    public static void reloadSearchStatic(LocationListFragment f) {
        f.hideEmptyState();
        // Only the plain list is hidden; the search list's visibility is left as it is.
        f.recyclerView.setVisibility(View.GONE);
    }
}
