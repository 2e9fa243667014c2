/*
 * Opens as a result-returning picker. A static start or intentFor packs the mode, preselected
 * locations, hint and an attribute id into extras, and onCreate unpacks them into a
 * LocationSearchFragment that it places in the container. Each text change in the toolbar
 * SearchView stores the text and its time and posts a SearchLocationRetryTask to the main-thread
 * handler; searchApi is bound to the fragment's onSearchQueryChanged. When the fragment reports
 * picked locations, they go back to the caller with the same attribute id, and onDestroy drops any
 * tasks still pending.
 */
package com.cybenex.interactions.NewInteraction.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.survey.question.LocationSearchFragment;
import app.theme.ThemeUtils;
import survey.ui.listeners.SearchLocationMenuListener;
import survey.ui.listeners.SearchLocationRetryTask;

import com.cybenex.location.new_models.Location;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * Location picker: hosts LocationSearchFragment, searches as the user types (after a short pause)
 * and returns the picked locations under "extra_location_list", with the profile attribute id it
 * was opened for.
 */
public class SearchLocationListActivity extends AppCompatActivity implements LocationSearchFragment.LocationPickListener, SearchView.OnQueryTextListener {

    /**
     * SEARCH_ONLY browses, PICK toggles up to the max count and returns on Done, PICK_SINGLE
     * returns the first tap.
     */
    public enum Mode {SEARCH_ONLY, PICK, PICK_SINGLE}

    /**
     * What the fragment searches with.
     */
    public interface SearchApi {
        /**
         * Takes the current query text; onCreate binds it to the fragment.
         */
        void search(String query);
    }

    /**
     * Key of the attribute id in both the starting intent and the result, so the caller can tell
     * which attribute a returned pick belongs to.
     */
    public static final String EXTRA_ATTRIBUTE_ID = "extra_location_selected_item_attribute_id";

    /**
     * Created fresh in every onCreate and committed with replace, so it is the only fragment in
     * the container.
     */
    public LocationSearchFragment fragment;
    public SearchApi searchApi;
    /**
     * Bound to the main looper, so debounce tasks run on the UI thread and may touch the fragment.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time of the latest text change, in milliseconds since the epoch.
     */
    public long lastInputTime = 0;
    /**
     * In milliseconds; each text change posts one task with this delay.
     */
    public long debounceDelay = 1000;
    public String searchText = "";
    /**
     * Stays -1 when the intent carries no attribute id.
     */
    public int attributeId = -1;

    /**
     * Preselects the given location when it is not null; with null the picker opens with an empty
     * selection, like the other overload.
     */
    public static void start(Activity activity, Mode mode, int attributeId, Location selected, String hint, int requestCode) {
        ArrayList<Location> list = new ArrayList<>();
        if (selected != null) list.add(selected);
        activity.startActivityForResult(intentFor(activity, mode, attributeId, list, hint), requestCode);
    }

    /**
     * Same as the other start but with nothing preselected; note that hint comes before
     * attributeId here.
     */
    public static void start(Activity activity, Mode mode, String hint, int attributeId, int requestCode) {
        activity.startActivityForResult(intentFor(activity, mode, attributeId, new ArrayList<>(), hint), requestCode);
    }

    /**
     * Always sets the pick_location label and a maximum of 1 location, whatever the mode; an empty
     * list means nothing is preselected.
     */
    public static Intent intentFor(Activity activity, Mode mode, int attributeId, ArrayList<Location> list, String hint) {
        Intent intent = new Intent(activity, SearchLocationListActivity.class);
        intent.putExtra("extra_action", mode.name());
        intent.putExtra("extra_label", activity.getString(StringResources.pick_location));
        intent.putParcelableArrayListExtra("extra_location_list", list);
        intent.putExtra("extra_max_locations", 1);
        intent.putExtra("extra_hint_text", hint);
        intent.putExtra(EXTRA_ATTRIBUTE_ID, attributeId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_search_list);
        Toolbar toolbar = findViewById(ViewIds.app_bar);
        setSupportActionBar(toolbar);
        ThemeUtils.initToolbarWithFlag(this, toolbar, label(), true);

        // A missing extras bundle is replaced by an empty one so the defaults below apply:
        // attribute id -1, SEARCH_ONLY mode and a maximum of 0.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        attributeId = extras.getInt(EXTRA_ATTRIBUTE_ID, -1);
        String action = extras.getString("extra_action", Mode.SEARCH_ONLY.name());
        // Mode.valueOf throws for any action string that is not a Mode name; intentFor always
        // writes mode.name().
        fragment = LocationSearchFragment.newInstance(Mode.valueOf(action),
                extras.getParcelableArrayList("extra_location_list"),
                extras.getString("extra_hint_text"), extras.getInt("extra_max_locations", 0));
        // Bound to this particular fragment instance, the one committed on the next line.
        searchApi = fragment::onSearchQueryChanged;
        getSupportFragmentManager().beginTransaction().replace(ViewIds.container, fragment).commit();
    }

    /**
     * Falls back to the search_location string when the extra is missing or empty; intents from
     * intentFor always carry pick_location instead.
     */
    public final String label() {
        String label = getIntent().getStringExtra("extra_label");
        return TextUtils.isEmpty(label) ? getString(StringResources.search_location) : label;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_search, menu);
        MenuItem item = menu.findItem(ViewIds.action_search);
        // The cast assumes menu_search gives this item an androidx SearchView as its action view.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(StringResources.search_location));
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(item, new SearchLocationMenuListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes, so the caller gets RESULT_CANCELED and no data.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView do its default submit action; searching is driven only
        // by text changes.
        return false;
    }

    /**
     * Each change is kept with its time; the retry task searches only when no newer input came
     * within the debounce delay.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchText = newText;
        lastInputTime = System.currentTimeMillis();
        // Earlier tasks are not removed. For example, edits at 0 ms and 400 ms post tasks that run
        // at 1000 ms and 1400 ms. The first sees only 600 ms since the last input, and only the
        // second sees a full second of quiet.
        handler.postDelayed(new SearchLocationRetryTask(this), debounceDelay);
        return true;
    }

    @Override
    public void onLocationsPicked(ArrayList<Location> locations) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("extra_location_list", locations);
        data.putExtra(EXTRA_ATTRIBUTE_ID, attributeId);
        // RESULT_OK is set before finish so the caller's onActivityResult receives the list and
        // the attribute id from the intent.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending debounce task, so no search reaches the fragment
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static accessors that take the activity as an argument; they read the fields at call time,
     * so a task run later sees the newest text and time.
     */
    public static long getLastInputTime(SearchLocationListActivity activity) {
        return activity.lastInputTime;
    }

    public static long getDebounceDelay(SearchLocationListActivity activity) {
        return activity.debounceDelay;
    }

    public static SearchApi getSearchApi(SearchLocationListActivity activity) {
        return activity.searchApi;
    }

    public static String getSearchText(SearchLocationListActivity activity) {
        return activity.searchText;
    }

    public static void logError(SearchLocationListActivity activity, Exception e) {
        Utilities.Log(e);
    }
}
