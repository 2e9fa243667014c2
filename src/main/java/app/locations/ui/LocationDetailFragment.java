/*
 * Shows one location's details. onCreate reads a Location or an id from the arguments;
 * onCreateView binds views and the toolbar, asks the child map fragment for its map, and loads by
 * id through the view model when an id is known. Rendering happens in loadLocation, run from
 * onMapReady when data is present, so every detail is filled only after googleMap exists. Helper
 * listeners in the package read the public view fields and data directly, and address and
 * distanceMiles carry values from earlier show steps into showMap and its info window.
 */
package app.locations.ui;

import app.ui.DebouncedClickListener;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.helpers.AppUtils;
import app.helpers.ImageLoader;
import app.locations.viewmodel.LocationViewModel;
import app.locations.viewmodel.LocationViewModelFactory;
import app.util.AppSettings;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.location.new_models.Location;

public class LocationDetailFragment extends BaseFragment<LocationViewModel> implements com.google.android.gms.maps.OnMapReadyCallback {

    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public ListAspectRatioImageViewWithFixedWidth imageView;
    public TextView addressView;
    public TextView descriptionView;
    public TextView phoneView;
    public TextView urlView;
    public ProgressBar loader;
    public RelativeLayout mapContainer;
    public TextView titleView;
    /**
     * Label from the extra_label argument, or the locations screen string when that argument is
     * absent.
     */
    public String title = "";
    /**
     * Formatted address set by getAddress during loadAddress; showMap reads it for the marker
     * snippet and info window, so it stays empty until loadAddress has run.
     */
    public String address = "";
    /**
     * Distance rounded to two decimals by showDistance; zero or less clears the toolbar distance
     * title and changes which info window text is shown.
     */
    public double distanceMiles;
    /**
     * -1 means no id is known; init and reload request a load only when it differs.
     */
    public int locationId = -1;
    /**
     * Null until onMapReady; showMap dereferences it, so it must only run after the map callback.
     */
    public com.google.android.gms.maps.GoogleMap googleMap;
    public SupportMapFragment mapFragment;

    /**
     * The location shown, set from the extra_location argument in getData; most show steps skip
     * their work while it is null.
     */
    public Location data;

