/*
 * Fragment for browsing, searching and picking locations: one at a time (PICK_SINGLE) or up to
 * maxLocations (PICK), with the picks handed to a host that implements LocationPickListener.
 * Arguments from newInstance set the mode, the preselected list, the cap and a hint text. init
 * sets up a browse list and a search list and subscribes helper observers to the view model's
 * loading, search, location and error streams. A trimmed query of two or more characters swaps the
 * browse list for the search list, and buildSortParams turns the sort view and lastLocation into
 * request parameters. Choosing distance sort passes through permission and location-settings
 * checks before updates start, and selection changes are persisted by Rx Completables run on the
 * io scheduler with results on the main thread.
 */
package app.survey.question;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseContentFragment;
import app.permission.PermissionUtils;
import app.feed.SearchFragment;
import app.interaction.adapters.LocationSearchAdapter;
import app.interaction.adapters.SearchLocationAdapter;
import app.interaction.viewmodel.LocationViewModel;
import app.interaction.viewmodel.LocationViewModelFactory;
import app.listeners.SortListener;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStates;
import com.cybenex.customview.ViewLocationSort;
import com.cybenex.dashboard.newmodels.Sort;
import com.cybenex.interactions.NewInteraction.activities.SearchLocationListActivity;
import com.cybenex.interactions.NewInteraction.customview.HorizontalLocationListView;
import com.cybenex.location.new_models.Location;
import com.cybenex.util.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements several listener interfaces, and init, the recognized-locations view and the helper
 * observers pass this instance around as the listener, so each callback below may be triggered by
 * adapters or views rather than called directly.
 */
public class LocationSearchFragment extends BaseContentFragment<LocationViewModel> implements SearchLocationAdapter.SearchLocationListener, SearchFragment.SearchCallback, SwipeRefreshLayout.OnRefreshListener, LocationSearchAdapter.LocationSelectListener, View.OnClickListener, SortListener {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String EXTRA_ACTION = "extra_action";
    private static final String EXTRA_LOCATION = "extra_location_list";
    private static final String EXTRA_MAX_LOCATIONS = "extra_max_locations";
    private static final String EXTRA_HINT = "extra_hint_text";

    /**
     * The same code tags the runtime permission request in onSortChanged and is checked again in
     * onActivityResult, so both callbacks react to it.
     */
    private static final int REQUEST_LOCATION = 2;

    /**
     * Stays SEARCH_ONLY unless the arguments carry a mode name; PICK and PICK_SINGLE are the modes
     * the selection callbacks act on.
     */
    public SearchLocationListActivity.Mode mode = SearchLocationListActivity.Mode.SEARCH_ONLY;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView listRecycler, searchRecycler;
    public HorizontalLocationListView recognizedList;
    /**
     * Taken from the arguments in onCreate, or a new empty list when none was passed; onClick
     * hands this same instance to the pick listener.
     */
    public ArrayList<Location> selectedLocations;
    /**
     * pageNumber pages the browse list and searchPage pages the search list; onRefresh and reload
     * reset them to 0 and nextSearchPage advances searchPage.
     */
    public int pageNumber = 0, searchPage = 0;
    public ArrayList<Location> listLocations;
    public ArrayList<Location> searchResults;
    public SearchLocationAdapter locationAdapter, searchAdapter;
    public ViewLocationSort sortView;
    public Button doneButton;
    public ProgressBar progressBar;
    public android.location.Location lastLocation;
    public LocationPickListener pickListener;
    public com.google.android.gms.location.FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    /**
     * Built with a reference to this fragment at construction time, so it exists before any
     * location client is available; the same callback object is used both to start and to stop
     * updates.
     */
    public com.google.android.gms.location.LocationCallback locationCallback = new LocationUpdateCallback(this);
    public AlertDialog permissionDialog;
    /**
     * Read and cleared in onResume, which then re-checks location permissions once the user
     * returns to the screen.
     */
    public boolean pendingSettingsCheck = false;
    /**
     * Upper bound on selectedLocations in PICK mode; it defaults to 0 when the argument is absent,
     * so in that case every attempt to select an unselected item shows the limit toast.
     */
    public int maxLocations = 0;
    public TextView tvHint;
    public View dividerView;
    public String hint = "";
    public String searchQuery = "";

