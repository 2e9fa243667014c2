/*
 * The static start overloads put options into intent extras and open the screen. onCreate sets up
 * the toolbar, parses extra_action into action and posts UserListLoader. showUsers later builds
 * UserSearchFragment from the extras and the users it is given, and replaces the container with
 * it. Each query change records the text and the key time, then posts UserListRefresher after
 * searchDelay. onSelectionChanged either returns the picked users or starts group creation, and
 * onDestroy removes every pending task.
 */
package com.cybenex.users.activities;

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
import androidx.fragment.app.Fragment;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.CreateGroupActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

import app.feed.ChatListFragment;
import app.feed.UserSearchFragment;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import ui.tasks.SearchCollapseListener;
import ui.tasks.UserListLoader;
import ui.tasks.UserListRefresher;

/**
 * People list and picker: hosts UserSearchFragment, searches as the user types (after a short
 * pause) and, when picking, returns the picked users under "extra_user_list" (or, when started
 * from the chat list, opens the new group screen with them).
 */
public class UserListActivity extends AppCompatActivity implements UserSearchFragment.SelectionListener, SearchView.OnQueryTextListener {

    /**
     * PICK selects users and returns them, SEARCH_ONLY only searches, LIST_AND_SEARCH lists
     * everyone and searches.
     */
    public enum Action {PICK, SEARCH_ONLY, LIST_AND_SEARCH}

    /**
     * How a menu entry opens the list.
     */
    public enum ListMode {LIST_ONLY, SEARCH_ONLY, LIST_AND_SEARCH}

    /**
     * null until showUsers runs, so getSearchHandler returns null before then.
     */
    public UserSearchFragment fragment;
    /**
     * Main-looper handler for the load and search tasks; onDestroy removes all of its callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time of the latest query change, in milliseconds from System.currentTimeMillis; 0 before any
     * typing.
     */
    public long lastKeyTime = 0;
    /**
     * Pause in milliseconds after the last key. Example: keys at t=0 and t=400 post tasks due at
     * 1000 and 1400, and only the later task finds no newer key.
     */
    public long searchDelay = 1000;
    public String searchText = "";
    public Action action = Action.LIST_AND_SEARCH;

    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void open(Activity activity, Bundle extras) {
        start(activity, extras);
    }

    /**
     * Result variant: a picking caller gets the users under extra_user_list in onActivityResult
     * with RESULT_OK.
     */
    public static void start(Activity activity, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult. The fragment must be attached, since
     * getActivity supplies the context.
     */
    public static void startForResult(Fragment fragment, Bundle extras, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), UserListActivity.class);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the action is passed, so every other option takes the default that showUsers reads.
     */
    public static void start(Activity activity, Action action) {
        Bundle extras = new Bundle();
        extras.putString("extra_action", action.name());
        start(activity, extras);
    }