    /**
     * @param title label stored in the arguments
     * @return new instance of this fragment
     */
    public static LocationDetailFragment newInstance(int id,String title) {
        // Builds a fragment that loads its location by id through the view model once its view is
        // created.
        LocationDetailFragment fragment = new LocationDetailFragment();
        Bundle args = new Bundle();
        args.putInt("extra_location_id", id);
        args.putString("extra_label", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param location to show
     * @param title    label stored in the arguments
     * @return new instance of this fragment
     */
    public static LocationDetailFragment newInstance(Location location, String title) {
        // Builds a fragment around a ready Location; getData copies it to data and takes its id as
        // locationId.
        LocationDetailFragment fragment = new LocationDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_location", location);
        args.putString("extra_label", title);
        fragment.setArguments(args);
        return fragment;
    }

    // Gives the image target access to the base class's toolbar colour.
    public static int getToolbarColor(LocationDetailFragment fragment) {
        return fragment.getToolbarBackgroundColor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are read here, before onCreateView, so locationId and data are ready when init
        // decides whether to load.
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            // A failure applying the locale is only logged, so view setup still runs.
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Log(e);
        }

        try {
            // init must run first because the observers and show steps use the views it binds; any
            // exception skips the remaining observer registrations and is logged.
            init();
            observeSortEvents();
            observeLocationEvents();
            observeDetails();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    public final void observeDetails() {
        viewModel.getLocation().observe(getViewLifecycleOwner(), new LocationObserver(this));
    }

    /**
     * Load Location detail
     */
    public final void loadLocation() throws Exception {
        // Order matters: loadAddress fills address and showDistance fills distanceMiles before
        // showMap builds the marker snippet and info window from them.
        showTitle();
        showImage();
        showDescription();
        loadAddress();
        showPhone();
        showUrl();
        showDistance();
        showMap();
    }

    public final void showTitle() throws Exception {
        try {
            if (data != null)
                titleView.setText(data.getName());
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void showImage() throws Exception {
        try {
            if (data == null) return;

            // With no image URL the image view is hidden and the toolbar gets its solid colour,
            // matching DetailImageTarget's failure path.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                imageView.setVisibility(View.VISIBLE);
                // The aspect ratio is set only when the image metadata provides one; otherwise the
                // view keeps its current ratio.
                if (data.getImage() != null && data.getImage().getAspectRatio() != null)
                    imageView.setAspectRatio(data.getImage().getAspectRatio());
                DetailImageTarget target = new DetailImageTarget(this);
                // Loading is asynchronous; DetailImageTarget toggles the loader and sets the
                // bitmap on this fragment's views when Glide reports back.
                ImageLoader.getInstance().loadAsBitmap(getActivity(), data.getImageUrl(), target);
            } else {
                imageView.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getToolbarBackgroundColor());
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Requires the host activity to be an AppCompatActivity; the action bar shows no title, and
     * showDistance sets the distance on the collapsing toolbar instead.
     */
    public final void setupToolbar() throws Exception {
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(DrawableIds.ic_back_arrow_shadow));
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar.setContentScrimColor(getToolbarBackgroundColor());
        collapsingToolbar.setStatusBarScrimColor(getToolbarBackgroundColor());
    }

    @Override
    public Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new LocationViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    /**
     * Adds observer to Events livedata.
     */
    public final void observeLocationEvents() throws Exception {
        viewModel.getError().observe(getViewLifecycleOwner(), new ErrorObserver(this));
    }

    public final void observeSortEvents() throws Exception {
        viewModel.getState().observe(getViewLifecycleOwner(), new LoadStateObserver(this));
    }

    public final void init() throws Exception {

        mapContainer = (RelativeLayout) view.findViewById(ViewIds.map_fragment_lay);
        // The map fragment is found through the child fragment manager, not the view tree.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(ViewIds.map);

        titleView = (TextView) view.findViewById(ViewIds.tvTitle);
        addressView = (TextView) view.findViewById(ViewIds.tvAddress);
        descriptionView = (TextView) view.findViewById(ViewIds.tvDescription);
        phoneView = (TextView) view.findViewById(ViewIds.tvPhoneNo);
        urlView = (TextView) view.findViewById(ViewIds.tvUrl);

        toolbar = (Toolbar) view.findViewById(ViewIds.app_bar);
        imageView = (ListAspectRatioImageViewWithFixedWidth) view.findViewById(ViewIds.ivImage);
        loader = (ProgressBar) view.findViewById(ViewIds.loader);

        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(ViewIds.toolbar_layout);

        setupToolbar();
        // The map callback arrives later in onMapReady, which is what triggers loadLocation when
        // data is already present.
        mapFragment.getMapAsync(this);

        // Requests a load whenever an id is known, including when the id came from a passed
        // Location.
        if (locationId != -1) viewModel.loadLocation(locationId); //Load Location Data
    }

    public final void getData() {
        if (getArguments() != null) {
            // A location-id argument, read after this block, overrides the id taken from the
            // parcelable Location.
            if (getArguments().containsKey("extra_location")) {
                this.data = getArguments().getParcelable("extra_location");
                if (data != null) this.locationId = data.getId();
            }

            // Without a label the title falls back to the locations screen string, which needs an
            // attached activity.
            if (getArguments().containsKey("extra_label"))
                this.title = getArguments().getString("extra_label");
            else
                title = getActivity().getResources().getString(StringResources.activity_locations);

            if (getArguments().containsKey("extra_location_id"))
                this.locationId = getArguments().getInt("extra_location_id");
        }
    }

    @Override
    public void applyCustomStyles() {

    }

    public final String getAddress() throws Exception {
        // formatLocation is given data as is; its result is both kept in address and returned.
        address = AppUtils.formatLocation(data);
        return address;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_loaction_details;
    }

    @Override
    public void reload() {
        // Same id check as init, so a fragment with no id ignores reload requests.
        if (locationId != -1) viewModel.loadLocation(locationId); //Load Location Data
    }

    @Override
    public boolean isLoaded() {
        return data != null;
    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {

        // Stored first so showMap, called inside loadLocation, can use it.
        this.googleMap = googleMap;

        try {
            if (data != null) {
                // Without data, no details are rendered from this callback.
                mapContainer.setVisibility(View.VISIBLE);
                loadLocation();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void loadAddress() throws Exception {
        // Observable.just evaluates getAddress immediately on the calling thread, so address is
        // set before showMap runs; only the emission is delivered on the main thread to
        // AddressObserver.
        io.reactivex.Observable.just(getAddress())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AddressObserver(this));
    }

    public final void handleState(LoadingIndicatorState state) throws Exception {
        // Only LOADING and LOADING_COMPLETED change the loader; any other state is ignored.
        switch (state) {
            case LOADING:
                showLoader();break;
            case LOADING_COMPLETED:
                hideLoader();break;
        }
    }

    public final void showDescription() throws Exception {
        try {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getDescription())) {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(data.getDescription());
                } else {
                    descriptionView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log(e);
        }

    }

    public final void showPhone() throws Exception {
        try {
            if (data != null) {
                // There is no else branch, so an empty phone number leaves phoneView's visibility
                // and listener as they were.
                if (!TextUtils.isEmpty(data.getPhoneNumber())) {
                    phoneView.setVisibility(View.VISIBLE);
                    phoneView.setText("" + data.getPhoneNumber());
                    phoneView.setOnClickListener(new DebouncedClickListener(new PhoneClickListener(this)));
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void showUrl() throws Exception {
        try {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getWebsite())) {
                    urlView.setVisibility(View.VISIBLE);
                    urlView.setText(data.getWebsite());
                    urlView.setOnClickListener(new DebouncedClickListener(new DirectionsClickListener(this)));
                } else {
                    urlView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void showDistance() throws Exception {
        try {
            if (data != null) {
                // Rounds to two decimals: 3.14159 gives 314.159, rounded to 314, divided back to
                // 3.14.
                distanceMiles = Math.round(data.getDistance() * 100.0) / 100.0;
                String distanceInMiles = getResources().getString(StringResources.distance_miles, distanceMiles);
                // A zero distance, such as 0.004 rounded down to 0, shows no title instead of a
                // zero reading.
                if (distanceMiles > 0)
                    collapsingToolbar.setTitle(distanceInMiles);
                else
                    collapsingToolbar.setTitle("");
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing string resource is caught here; any other exception leaves
            // loadLocation, so showMap is skipped.
            Log(e);
        }
    }

    public final void showMap() throws Exception {

        try {

            // A coordinate of exactly 0 is treated as absent, so a point on the equator or prime
            // meridian hides the map.
            double lattitude = 0, longitude = 0;
            if (data != null && data.getCoordinates() != null) {
                lattitude = data.getCoordinates().getLatitude() != 0.0 ? data.getCoordinates().getLatitude() : 0;
                longitude = data.getCoordinates().getLongitude() != 0.0 ? data.getCoordinates().getLongitude() : 0;
            }

            // Both coordinates must be non-zero; for example 51.5, 0.0 fails the check and hides
            // the map container.
            if (lattitude != 0 && longitude != 0) {
                if (mapContainer.getVisibility() != View.VISIBLE)
                    mapContainer.setVisibility(View.VISIBLE);

                LatLng coordinates = new LatLng(lattitude, longitude);
                // The camera jumps to zoom 15 on the point, then animates out to zoom 10 over 2000
                // ms.
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(coordinates, 15));

                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(10.0f), 2000, null);

                if (data != null && data.getCoordinates() != null) {
                    // The snippet puts the address and the distance text on two lines; address is
                    // already set because loadAddress ran earlier in loadLocation.
                    MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(data.getCoordinates().getLatitude(), data.getCoordinates().getLongitude())).title("").snippet(address + "\n" + getString(StringResources.distance) + distanceMiles + getString(StringResources.miles));
                    googleMap.addMarker(markerOptions);
                }

                googleMap.setOnMarkerClickListener(new MarkerClickListener(this));

                // Info window text: address and distance when both exist, distance only with no
                // address, and address only at zero distance; otherwise no adapter is set and the
                // default window is used.
                if (address.length() > 0 && distanceMiles > 0) {
                    googleMap.setInfoWindowAdapter(new LocationInfoWindowAdapter(address, getString(StringResources.distance) + distanceMiles + getString(StringResources.miles)));
                } else if (address.length() == 0 && distanceMiles > 0) {
                    googleMap.setInfoWindowAdapter(new LocationInfoWindowAdapter("", getString(StringResources.distance) + distanceMiles + getString(StringResources.miles)));
                } else if (address.length() > 0 && distanceMiles == 0) {
                    googleMap.setInfoWindowAdapter(new LocationInfoWindowAdapter(address, ""));
                }

                googleMap.setOnInfoWindowClickListener(new OpenMapIntentListener(this));
            } else {
                mapContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    /**
     * Builds the info window contents for this fragment's marker from the address and distance
     * strings given at construction.
     */
    class LocationInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
        public final View mInfoView;
        public String address;
        public String distance;

        public LocationInfoWindowAdapter(String address, String distance) {
            // The view is inflated once and reused on every getInfoContents call.
            mInfoView = getLayoutInflater().inflate(LayoutIds.custom_info_contents, null);
            this.address = address;
            this.distance = distance;
        }

        @Override
        public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
            TextView tvAddress = (TextView) mInfoView.findViewById(ViewIds.tvAddress);
            TextView tvDistance = (TextView) mInfoView.findViewById(ViewIds.tvDistance);
            // An empty string leaves the matching text view unchanged rather than clearing it.
            if (address.length() > 0)
                tvAddress.setText(address);
            if (distance.length() > 0)
                tvDistance.setText(distance);
            return mInfoView;
        }

        @Override
        public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
            // Returning null here keeps the default window frame around the contents from getInfoContents.
            return null;
        }
    }

}