    /**
     * Stores the mode as its enum name, because onCreate rebuilds it with valueOf; a null action
     * would throw here at action.name().
     */
    public static LocationSearchFragment newInstance(SearchLocationListActivity.Mode action, ArrayList<Location> locationList, String hint, int maxLocation) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ACTION, action.name());
        args.putParcelableArrayList(EXTRA_LOCATION, locationList);
        args.putInt(EXTRA_MAX_LOCATIONS, maxLocation);
        args.putString(EXTRA_HINT, hint);
        LocationSearchFragment frag = new LocationSearchFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_location_search;
    }

    /**
     * Must run after the inherited view has been inflated, since every lookup goes through it.
     * Observers are registered before checkLocationPermission because that call may trigger the
     * first page load.
     */
    public final void init() throws Exception {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sReFreshLayout);
        doneButton = (Button) view.findViewById(R.id.btnDone);
        tvHint = (TextView) view.findViewById(R.id.tvHint);
        dividerView = view.findViewById(R.id.layout_divider);
        listRecycler = (RecyclerView) view.findViewById(R.id.rvList);
        sortView = (ViewLocationSort) view.findViewById(R.id.sortView);
        sortView.setDividerTopVisibility(View.GONE);
        sortView.setAppCompatActivity((AppCompatActivity) getActivity());
        sortView.setmListener(this);
        recognizedList = (HorizontalLocationListView) view.findViewById(R.id.rvRecognizedUserList);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The progress bar is optional in the layout; when present it starts hidden and is tinted
        // with the toolbar colour.
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
            progressBar.getIndeterminateDrawable().setColorFilter(getToolbarBackgroundColor(), PorterDuff.Mode.SRC_IN);
        }

        listLocations = new ArrayList<>();
        searchResults = new ArrayList<>();
        locationAdapter = new SearchLocationAdapter(LocationSearchFragment.this, listLocations, getToolbarBackgroundColor(), getToolbarForegroundColor(), true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listRecycler.setLayoutManager(layoutManager);
        listRecycler.setAdapter(locationAdapter);

        searchRecycler = view.findViewById(R.id.rvSearch);
        searchAdapter = new SearchLocationAdapter(LocationSearchFragment.this, searchResults, getToolbarBackgroundColor(), getToolbarForegroundColor(), true, true);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity());
        searchRecycler.setLayoutManager(searchLayoutManager);
        searchRecycler.setAdapter(searchAdapter);

        ThemeUtils.setBackgroundAndTextColor(doneButton, ThemeUtils.getButtonBackgroundColor(getActivity()), ThemeUtils.getButtonForegroundColor(getActivity()));

        // Browse and search lists get separate scroll listeners, so paging through one does not
        // advance the other's page counter.
        listRecycler.addOnScrollListener(new InteractionPagerCallback(this, layoutManager));
        searchRecycler.addOnScrollListener(new PagingScrollListener(LocationSearchFragment.this, searchLayoutManager));

        observeFeed();
        observeSearchResults();
        observeRecognizedUsers();
        observeLocationDetails();
        observeSelectedLocations();
        // Decides the first sort: with permission and location enabled it starts the distance
        // path, and otherwise it switches to alphabetical sort and loads a page.
        checkLocationPermission();
        updateHintText();
        updateSelectedListVisibility();

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Only the done button is wrapped in DebouncedClickListener, which is given this fragment;
        // onClick below checks for the done button.
        doneButton.setOnClickListener(new DebouncedClickListener(this));
        view.findViewById(R.id.tvTryAgain).setOnClickListener(new ReloadListener(this));
    }

    @Override
    public boolean isLoaded() {
        // Because && binds tighter than ||, this reads as (browse list non-empty and no query) or
        // (search results non-empty). For example, with 3 browse items, query "ab" and no search
        // results, both halves are false and the result is false.
        return null != listLocations && !listLocations.isEmpty() && TextUtils.isEmpty(searchQuery) || null != searchResults && !searchResults.isEmpty();
    }

    @Override
    public Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the fragment arguments, so the view model is built from the same
        // mode, list, cap and hint that onCreate reads.
        return new LocationViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    public final void observeFeed() throws Exception {
        viewModel.getLoadingState().observe(this, new StateObserver(this));
    }

    /**
     * Only LOADING and LOADING_COMPLETED are handled; any other state falls through the switch and
     * leaves the indicators as they are.
     */
    public final void applyLoadState(LoadingIndicatorState state) throws Exception {
        switch (state) {
            case LOADING:
                // With nothing loaded yet, the full-screen loader is shown, unless the
                // swipe-refresh spinner is already showing progress, so that two indicators never
                // appear at once.
                if (!isLoaded()) {
                    if (null != mSwipeRefreshLayout) {
                        if (!mSwipeRefreshLayout.isRefreshing()) {
                            showLoader();
                        }
                    } else {
                        showLoader();
                    }
                } else {
                    // With content already shown, only the small progress bar appears, so the
                    // loaded list stays visible during paging.
                    if (null != mSwipeRefreshLayout) {
                        if (!mSwipeRefreshLayout.isRefreshing()) {
                            if (null != progressBar) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (null != progressBar) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case LOADING_COMPLETED:
                hideLoader();
                if (null != progressBar) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets only the browse page counter; searchPage is reset when the query changes or in
        // reload.
        pageNumber = 0;
        // Failures while clearing or notifying are logged and swallowed, so the page load below
        // still runs.
        try {
            listLocations.clear();
            searchResults.clear();
            locationAdapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            showLoader();
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
        // A refresh always reloads the browse list from page 0 with the current sort parameters,
        // even while a query is active.
        loadLocationPage();
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void onPreLoad() throws Exception {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    public final void observeLocationDetails() throws Exception {
        viewModel.getErrors().observe(this, new ErrorObserver(this));
    }

    public final void observeSearchResults() throws Exception {
        viewModel.getSearchResults().observe(this, new LocationsObserver(this));
    }

    public final void observeRecognizedUsers() throws Exception {
        viewModel.getLocations().observe(this, new LocationListObserver(this));
    }

    public final void observeSelectedLocations() throws Exception {
        // errors of the browse list (searchLocations posts them to errorToast)
        viewModel.getErrorData().observe(this, new LocationListErrorObserver(this));
    }

    /**
     * A query is acted on only from two trimmed characters. Shorter input clears the search
     * results and shows the browse list again, while longer input restarts the search at page 0
     * with the untrimmed query.
     */
    public void onSearchQueryChanged(String query) {
        try {
            hideEmptyState();
            searchQuery = query;
            // For example, " a " trims to "a" (length 1) and takes this branch, while " ab " trims
            // to "ab" and goes to the search branch.
            if (TextUtils.isEmpty(query.trim()) || query.trim().length() < 2) {
                searchResults.clear();
                if (isLoaded()) {
                    applyLoadState(LoadingIndicatorState.LOADING_COMPLETED);
                }
                searchRecycler.setVisibility(View.GONE);
                // Pull-to-refresh is enabled here, when the browse list is shown again; refresh
                // reloads that list.
                mSwipeRefreshLayout.setEnabled(true);
                listRecycler.setVisibility(View.VISIBLE);
            } else {
                if (query.trim().length() >= 2) {
                    searchPage = 0;
                    viewModel.loadLocationsPage(query, 0, buildSortParams());
                    searchRecycler.setVisibility(View.VISIBLE);
                    listRecycler.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onSelect(int position, Location location) {
        try {
            if (mode == SearchLocationListActivity.Mode.PICK_SINGLE) {
                location.setSelected(false);
                notifyLocationPicked(location);
            }
            // These three calls each run asynchronously on the io scheduler; their order only
            // fixes the order in which they are subscribed.
            recordLocationSelection(location);
            persistDeselection(location);
            persistLocation(location);
            if (selectedLocations.isEmpty()) {
                doneButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Log(String.format("Class name : %1$s, %2$s", LocationSearchFragment.class.getName(), e.getMessage()));
        }
    }

    public final void updateSelectedListVisibility() throws Exception {
        // The divider is set to INVISIBLE rather than GONE when nothing is selected, so it keeps
        // its space in the layout while hidden.
        if (null != selectedLocations && !selectedLocations.isEmpty()) {
            recognizedList.setLocations(this.selectedLocations, this);
            recognizedList.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            recognizedList.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement LocationPickListener leaves pickListener null; picks are
        // then only logged in onClick and notifyLocationPicked.
        if (context instanceof LocationPickListener) {
            pickListener = (LocationPickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            String selection = getArguments().getString(EXTRA_ACTION);
            selectedLocations = getArguments().getParcelableArrayList(EXTRA_LOCATION);
            if (null == selectedLocations) {
                selectedLocations = new ArrayList<>();
            }
            // hint may stay null when the key is absent; updateHintText treats null and empty the
            // same way.
            maxLocations = getArguments().getInt(EXTRA_MAX_LOCATIONS, 0);
            hint = getArguments().getString(EXTRA_HINT);
            if (!TextUtils.isEmpty(selection)) {
                // valueOf throws IllegalArgumentException for a name that is not a Mode constant;
                // an empty or missing name keeps SEARCH_ONLY.
                mode = SearchLocationListActivity.Mode.valueOf(selection);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            // An exception anywhere in init is logged and the view is still returned, so later
            // callbacks can meet fields that init never assigned.
            init();
        } catch (Exception e) {
            Log(String.format("Class name : %1$s, %2$s", LocationSearchFragment.class.getName(), e.getMessage()));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the button colours again once the view exists, this time using getContext, and
        // tints the refresh spinner with the toolbar colour.
        if (null != doneButton) {
            ThemeUtils.setBackgroundAndTextColor(doneButton, ThemeUtils.getButtonBackgroundColor(getContext()), ThemeUtils.getButtonForegroundColor(getContext()));
        }
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION: {
                // Only the first grant result is inspected, since a single permission is requested
                // in onSortChanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && requestCode == REQUEST_LOCATION) {
                        requestLocationUpdates();
                    }
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Permission permanently denied: offer to open the app settings
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setMessage(getPermissionDescriptionRes(requestCode));
                    // The settings button's handler is given this fragment; onResume handles the
                    // pendingSettingsCheck flag when the screen is resumed.
                    builder.setPositiveButton(R.string.dialog_positive_button_settings, new OpenSettingsClickListener(this));
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    permissionDialog = builder.create();
                    permissionDialog.show();
                } else {
                    // Denied with a rationale still possible, so the user only gets the toast and
                    // the sort stays as it was.
                    showLocationUnavailable();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The listener receives the live selectedLocations list itself, not a snapshot of it.
        if (view == doneButton) {
            if (null != pickListener) {
                pickListener.onLocationsPicked(selectedLocations);
            } else {
                Log(String.format("%1$s is not Implemented!", LocationPickListener.class.getName()));
            }

        }
    }

    public final void showLocationUnavailable() {
        Toast.makeText(getActivity(), getString(R.string.msg_location_sort_by_location_not_available), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume so that the dialog is dismissed and permissions are
        // re-checked as the screen comes back.
        if (pendingSettingsCheck) {
            if (null != permissionDialog && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            if (PermissionUtils.checkPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS)) {
                requestLocationUpdates();
            } else {
                showLocationUnavailable();
            }
            // Cleared whichever branch ran, so the check happens only once per settings visit.
            pendingSettingsCheck = false;
        }
        super.onResume();
    }

    @Override
    public void reload() {
        // Reload only when the list currently in use is empty
        if ((null != listLocations && listLocations.isEmpty() && TextUtils.isEmpty(searchQuery)) || (null != searchResults && searchResults.isEmpty())) {
            hideEmptyState();
            // A trimmed query of under two characters reloads the browse list; two or more restart
            // the search at page 0, as onSearchQueryChanged searches from two characters.
            if (TextUtils.isEmpty(searchQuery) || searchQuery.trim().length() < 2) {
                // Example: searchQuery "x" with both lists empty passes the guard through its
                // second half and, being one character, reloads browse page 0.
                pageNumber = 0;
                loadLocationPage();
            } else {
                searchPage = 0;
                viewModel.loadLocationsPage(searchQuery, searchPage, buildSortParams());
            }
        }
    }

    @Override
    public void onLocationSelected(int position, Location location) {
        try {
            // Toggles selection for an item of the search results in PICK mode. position indexes
            // searchResults, so it must match the adapter row that raised the callback.
            if (mode == SearchLocationListActivity.Mode.PICK) {
                // Unlike the select branch, the deselect branch leaves selectedLocations untouched
                // here and passes the location to persistLocation.
                if (location.isSelected()) {
                    searchResults.get(position).setSelected(false);
                    persistLocation(location);
                } else if (selectedLocations.size() < maxLocations) {
                    searchResults.get(position).setSelected(true);
                    selectedLocations.add(location);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.max_location_select, maxLocations), Toast.LENGTH_SHORT).show();
                }
                // The row refresh, the selected-strip update and recordLocationSelection run after
                // every branch, including the toast branch.
                searchAdapter.refreshItem(position);
                updateSelectedListVisibility();
                recordLocationSelection(location);
            } else if (mode == SearchLocationListActivity.Mode.PICK_SINGLE) {
                location.setSelected(true);
                notifyLocationPicked(location);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void notifyLocationPicked(Location location) {
        if (null != pickListener) {
            // The shared selectedLocations list is emptied and refilled with exactly this location
            // before being handed over; without a listener it is left unchanged.
            selectedLocations.clear();
            selectedLocations.add(location);
            pickListener.onLocationsPicked(selectedLocations);
        } else {
            Log(String.format("%1$s is not Implemented!", LocationPickListener.class.getName()));
        }
    }

    @Override
    public void onLocationDeselected(int position, Location location) {
        try {
            if (mode == SearchLocationListActivity.Mode.PICK) {
                // Same toggle as onLocationSelected, but applied to the browse list and
                // locationAdapter, and without calling recordLocationSelection.
                if (location.isSelected()) {
                    listLocations.get(position).setSelected(false);
                    persistLocation(location);
                } else if (selectedLocations.size() < maxLocations) {
                    listLocations.get(position).setSelected(true);
                    selectedLocations.add(location);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.max_location_select, maxLocations), Toast.LENGTH_SHORT).show();
                }
                locationAdapter.refreshItem(position);
                updateSelectedListVisibility();
            } else if (mode == SearchLocationListActivity.Mode.PICK_SINGLE) {
                location.setSelected(true);
                notifyLocationPicked(location);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void updateHintText() {
        // TextUtils.isEmpty covers both a null hint and an empty one.
        if (!TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClearAll() {

    }

    @Override
    public void onSortChanged(Sort sort, int position) {
        // A null sort, or one with the same id as the current selection, is ignored, so tapping
        // the active sort does nothing.
        if (null != sort && sort.getId() != sortView.getSelectedSort().getId()) {
            if (sort.getId() == ViewLocationSort.SortType.Alphabet.value()) {
                sortView.setSelectedSort(sort);
                loadLocationPage();
                // Switching to alphabetical order loads a page first and then stops any running
                // location updates, which only the distance order needs.
                stopLocationUpdates();
            } else if (sort.getId() == ViewLocationSort.SortType.Distance.value()) {
                if (PermissionUtils.checkPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS)) {
                    requestLocationUpdates();
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                }
            }
        }
    }

    public final Map<String, String> buildSortParams() {
        Map<String, String> params = new HashMap<>();
        // With no sort view or no selection, the map is returned empty and the request carries no
        // sort parameters.
        if (null != sortView && null != sortView.getSelectedSort()) {
            if (sortView.getSelectedSort().getId() == ViewLocationSort.SortType.Distance.value()) {
                params.put("sort", Integer.toString(ViewLocationSort.SortType.Distance.value()));
                // Example: distance sort with lastLocation at latitude 48.1 and longitude 11.5
                // gives sort, latitude "48.1" and longitude "11.5"; before any fix arrives only
                // sort is sent.
                if (null != lastLocation) {
                    params.put("latitude", Double.toString(lastLocation.getLatitude()));
                    params.put("longitude", Double.toString(lastLocation.getLongitude()));
                }
            } else if (sortView.getSelectedSort().getId() == ViewLocationSort.SortType.Alphabet.value()) {
                params.put("sort", Integer.toString(ViewLocationSort.SortType.Alphabet.value()));
            }
        }
        return params;
    }

    public final void loadLocationPage() {
        // Browse requests send no query text, only the page and the sort map; named searches go
        // through loadLocationsPage instead.
        viewModel.searchLocations(pageNumber, buildSortParams());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The parsed settings states are not kept; only the request code and result code decide
        // what happens next.
        LocationSettingsStates.fromIntent(intent);
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                // After the user accepts the settings change, the settings check is run again
                // rather than starting updates directly.
                requestLocationUpdates();
            }
        }
    }

    public final void stopLocationUpdates() {
        try {
            if (null != locationClient) {
                // Does nothing while locationClient is null; failures from the client are logged
                // and swallowed.
                locationClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    // Checks the device location settings before location updates are started
    public final void requestLocationUpdates() {
        // High-accuracy request with a 10,000 ms interval and a 1,000 ms fastest interval;
        // startLocationUpdates reuses this stored request.
        locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10 * 1000).setFastestInterval(1 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Marks location as required for this settings check, as the Play services settings API
        // defines that flag.
        builder.setAlwaysShow(true);
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task = com.google.android.gms.location.LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build());
        task.addOnCompleteListener(new ResolutionCompleteListener(this));
        // The success and failure listeners are registered with the activity, so the Tasks API
        // drops them when that activity stops; the complete listener has no such scope.
        task.addOnSuccessListener(getActivity(), new LocationSuccessListener(this));
        task.addOnFailureListener(getActivity(), new ResolutionFailureListener(this));
    }

    public final void startLocationUpdates() {
        // Starts updates when a client exists and either fine or coarse permission is held; it
        // relies on requestLocationUpdates having built locationRequest first.
        if (null != locationClient && (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))) {
            // Callbacks are delivered on the main looper, so locationCallback may touch views
            // directly.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    public final void checkLocationPermission() {
        // Requires both the permission and the device location setting; if either is missing,
        // alphabetical sort is forced.
        if (PermissionUtils.checkPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS) && PermissionUtils.isLocationEnabled(getActivity())) {
            if (null != this.sortView) {
                requestLocationUpdates();
            }
        } else {
            if (null != sortView) {
                // Forcing alphabetical sort here makes the first browse request carry the alphabet
                // sort parameter.
                sortView.setSelectedSort(sortView.getAlphabetSort());
                loadLocationPage();
            }
        }
    }

    public final void recordLocationSelection(Location location) {
        // Each of these helpers runs the given action on the io scheduler and delivers completion
        // or error to the paired observer on the main thread; the returned disposable is not kept.
        io.reactivex.Completable.fromAction(new RemoveLocationAction(this, location)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshCompleteObserver(this));
    }

    public final void persistDeselection(Location location) {
        io.reactivex.Completable.fromAction(new ToggleSelectedAction(this, location)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NotifyObserver(this));
    }

    public final void searchLocations(List<Location> locations) throws Exception {
        // Runs LocationSelectAction over the given list; the static setLatestLocations and
        // runSearchLocations both lead here.
        io.reactivex.Completable.fromAction(new LocationSelectAction(this, locations)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxErrorObserver(this));
    }

    public final void persistLocation(Location location) {
        io.reactivex.Completable.fromAction(new ToggleSelectedFilteredAction(this, location)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadCompleteObserver(this));
    }

    /**
     * Implemented by the host context and picked up in onAttach; it receives the fragment's
     * selectedLocations list.
     */
    public interface LocationPickListener {
        void onLocationsPicked(ArrayList<Location> locationArrayList);
    }

    /**
     * Accessors the observers, listeners and scroll callbacks of this screen use.
     */
    public static ArrayList<Location> getListLocations(LocationSearchFragment fragment) {
        return fragment.listLocations;
    }

    public static SearchLocationAdapter getLocationAdapter(LocationSearchFragment fragment) {
        return fragment.locationAdapter;
    }

    public static SearchLocationAdapter getSearchAdapter(LocationSearchFragment fragment) {
        return fragment.searchAdapter;
    }

    public static ArrayList<Location> getSearchResults(LocationSearchFragment fragment) {
        return fragment.searchResults;
    }

    public static ArrayList<Location> getSelectedLocations(LocationSearchFragment fragment) {
        return fragment.selectedLocations;
    }

    public static ViewLocationSort getSortView(LocationSearchFragment fragment) {
        return fragment.sortView;
    }

    public static SwipeRefreshLayout getSwipeRefresh(LocationSearchFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    /**
     * logException, logIssue and logProblem all forward to the same inherited Log call.
     */
    public static void logException(LocationSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logIssue(LocationSearchFragment fragment, Exception e) {
        fragment.Log(e);
    }

    public static void logProblem(LocationSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    /**
     * Static forwarders that let the helper classes trigger loading, start location updates or
     * refresh the selected strip through a fragment reference.
     */
    public static void runLoadLocationPage(LocationSearchFragment fragment) {
        fragment.loadLocationPage();
    }

    public static void runStartLocationUpdates(LocationSearchFragment fragment) {
        fragment.startLocationUpdates();
    }

    public static void runUpdateSelectedVisibility(LocationSearchFragment fragment) throws Exception {
        fragment.updateSelectedListVisibility();
    }

    public static void setLastLocation(LocationSearchFragment fragment, android.location.Location location) {
        fragment.lastLocation = location;
    }

    public ArrayList<Location> getListLocations() {
        return listLocations;
    }

    public SearchLocationListActivity.Mode getMode() {
        return mode;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getSearchPage() {
        return searchPage;
    }

    /**
     * Only advances the counter; no page is requested here.
     */
    public void nextSearchPage() {
        searchPage++;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public SearchLocationAdapter getSearchAdapter() {
        return searchAdapter;
    }

    public ArrayList<Location> getSearchResults() {
        return searchResults;
    }

    public ArrayList<Location> getSelectedLocations() {
        return selectedLocations;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return mSwipeRefreshLayout;
    }

    public ViewLocationSort getSortView() {
        return sortView;
    }

    public android.location.Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(android.location.Location location) {
        lastLocation = location;
    }

    /**
     * All four presenter getters return the same view model instance.
     */
    public LocationViewModel getPresenterForDetail() {
        return viewModel;
    }

    public LocationViewModel getPresenterForList() {
        return viewModel;
    }

    public LocationViewModel getPresenterForLoad() {
        return viewModel;
    }

    public LocationViewModel getPresenterForSelection() {
        return viewModel;
    }

    public void logCrash(Exception e) {
        Log(e);
    }

    public void logError(Throwable e) {
        Log(e);
    }

    public void runApplyLoadState(LoadingIndicatorState state) throws Exception {
        applyLoadState(state);
    }

    /**
     * Forwards to buildSortParams, so the query parameters are the sort map only.
     */
    public Map<String, String> runBuildQueryParams() {
        return buildSortParams();
    }

    public void runLoadLocationPage() {
        loadLocationPage();
    }

    public void runStopLocationUpdates() {
        stopLocationUpdates();
    }

    public void runSearchLocations(List<Location> locations) throws Exception {
        searchLocations(locations);
    }

    /**
     * Browse results arrived: without a search of two or more characters the browse list is the
     * one shown.
     */
    public void runResetSearchView() {
        // A search of two or more characters keeps the search list visible even while browse
        // results arrive.
        if (TextUtils.isEmpty(searchQuery) || searchQuery.trim().length() < 2) {
            searchRecycler.setVisibility(View.GONE);
            listRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accessors of the named-search observer (LocationListObserver): its list, adapter, page and
     * refresh layout are the search ones.
     */
    public static SearchLocationAdapter getAdapter(LocationSearchFragment fragment) {
        return fragment.searchAdapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(LocationSearchFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    public static int getCurrentPage(LocationSearchFragment fragment) {
        return fragment.searchPage;
    }

    public static ArrayList<Location> getLocations(LocationSearchFragment fragment) {
        return fragment.searchResults;
    }

    /**
     * Despite the setter-like name, this runs the Rx action in searchLocations over the list.
     */
    public static void setLatestLocations(LocationSearchFragment fragment, List<Location> locations) throws Exception {
        fragment.searchLocations(locations);
    }

    public static LocationViewModel getViewModel(LocationSearchFragment fragment) {
        return fragment.viewModel;
    }

    public static void handleError(LocationSearchFragment fragment, Exception e) {
        fragment.Log(e);
    }
}
