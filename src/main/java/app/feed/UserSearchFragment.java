/*
 * Shows a paged list of users and a text search over them. In PICK mode it also builds a
 * selection, shows it in a recognized-users strip and hands it to the hosting SelectionListener
 * when the done button is pressed. newInstance writes the settings into arguments, and onCreate
 * reads them back. onCreateView then calls init, which finds the views, gives each of the two
 * RecyclerViews its own adapter and scroll listener, and subscribes helper observers to the view
 * model's LiveData. Those helpers reach back through the static accessors at the bottom, which
 * share the lists, paging offsets, selection and reload flag. The selection limits depend on
 * contentType, maxUsers and the two points fields.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.theme.ThemeUtils;
import app.dashboard.viewmodel.UserListViewModel;
import app.dashboard.viewmodel.UserListViewModelFactory;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.feed.adapters.RecognizedUserAdapter;
import app.error.ErrorType;
import app.error.UserSearchException;
import app.helpers.AppUtils;
import app.util.AppSettings;
import feed.adapter2.UserListAdapter;

import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.content.views.RecognizedUserView;
import com.cybenex.users.activities.UserListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment passes itself to both adapters, to the recognized-users strip and to the swipe
 * layout, so all their callbacks land in the methods below.
 */
public class UserSearchFragment extends BaseFragment<UserListViewModel> implements
        UserListAdapter.UserActionListener, SearchUtils.SearchListener,
        SwipeRefreshLayout.OnRefreshListener, RecognizedUserAdapter.OnUserDeleteListener, View.OnClickListener {
    /**
     * SEARCH_ONLY and PICK start on the empty-search error view and never load the full list. In
     * PICK, row taps change the selection; in every other mode they open the user's profile.
     */
    public UserListActivity.Action listMode;
    /**
     * Users passed in as already chosen. When this is null or empty, init swaps it for an empty
     * list, and onDelete relies on that when it removes from it without a null check.
     */
    public ArrayList<UserData> initialUsers;

    public RecyclerView userRecyclerView;
    public RecyclerView searchRecyclerView;
    public ProgressBar progressBar;
    public UserListAdapter userAdapter;
    public UserListAdapter searchAdapter;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * userList backs userAdapter and searchUserList backs searchAdapter. The adapters are built
     * over these exact instances, so the lists are only cleared or appended to and never
     * reassigned.
     */
    public ArrayList<UserData> userList;
    public ArrayList<UserData> searchUserList;
    /**
     * The current pick, shown in recognizedUserView. onClick hands this same list, not a copy, to
     * the SelectionListener.
     */
    public ArrayList<UserData> selectedUsers;
    public ArrayList<Integer> groupIds;
    public UserListActivity userListActivity;
    public SelectionListener selectionListener;
    public Button doneButton;
    public RecognizedUserView recognizedUserView;
    public View divider;
    public TextView tvHint;

    /**
     * The points cost of each selected user, checked only for contentType 7 against
     * availablePoints. An availablePoints of -1 means no budget.
     */
    public long individualPoints;
    public int availablePoints;
    /**
     * Page counters for the full list and the search. A fresh load or search resets them to 0, and
     * incrementPage and resetPage advance them by one.
     */
    public int userOffset = 0;
    public int searchOffset = 0;
    /**
     * The last text given to search, kept untrimmed. reload and isLoaded treat any value of at
     * least two characters as an active search.
     */
    public String query = "";
    /**
     * Stays -1 when the arguments have no limit. Only contentType 7 and the default branch of
     * onUserClicked read -1 or 0 as no cap.
     */
    public int maxUsers;
    public int contentType;
    public String hint;
    /**
     * Set through setLoadFinished. reload does nothing unless it is true, and showing the
     * empty-search error view sets it back to false.
     */
    public boolean needsReload;

    /**
     * Stores every setting under the keys that onCreate reads back. listMode must not be null,
     * because its name() is taken.
     */
    public static UserSearchFragment newInstance(UserListActivity.Action listMode,
                                                 ArrayList<UserData> users,
                                                 String hint,
                                                 long individualPoints,
                                                 int availablePoints,
                                                 int maxUsers,
                                                 int contentType,
                                                 ArrayList<Integer> groupIds) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_action", listMode.name());
        bundle.putString("extra_hint_text", hint);
        bundle.putInt("CONTENT_TYPE", contentType);
        bundle.putInt("extra_available_points", availablePoints);
        bundle.putLong("extra_individual_points", individualPoints);
        bundle.putInt("extra_max_users", maxUsers);
        bundle.putParcelableArrayList("extra_user_list", users);
        // Group ids are stored only when they are given, so onCreate gets null for them otherwise.
        if (groupIds != null) {
            bundle.putIntegerArrayList("extra_group_ids", groupIds);
        }


        UserSearchFragment userSearchFragment = new UserSearchFragment();
        userSearchFragment.setArguments(bundle);
        return userSearchFragment;
    }

    /**
     * Carries only the mode, so onCreate falls back to its defaults: individualPoints 0,
     * availablePoints and maxUsers -1, contentType 0, and null for the hint, users and group ids.
     */
    public static UserSearchFragment newInstance(UserListActivity.Action listMode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_action", listMode.name());
        UserSearchFragment userSearchFragment = new UserSearchFragment();
        userSearchFragment.setArguments(bundle);
        return userSearchFragment;
    }

    /**
     * Reads the view and viewModel fields, so it is called from onCreateView after the super call.
     * It also subscribes to LiveData, so calling it twice would register every observer twice.
     */
    public final void init() throws Exception {
        mSwipeRefreshLayout = view.findViewById(ViewIds.sReFreshLayout);
        tvHint = view.findViewById(ViewIds.tvHint);
        doneButton = view.findViewById(ViewIds.btnDone);
        ThemeUtils.setBackgroundAndTextColor(doneButton, ThemeUtils.getButtonBackgroundColor(getContext()),
                ThemeUtils.getButtonForegroundColor(getContext()));
        // For contentType 1 the done button reads "next" instead of its layout text.
        if (contentType == 1) {
            doneButton.setText(getResources().getString(StringResources.next));
        }

        divider = view.findViewById(ViewIds.layout_divider);
        userRecyclerView = view.findViewById(ViewIds.rvUserList);
        recognizedUserView = view.findViewById(ViewIds.rvRecognizedUserList);
        progressBar = view.findViewById(ViewIds.progress_bar);

        // The progress bar is optional in the layout. When it is present, it starts hidden and its
        // spinner is tinted with the toolbar colour.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            Drawable drawable = progressBar.getIndeterminateDrawable();
            drawable.setColorFilter(getToolbarBackgroundColor(), PorterDuff.Mode.SRC_IN);
        }

        userList = new ArrayList<>();
        searchUserList = new ArrayList<>();
        selectedUsers = new ArrayList<>();

        // Each RecyclerView gets its own adapter and LinearLayoutManager. Each manager is also
        // handed to that list's scroll listener.
        userAdapter = new UserListAdapter(this, userList, ThemeUtils.getButtonBackgroundColor(getContext()), ThemeUtils.getButtonForegroundColor(getContext()), true, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        userRecyclerView.setLayoutManager(linearLayoutManager);
        userRecyclerView.setAdapter(userAdapter);

        searchRecyclerView = (RecyclerView) view.findViewById(ViewIds.rvUserSearch);
        searchAdapter = new UserListAdapter(this, searchUserList, ThemeUtils.getButtonBackgroundColor(getContext()), ThemeUtils.getButtonForegroundColor(getContext()), true);
        LinearLayoutManager lLayout = new LinearLayoutManager(getActivity());
        searchRecyclerView.setLayoutManager(lLayout);
        searchRecyclerView.setAdapter(searchAdapter);

        userRecyclerView.addOnScrollListener(new UserListScrollListener(this, linearLayoutManager));
        searchRecyclerView.addOnScrollListener(new UserSearchScrollListener(this, lLayout));

        updateHint();

        // The observers are in place before the first loadUsers call below is made.
        observeLoadingState();
        observeSearchUsers();
        observeUserList();
        observeLoadError();
        observeErrors();

        // The swipe layout is disabled in all three branches. Only SEARCH_ONLY leaves it without a
        // refresh listener, and only modes other than SEARCH_ONLY and PICK request page 0 of the
        // full list here.
        if (listMode == UserListActivity.Action.SEARCH_ONLY) {
            mSwipeRefreshLayout.setEnabled(false);
        } else if (listMode != UserListActivity.Action.PICK) {
            viewModel.loadUsers(userOffset, contentType, groupIds);
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }

        // Preselected users fill the strip and show the done button, except for contentType 1,
        // where they are not copied into selectedUsers at all.
        if (initialUsers != null && !initialUsers.isEmpty()) {
            if (contentType != 1) {
                selectedUsers.addAll(initialUsers);
                recognizedUserView.setUsersWithListener(selectedUsers, this);
                recognizedUserView.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            // Without preselected users, PICK shows the empty-search error view again;
            // onCreateView has already shown it once for this mode.
            if (listMode == UserListActivity.Action.PICK) {
                handleError(new UserSearchException(getContext()
                        .getResources()
                        .getString(StringResources.error_user_search_new),
                        ErrorType.ERROR_VIEW));
            }
            initialUsers = new ArrayList<>();

        }

        // The done button's clicks go through a DebouncedClickListener wrapped around this
        // fragment.
        doneButton.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_user_search;
    }

    public final void updateHint() {
        // TextUtils.isEmpty also covers a null hint, so a fragment built without a hint simply
        // hides the text.
        if (!TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The SelectionListener comes from the host. If the host does not implement it, the field
        // stays null and pressing done only logs a message.
        if (context instanceof SelectionListener) {
            selectionListener = (SelectionListener) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Only a UserListActivity host is kept; any other activity leaves userListActivity null.
        if (activity instanceof UserListActivity) {
            userListActivity = (UserListActivity) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the done button is handled here. The base class's onClick still runs first for
        // every view.
        if (v == doneButton) {
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedUsers);
            } else {
                Log(String.format("%1$s is not Implemented!", SelectionListener.class.getName()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, every field keeps its Java default, including a null listMode
        // and contentType 0.
        if (getArguments() != null) {
            String action = getArguments().getString("extra_action");
            initialUsers = getArguments().getParcelableArrayList("extra_user_list");
            individualPoints = getArguments().getLong("extra_individual_points", 0);
            availablePoints = getArguments().getInt("extra_available_points", -1);
            maxUsers = getArguments().getInt("extra_max_users", -1);
            contentType = getArguments().getInt("CONTENT_TYPE", 0);
            groupIds = getArguments().getIntegerArrayList("extra_group_ids");
            hint = getArguments().getString("extra_hint_text");
            // A missing action falls back to LIST_AND_SEARCH. A name that matches no constant
            // makes valueOf throw IllegalArgumentException, which nothing here catches.
            if (!TextUtils.isEmpty(action)) {
                listMode = UserListActivity.Action.valueOf(action);
            } else {
                listMode = UserListActivity.Action.LIST_AND_SEARCH;
            }
        }

    }

    @Override
    public Class<UserListViewModel> getViewModelClass() {
        return UserListViewModel.class;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        return new UserListViewModelFactory(getActivity().getApplication(), getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            // A failure while setting the language is logged and does not stop the view from being
            // built.
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Log(e);
        }
        try {
            // SEARCH_ONLY and PICK open on the empty-search error view before init runs. An
            // exception anywhere in init skips the rest of init and applyCustomStyles, but the
            // view is still returned.
            if (listMode == UserListActivity.Action.SEARCH_ONLY || listMode == UserListActivity.Action.PICK) {
                handleError(new UserSearchException(getContext()
                        .getResources()
                        .getString(StringResources.error_user_search_new),
                        ErrorType.ERROR_VIEW));
            }
            init();
            applyCustomStyles();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    @Override
    public boolean isLoaded() {
        // True when the full list has rows and no query is stored, or when search results exist.
        // Example: with 20 users loaded and query "ab", this is true only once searchUserList has
        // rows. handleLoadingState uses it to pick the full loader or the small progress bar.
        return (userList != null && !userList.isEmpty() && TextUtils.isEmpty(query)) || (searchUserList != null && !searchUserList.isEmpty());
    }

    @Override
    public void applyCustomStyles() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }
    }

    public final void observeSearchUsers() throws Exception {
        viewModel.getSearchUsers().observe(this, new UserListObserver(this));
    }

    public final void observeUserList() throws Exception {
        viewModel.getUserList().observe(this, new UserSearchResultsObserver(this));
    }

    public final void observeLoadError() throws Exception {
        viewModel.getLoadError().observe(this, new NdErrorObserver(this));
    }

    @Override
    public void reload() {
        try {
            if (needsReload) {
                if (listMode == UserListActivity.Action.SEARCH_ONLY || listMode == UserListActivity.Action.PICK) {
                    if (!TextUtils.isEmpty(query) && query.length() >= 2) {
                        searchOffset = 0;
                        viewModel.searchUsers(query, searchOffset, contentType, groupIds);
                    }
                } else {
                    if (!TextUtils.isEmpty(query) && query.length() >= 2) {
                        searchOffset = 0;
                        viewModel.searchUsers(query, searchOffset, contentType, groupIds);
                    } else {
                        userOffset = 0;
                        userList.clear();
                        userAdapter.notifyDataSetChanged();
                        viewModel.loadUsers(userOffset, contentType, groupIds);
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeLoadingState() throws Exception {
        viewModel.getLoadingState().observe(this, new UserLoadStateObserver(this));
    }

    public final void observeErrors() throws Exception {
        viewModel.getErrors().observe(this, new UserSearchErrorObserver(this));
    }

    @Override
    public void onRefresh() {
        try {
            if (listMode != UserListActivity.Action.SEARCH_ONLY) {
                userOffset = 0;
                userList.clear();
                userAdapter.notifyDataSetChanged();
                viewModel.loadUsers(userOffset, contentType, groupIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void search(String query) {
        try {
            // The length is checked on the trimmed text, but the untrimmed text is stored and
            // sent. Example: " ab " trims to "ab", which has length 2, so " ab " is searched from
            // offset 0 and the search list replaces the full list.
            if (!TextUtils.isEmpty(query.trim()) && query.trim().length() >= 2) {
                if (query.trim().length() >= 2) {
                    this.query = query;
                    searchOffset = 0;
                    viewModel.searchUsers(this.query, searchOffset, contentType, groupIds);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    userRecyclerView.setVisibility(View.GONE);
                }

            } else {
                // Shorter input clears the search results and hides the search list. SEARCH_ONLY
                // and PICK then go back to the error view and stop reloads, while other modes show
                // the full list again. The short text is still stored, so isLoaded and reload see
                // no active search.
                hideError();
                searchUserList.clear();
                searchRecyclerView.setVisibility(View.GONE);

                if (listMode == UserListActivity.Action.SEARCH_ONLY || listMode == UserListActivity.Action.PICK) {
                    handleError(new UserSearchException(getContext().getResources().getString(StringResources.error_user_search_new),
                            ErrorType.ERROR_VIEW));
                    needsReload = false;
                } else {
                    userRecyclerView.setVisibility(View.VISIBLE);
                }
                this.query = query;
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Runs UserSelectionTask over the given users on the io scheduler and reports its completion
     * or failure to UserListErrorObserver on the main thread. storeResults and storeUsers both end
     * here.
     */
    public final void selectUsers(List<UserData> searchUserList) throws Exception {
        io.reactivex.Completable.fromAction(new UserSelectionTask(this, searchUserList)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new UserListErrorObserver(this));
    }

    public final void handleLoadingState(LoadingIndicatorState loadingState) throws Exception {
        // LOADING with nothing loaded shows the full-screen loader, unless the swipe spinner is
        // already turning. LOADING with rows already shown uses only the small progress bar.
        // LOADING_COMPLETED hides both, and any other state is ignored.
        switch (loadingState) {
            case LOADING:
                if (!isLoaded()) {
                    if (mSwipeRefreshLayout != null) {
                        if (!mSwipeRefreshLayout.isRefreshing()) {
                            showLoader();
                        }
                    } else {
                        showLoader();
                    }
                } else {
                    if (mSwipeRefreshLayout != null) {
                        if (!mSwipeRefreshLayout.isRefreshing() && progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    } else if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case LOADING_COMPLETED:
                hideLoader();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onUserClicked(int position, UserData user) {
        try {
            if (listMode == UserListActivity.Action.PICK) {
                if (searchUserList.get(position).isSelected()) {
                    searchUserList.get(position).setSelected(false);
                    selectedUsers.remove(user);
                    if (initialUsers != null && !initialUsers.isEmpty()) {
                        initialUsers.remove(user);
                    }
                    // For contentTypes 21 and 22 a deselection is sent to the listener at once,
                    // because those types pick a single user.
                    if (contentType == 21 || contentType == 22) {
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(selectedUsers);
                        }
                    }
                } else {
                    if (contentType == 7) {
                        // Type 7 adds the user first, then rolls back if the budget is exceeded.
                        // The product is computed as a long. Example: individualPoints 50 and
                        // availablePoints 120 let two users through (100), but a third gives 150 >
                        // 120, so it is undone with a toast.
                        if (maxUsers == -1 || selectedUsers.size() < maxUsers) {
                            searchUserList.get(position).setSelected(true);
                            selectedUsers.add(user);
                            if (availablePoints != -1) {
                                if ((individualPoints * selectedUsers.size()) > availablePoints) {//Check available points
                                    Toast.makeText(getActivity(), getString(StringResources.error_points), Toast.LENGTH_SHORT).show();
                                    searchUserList.get(position).setSelected(false);
                                    selectedUsers.remove(user);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.max_user, maxUsers), Toast.LENGTH_SHORT).show();
                        }
                    } else if (contentType == 1) {
                        if (selectedUsers.size() < maxUsers) {
                            searchUserList.get(position).setSelected(true);
                            selectedUsers.add(user);
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.max_user, maxUsers), Toast.LENGTH_SHORT).show();
                        }
                    } else if (contentType == 4) {
                        if (selectedUsers.size() < maxUsers) {
                            searchUserList.get(position).setSelected(true);
                            selectedUsers.add(user);
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.alert_max_user, maxUsers), Toast.LENGTH_SHORT).show();
                        }
                    } else if (contentType == 21 || contentType == 22) {
                        // Types 21 and 22 allow exactly one user. The toast still formats
                        // maxUsers, whatever value it holds.
                        if (selectedUsers.size() < 1) {
                            searchUserList.get(position).setSelected(true);
                            selectedUsers.add(user);
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.max_user, maxUsers), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Other content types cap the selection only when maxUsers is positive; 0
                        // or -1 allows any number.
                        if (maxUsers > 0) {
                            if (selectedUsers.size() < maxUsers) {
                                searchUserList.get(position).setSelected(true);
                                selectedUsers.add(user);
                            } else {
                                Toast.makeText(getActivity(), getString(StringResources.alert_max_user, maxUsers), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            searchUserList.get(position).setSelected(true);
                            selectedUsers.add(user);
                        }
                    }
                }
                // The search row is redrawn and the strip rebuilt. Then the same toggle is
                // mirrored into the full list in the background, so the user shows the same state
                // in both lists.
                searchAdapter.updateItem(position);
                updateRecognizedUsers();
                refreshUserAdapter(user);
            } else {
                AppUtils.openUserProfile(getActivity(), user.getId(), user.getDisplayImageUrl(), true);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onUserSelected(int position, UserData user) {
        try {
            if (listMode == UserListActivity.Action.PICK) {
                if (userList.get(position).isSelected()) {
                    userList.get(position).setSelected(false);
                    selectedUsers.remove(user);
                    if (initialUsers != null && !initialUsers.isEmpty()) {
                        initialUsers.remove(user);
                    }
                    if (contentType == 21 || contentType == 22) {
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(selectedUsers);
                        }
                    }
                } else {
                    if (contentType == 7) {
                        if (maxUsers == -1 || selectedUsers.size() < maxUsers) {
                            userList.get(position).setSelected(true);
                            selectedUsers.add(user);
                            if (availablePoints != -1) {
                                if ((individualPoints * selectedUsers.size()) > availablePoints) {//Check available points
                                    Toast.makeText(getActivity(), getString(StringResources.error_points), Toast.LENGTH_SHORT).show();
                                    userList.get(position).setSelected(false);
                                    selectedUsers.remove(user);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.max_user, maxUsers), Toast.LENGTH_SHORT).show();
                        }
                    } else if (contentType == 1) {
                        if (selectedUsers.size() < maxUsers) {
                            userList.get(position).setSelected(true);
                            selectedUsers.add(user);
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.max_user, maxUsers), Toast.LENGTH_SHORT).show();
                        }
                    } else if (contentType == 4) {
                        if (selectedUsers.size() < maxUsers) {
                            userList.get(position).setSelected(true);
                            selectedUsers.add(user);
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.alert_max_user, maxUsers), Toast.LENGTH_SHORT).show();
                        }
                    } else if (contentType == 21 || contentType == 22) {
                        if (selectedUsers.size() < 1) {
                            userList.get(position).setSelected(true);
                            selectedUsers.add(user);
                        } else {
                            Toast.makeText(getActivity(), getString(StringResources.max_user, maxUsers), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        userList.get(position).setSelected(true);
                        selectedUsers.add(user);
                    }
                }
                userAdapter.updateItem(position);
                updateRecognizedUsers();
            } else {
                AppUtils.openUserProfile(getActivity(), user.getId(), user.getDisplayImageUrl(), true);
            }
        } catch (Exception e) {
            Log(e);
        }

    }

    public final void refreshUserAdapter(UserData user) {
         // Runs ToggleUserSelectionAction for this user on the io scheduler and lets
         // UserSelectionRefreshObserver finish on the main thread. refreshSearchAdapter does the
         // same for the search list.
         io.reactivex.Completable.fromAction(new ToggleUserSelectionAction(this, user)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new UserSelectionRefreshObserver(this));
    }

    public final void refreshSearchAdapter(UserData user) {
         io.reactivex.Completable.fromAction(new ToggleUserSelectionInListAction(this, user)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SearchSelectionRefreshObserver(this));
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onDelete(int position, UserData userData) {
        try {
            refreshUserAdapter(userData);
            refreshSearchAdapter(userData);
            initialUsers.remove(userData);
            // With nothing selected, the done button and divider are hidden, and SEARCH_ONLY and
            // PICK fall back to the error view with reloads stopped.
            if (selectedUsers.isEmpty()) {
                doneButton.setVisibility(View.GONE);
                divider.setVisibility(View.INVISIBLE);
                if (listMode == UserListActivity.Action.SEARCH_ONLY || listMode == UserListActivity.Action.PICK) {
                    handleError(new UserSearchException(getContext().getResources().getString(StringResources.error_user_search_new),
                            ErrorType.ERROR_VIEW));
                    needsReload = false;
                }
            }

            // For contentTypes 21 and 22 the done button stays visible even with an empty
            // selection.
            if (contentType == 21 || contentType == 22) {
                doneButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void updateRecognizedUsers() throws Exception {
        // The strip is scrolled to the last index so the newest pick is in view. When the
        // selection is empty, the strip goes and the divider turns INVISIBLE, keeping its space,
        // while the done button is left as it was.
        if (selectedUsers != null && !selectedUsers.isEmpty()) {
            recognizedUserView.setUsersWithListener(selectedUsers, this);
            recognizedUserView.setVisibility(View.VISIBLE);
            recognizedUserView.scrollToPosition(selectedUsers.size() - 1);
            doneButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            recognizedUserView.setVisibility(View.GONE);
            divider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Implemented by the host and found in onAttach. It receives the live selectedUsers list.
     */
    public interface SelectionListener {
        void onSelectionChanged(ArrayList<UserData> users);
    }

    // Accessors used by the observers, scroll listeners and tasks of this screen.
    public static UserListActivity.Action getMode(UserSearchFragment fragment) {
        return fragment.listMode;
    }

    /**
     * getListMode and getMode return the same field.
     */
    public static UserListActivity.Action getListMode(UserSearchFragment fragment) {
        return fragment.listMode;
    }

    public static UserListAdapter getAdapter(UserSearchFragment fragment) {
        return fragment.userAdapter;
    }

    public static UserListAdapter getSearchAdapter(UserSearchFragment fragment) {
        return fragment.searchAdapter;
    }

    public static UserListAdapter getLoadMoreAdapter(UserSearchFragment fragment) {
        // Paging goes to the search adapter only while the search list exists and is visible;
        // otherwise it goes to the full-list adapter.
        return fragment.searchRecyclerView != null && fragment.searchRecyclerView.getVisibility() == View.VISIBLE
                ? fragment.searchAdapter : fragment.userAdapter;
    }

    public static SwipeRefreshLayout getSwipeLayout(UserSearchFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    /**
     * getRefreshLayout and getSwipeLayout return the same layout.
     */
    public static SwipeRefreshLayout getRefreshLayout(UserSearchFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    public static ArrayList<UserData> getUsers(UserSearchFragment fragment) {
        return fragment.userList;
    }

    /**
     * getUserList and getUsers share a field, and so do getFilteredUsers and getSearchResults.
     */
    public static ArrayList<UserData> getUserList(UserSearchFragment fragment) {
        return fragment.userList;
    }

    public static ArrayList<UserData> getSearchResults(UserSearchFragment fragment) {
        return fragment.searchUserList;
    }

    public static ArrayList<UserData> getFilteredUsers(UserSearchFragment fragment) {
        return fragment.searchUserList;
    }

    public static ArrayList<UserData> getSelectedUsers(UserSearchFragment fragment) {
        return fragment.selectedUsers;
    }

    public static ArrayList<Integer> getGroupIds(UserSearchFragment fragment) {
        return fragment.groupIds;
    }

    /**
     * Content types 21 and 22 pick one user, so users already picked are shown disabled (1).
     */
    public static int getSelectionType(UserSearchFragment fragment) {
        return fragment.contentType == 21 || fragment.contentType == 22 ? 1 : 0;
    }

    /**
     * Returns contentType itself.
     */
    public static int getPageSize(UserSearchFragment fragment) {
        return fragment.contentType;
    }

    public static String getSearchText(UserSearchFragment fragment) {
        return fragment.query;
    }

    /**
     * getPage and getOffset both read the search offset.
     */
    public static int getPage(UserSearchFragment fragment) {
        return fragment.searchOffset;
    }

    public static int getOffset(UserSearchFragment fragment) {
        return fragment.searchOffset;
    }

    /**
     * Moves the search to its next page.
     */
    public static void resetPage(UserSearchFragment fragment) {
        fragment.searchOffset++;
    }

    /**
     * getCurrentPage and incrementPage work on the full list's offset, not the search offset.
     */
    public static int getCurrentPage(UserSearchFragment fragment) {
        return fragment.userOffset;
    }

    public static void incrementPage(UserSearchFragment fragment) {
        fragment.userOffset++;
    }

    /**
     * A page has arrived: the paging spinner goes away.
     */
    public static void resetPaging(UserSearchFragment fragment) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the flag that gates reload.
     */
    public static void setLoadFinished(UserSearchFragment fragment, boolean finished) {
        fragment.needsReload = finished;
    }

    /**
     * storeResults and storeUsers both start selectUsers with the list they are given.
     */
    public static void storeResults(UserSearchFragment fragment, List<UserData> users) throws Exception {
        fragment.selectUsers(users);
    }

    public static void storeUsers(UserSearchFragment fragment, List<UserData> users) throws Exception {
        fragment.selectUsers(users);
    }

    /**
     * Returns the hint TextView that updateHint shows or hides.
     */
    public static TextView getEmptyView(UserSearchFragment fragment) {
        return fragment.tvHint;
    }

    /**
     * The next six accessors all return the same viewModel.
     */
    public static UserListViewModel getViewModel(UserSearchFragment fragment) {
        return fragment.viewModel;
    }

    public static UserListViewModel getUserListViewModel(UserSearchFragment fragment) {
        return fragment.viewModel;
    }

    public static UserListViewModel getUserListViewModelAlt(UserSearchFragment fragment) {
        return fragment.viewModel;
    }

    public static UserListViewModel getPagingViewModel(UserSearchFragment fragment) {
        return fragment.viewModel;
    }

    public static UserListViewModel getSearchViewModel(UserSearchFragment fragment) {
        return fragment.viewModel;
    }

    public static UserListViewModel getSearchViewModelAlt(UserSearchFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Forwards the state to handleLoadingState.
     */
    public static void handleLoadState(UserSearchFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.handleLoadingState(state);
    }

    /**
     * These seven log helpers all pass the throwable to the fragment's Log, whatever their names
     * say.
     */
    public static void logError(UserSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logUserListError(UserSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logLoadError(UserSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logUserDataError(UserSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logRefreshError(UserSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logSearchError(UserSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logFailure(UserSearchFragment fragment, Throwable e) {
        fragment.Log(e);
    }
}
