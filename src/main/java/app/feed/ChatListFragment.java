package app.feed;

import static android.app.Activity.RESULT_OK;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.chat.group.ShareViewModel;
import app.chat.handlers.ChatManager;
import app.chat.handlers.ChatListManager;
import app.helpers.AppUtils;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.ClickThrottle;
import app.util.AppSettings;
import chat.ui.ChatUserAdapter;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.users.activities.UserListActivity;
import com.cybenex.util.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat room list with a connection indicator, unread count and a user picker for new groups and
 * search.
 */
public class ChatListFragment extends BaseFragment<ShareViewModel> implements View.OnClickListener {

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView rvChatList;
    public ChatUserAdapter chatAdapter;
    public Toolbar toolbar;
    public LinearLayout llConnectionIndicator;
    public TextView mTxtConnectionText;


    public static ChatListFragment newInstance() {
        return new ChatListFragment();
    }

    @Override
    public void applyCustomStyles() {
        try {
            if (toolbar != null )
                ThemeUtils.initToolbarFromView(this, toolbar, getString(StringResources.messages));
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
        } catch (Exception e) {
            Log(e);
        }


    }
    public UserData selectedUser;

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_chatlist;
    }

    /**
     * Shows the loader only while the list is empty, so refreshes over existing rows keep them
     * visible.
     */
    public final void observeLoadingState() {
        ((ShareViewModel)viewModel).getLoadingLiveData().observe(this, loadingState -> {

            try {
                handleLoadingState(loadingState);
            } catch (Exception e) {
                Log(e);
            }
        });
    }
    public LocalBroadcastManager localBroadcastManager;

    public final void init() throws Exception {
        toolbar = view.findViewById(ViewIds.app_bar);
        ThemeUtils.initToolbarFromView(this, toolbar, getString(StringResources.messages));
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Registered here and unregistered in onDestroy, so a second init without onDestroy
        // registers it twice.
        localBroadcastManager.registerReceiver(userEditReceiver, new IntentFilter("extra_user_edit_action"));
        try
        {
            getActivity().invalidateOptionsMenu();
            toolbar.setOnMenuItemClickListener(item -> {

                int menuItemId = item.getItemId();

                // Same handling as onOptionsItemSelected; the toolbar delivers clicks here when it
                // owns the menu.
                if (menuItemId == ViewIds.action_create_group) {
                    Bundle args = new Bundle();
                    args.putString("extra_label", getString(StringResources.pick_user));
                    args.putString("extra_action", UserListActivity.Action.PICK.name());
                    // The picker allows up to 300 users.
                    args.putInt("extra_max_users", 300);
                    args.putInt("CONTENT_TYPE", 1);
                    args.putString("extra_from", ChatListFragment.class.getSimpleName());

                    UserListActivity.start(getActivity(), args);
                } else if (menuItemId == ViewIds.action_search) {
                    // Request code 203 must match the check in onActivityResult.
                    InternalShareActivity.startForResult(203, ChatListFragment.this);
                }
                return true;

            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        mSwipeRefreshLayout = view.findViewById(ViewIds.mSwipeRefreshLayout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try
                    {
                        // Pull to refresh only clears the spinner; no data is reloaded.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    catch (Exception e)
                    {
                        Utilities.Log(e);
                    }


                }
            });
        }

        mTxtConnectionText = view.findViewById(ViewIds.mTxtConnectionText);
        llConnectionIndicator = view.findViewById(ViewIds.llConnectionIndicator);
        rvChatList = (RecyclerView) view.findViewById(ViewIds.rvChatList);
        chatAdapter = new ChatUserAdapter();
        rvChatList.setAdapter(chatAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        rvChatList.setLayoutManager(linearLayoutManager);
        rvChatList.addOnScrollListener(createScrollListener(linearLayoutManager));
        observeChatUpdates();
        observeLoadingState();
        observeConnectionStatus();
        observeUserEdits();
        observeFeedUpdates();
        // The observers run in this order, after the adapter is attached, so their first updates
        // find a ready list.
        subscribeChatCount();

    }
    public final void observeFeedUpdates() {
        ((ShareViewModel) viewModel).getSuccessLiveData().observe(this, permissionStatus -> {
            // Only a success redraws the list; a false value does nothing.
            if (Boolean.TRUE.equals(permissionStatus))
            {
                    chatAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Upstream runs on the io thread and results arrive on the main thread; an error becomes an
     * unread count of 0.
     */
    public final void subscribeChatCount() {
        ((ShareViewModel)viewModel)
                .getUnreadCount()
                .onErrorReturnItem(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SwipeEnabledObserver(this));
    }

    public final EndlessScrollListener createScrollListener(LinearLayoutManager linearLayoutManager) {
        return new SwipeRefreshScrollListener(this,linearLayoutManager);
    }

    public final void observeChatUpdates() {
        ((ShareViewModel)viewModel).getMessageLiveData().observe(this, roomList -> {

            chatAdapter.submitList(roomList);
            try {
                hideEmptyState();
            } catch (Exception e) {
                Log(e);
            }
        });
    }

    /**
     * When set, an empty room list starts one more refresh before the empty state is shown.
     */
    public boolean pendingRefresh;
    public final void observeUserEdits()
    {
        ((ShareViewModel)viewModel).getRoomListLiveData().observe(this, roomList -> {

            try
            {
                // A non-empty list is the room of the picked user, whose chat opens; an empty or
                // null list either refreshes or shows the empty state.
                if (roomList != null && !roomList.isEmpty())
                {
                    new RoomListObserver(this).onChanged(roomList);

                }
                else
                {
                    if (pendingRefresh)
                    {
                        new RefreshListener(this).onRefresh();
                        // Cleared right after use so a second empty result shows the empty state
                        // instead of refreshing forever.
                        pendingRefresh = false;
                    }
                    else
                    {
                        showEmptyState(getString(com.cybenex.R.string.no_conversations_title),getString(com.cybenex.R.string.no_conversations_subhead),getString(com.cybenex.R.string.action_refresh),this);
                    }
                }

            }
            catch (Exception ignored) { }
        });
    }

    public final void handleLoadingState(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState) {
            case LOADING:

                if (chatAdapter.getCurrentList() == null || chatAdapter.getCurrentList().isEmpty()) {
                    showLoader();
                }

                break;
            case LOADING_COMPLETED:
                hideLoader();
                break;
        }
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void onPermissionGranted(int permissionCode) {

    }
    public void hideConnectionIndicator() {
        llConnectionIndicator.setVisibility(View.GONE);
    }


    /**
     * The text is set from a string resource id, not a literal.
     */
    public void showReconnecting() {
        Utilities.e("ChatFragment", "socketReconnecting");
        mTxtConnectionText.setText(StringResources.reconnecting);
        llConnectionIndicator.setVisibility(View.VISIBLE);
    }

    public BroadcastReceiver socketStatusReceiver = new SocketEventReceiver(this );

    public final void observeConnectionStatus() {
        // The chat manager posts its errors here (such as an empty chat list answer, which asks
        // the user to search people); they go to the fragment's error view.
        ChatListManager.getInstance().getErrorLiveData().observe(this, status -> {
            try {
                handleError(status);
            } catch (Exception e) {
                Log(e);
            }

        });

    }

    public final BroadcastReceiver userEditReceiver = new UserEditReceiver(this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden )
        {
            try {
                // Rebuilds the menu when the fragment becomes visible again and its toolbar menu
                // is missing or has no visible items.
                if (getActivity() != null && toolbar != null && (toolbar.getMenu() == null || (toolbar.getMenu() != null && !toolbar.getMenu().hasVisibleItems())) )
                {
                    try {
                        getActivity().invalidateOptionsMenu();
                        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
                    } catch (Exception e) {
                        Log(e);
                    }
                }
            } catch (Exception e) {
                Log(e);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the search picker (203) with data is handled.
        if (resultCode == RESULT_OK && requestCode == 203 && data != null)
        {
            try {
                selectedUser = data.getParcelableExtra("extra_user");
                if (selectedUser != null )
                {
                    // An existing room is looked up locally; without a room id the server is asked
                    // for one through the view model.
                    if (!TextUtils.isEmpty(selectedUser.getRoomId()))
                    {
                        ChatManager.getInstance()
                                .findMessage(getActivity(), selectedUser.getRoomId())
                                .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MessageSubscriber(this));
                    }
                    else
                    {
                        ((ShareViewModel)viewModel).emitGetRoom(buildUserJson(selectedUser));
                    }
                }
            } catch (Exception e) {
                Log(e);
            }

        }
    }

    /**
     * Builds {"userId":[id]}; the id is wrapped in an array even for a single user.
     */
    public final JSONObject buildUserJson(UserData user) throws Exception {
        JSONObject payload = new JSONObject();
        JSONArray userIdArray = new JSONArray();
        userIdArray.put(user.getId());

        payload.put("userId", userIdArray);
        return payload;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        try {

            if (toolbar != null) {

                // Cleared before inflating so repeated calls do not add duplicate items.
                if (toolbar.getMenu() != null)
                    toolbar.getMenu().clear();
                toolbar.inflateMenu(MenuResources.menu_chat_list);

                if (toolbar.getMenu() != null)
                    tintMenuIcons(toolbar.getMenu());

            }


        } catch (Exception e) {
            Log(e);
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView( inflater, container, savedInstanceState);

        try {
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(socketStatusReceiver, new IntentFilter("action_status_socket_connection"));
            init();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The throttle stops rapid taps from opening the same screen twice.
        ClickThrottle.getInstance().runThrottled(() -> {
            int menuItemId = item.getItemId();

            if (menuItemId == ViewIds.action_create_group) {
                Bundle args = new Bundle();
                args.putString("extra_label", getString(StringResources.pick_user));
                args.putString("extra_action", UserListActivity.Action.PICK.name());
                args.putInt("extra_max_users", 300);
                args.putInt("CONTENT_TYPE", 1);
                args.putString("extra_from", ChatListFragment.class.getSimpleName());

                UserListActivity.start(getActivity(), args);



            } else if (menuItemId == ViewIds.action_search) {
                InternalShareActivity.startForResult(203, ChatListFragment.this);

            }
        });
        // Returns the base result at once; the throttled action may run later.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Paired with the registration in onCreateView. Registering in each onCreateView but
        // releasing only on detach can leave more than one registration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(socketStatusReceiver);
    }

    @Override
    public void onDestroy() {
        try {
            // Null when init failed before creating the manager.
            if (localBroadcastManager != null)
                localBroadcastManager.unregisterReceiver(userEditReceiver);

        }
        catch (Exception e)
        {
            Log(e);
        }

        super.onDestroy();
    }

    @Override
    public void reload() {

    }

    @Override
    public Class<ShareViewModel> getViewModelClass() {
        return ShareViewModel.class;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    // Accessors used by the observers, receivers and listeners of this screen.
    public static RecyclerView getChatList(ChatListFragment fragment) {
        return fragment.rvChatList;
    }

    public static ChatUserAdapter getChatAdapter(ChatListFragment fragment) {
        return fragment.chatAdapter;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(ChatListFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    public static UserData getSelectedUser(ChatListFragment fragment) {
        return fragment.selectedUser;
    }

    public static JSONObject buildUserPayload(ChatListFragment fragment, UserData user) throws Exception {
        return fragment.buildUserJson(user);
    }

    public static boolean isPendingRefresh(ChatListFragment fragment) {
        return fragment.pendingRefresh;
    }

    public static void setPendingRefresh(ChatListFragment fragment, boolean pending) {
        fragment.pendingRefresh = pending;
    }

    public static void refreshChats(ChatListFragment fragment) {
        if (fragment.chatAdapter != null) {
            fragment.chatAdapter.notifyDataSetChanged();
        }
    }

    public static ShareViewModel getUserViewModel(ChatListFragment fragment) {
        return fragment.viewModel;
    }

    public static ShareViewModel getChatViewModel(ChatListFragment fragment) {
        return fragment.viewModel;
    }

    public static ShareViewModel getListViewModel(ChatListFragment fragment) {
        return fragment.viewModel;
    }

    public static void logLoadError(ChatListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logChatError(ChatListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logEditError(ChatListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logSocketError(ChatListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logUserError(ChatListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logError(ChatListFragment fragment, Throwable e) {
        fragment.Log(e);
    }
}