    /**
     * From a menu entry: the list mode, the entry's label as title and the user groups it lists.
     */
    public static void start(Activity activity, ListMode listMode, String label, ArrayList<Integer> groupIds) {
        Bundle extras = new Bundle();
        // LIST_ONLY has no matching Action and maps to LIST_AND_SEARCH; only SEARCH_ONLY keeps its
        // own action. Group ids are added only when non-null, so otherwise showUsers passes null
        // for them.
        extras.putString("extra_action", listMode == ListMode.SEARCH_ONLY ? Action.SEARCH_ONLY.name() : Action.LIST_AND_SEARCH.name());
        extras.putString("extra_label", label);
        if (groupIds != null) {
            extras.putIntegerArrayList("extra_group_ids", groupIds);
        }
        start(activity, extras);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_search_list);
        Toolbar toolbar = findViewById(ViewIds.app_bar);
        setSupportActionBar(toolbar);
        ThemeUtils.initToolbarWithFlag(this, toolbar, label(), true);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        try {
            // A name that matches no constant falls back to LIST_AND_SEARCH, and a missing extra
            // gets the same default.
            action = Action.valueOf(extras.getString("extra_action", Action.LIST_AND_SEARCH.name()));
        } catch (IllegalArgumentException e) {
            action = Action.LIST_AND_SEARCH;
        }
        // Posted rather than run inline, so loading starts on the main thread only after onCreate
        // returns.
        handler.post(new UserListLoader(this));
    }

    public final String label() {
        String label = getIntent().getStringExtra("extra_label");
        // An empty or missing label falls back to the people string.
        return TextUtils.isEmpty(label) ? getString(StringResources.people) : label;
    }

    /**
     * The users handed in (already picked ones, when picking).
     */
    public final ArrayList<UserData> users() {
        ArrayList<UserData> users = getIntent().getParcelableArrayListExtra("extra_user_list");
        // Never returns null: a missing extra gives an empty list.
        return users != null ? users : new ArrayList<>();
    }

    public final void showUsers(ArrayList<UserData> users) {
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Defaults when the extras are absent: hint null, individual points 0, available points
        // -1, max users -1, content type 0, group ids null.
        fragment = UserSearchFragment.newInstance(action, users, extras.getString("extra_hint_text"),
                extras.getLong("extra_individual_points", 0), extras.getInt("extra_available_points", -1),
                extras.getInt("extra_max_users", -1), extras.getInt("CONTENT_TYPE", 0),
                extras.getIntegerArrayList("extra_group_ids"));
        // commitAllowingStateLoss lets a load that arrives after the state is saved commit without
        // throwing; the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_search, menu);
        MenuItem item = menu.findItem(ViewIds.action_search);
        // Only a SearchView action view gets the query listener; otherwise the menu shows without
        // live search.
        if (item != null && item.getActionView() instanceof SearchView) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint(getString(StringResources.search_people));
            searchView.setOnQueryTextListener(this);
            // In SEARCH_ONLY mode the search field opens at once, and SearchCollapseListener
            // handles its collapse.
            if (action == Action.SEARCH_ONLY) {
                item.expandActionView();
                MenuItemCompat.setOnActionExpandListener(item, new SearchCollapseListener(this));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; searching runs on
        // text changes only.
        return false;
    }

    /**
     * Each change is kept with its time; the refresher searches only when no newer key came
     * within the search delay.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchText = newText;
        lastKeyTime = System.currentTimeMillis();
        // Earlier tasks are not removed here, so several may be queued at once.
        handler.postDelayed(new UserListRefresher(this), searchDelay);
        return true;
    }

    /**
     * The picked users: from the chat list they start a new group, otherwise they go back to the
     * caller.
     */
    @Override
    public void onSelectionChanged(ArrayList<UserData> users) {
        // When extra_from equals ChatListFragment's simple name, the users go to group creation
        // and no result is set for the caller.
        if (ChatListFragment.class.getSimpleName().equals(getIntent().getStringExtra("extra_from"))) {
            CreateGroupActivity.startWithUsers(this, users);
        } else {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("extra_user_list", users);
            setResult(RESULT_OK, data);
        }
        // Either way the screen closes after the first selection callback.
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops queued loader and refresher tasks so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Accessors used by the search and loading tasks of this screen.
    public static long getLastKeyTime(UserListActivity activity) {
        return activity.lastKeyTime;
    }

    public static long getSearchDelay(UserListActivity activity) {
        return activity.searchDelay;
    }

    public static UserSearchFragment getSearchHandler(UserListActivity activity) {
        return activity.fragment;
    }

    public static String getSearchText(UserListActivity activity) {
        return activity.searchText;
    }

    public static void onSearchError(UserListActivity activity, Exception e) {
        // Errors are only logged, and the fragment keeps whatever it already showed.
        Utilities.Log(e);
    }

    public static ArrayList<UserData> getUsers(UserListActivity activity) {
        return activity.users();
    }

    public static void showUsers(UserListActivity activity, ArrayList<UserData> users) {
        activity.showUsers(users);
    }
}
