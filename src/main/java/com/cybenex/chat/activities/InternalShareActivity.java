/*
 * Lets the user choose conversations and people and sends an InternalShare to each of them, or, in
 * pick mode, returns one tapped person. onCreate picks the mode from the intent, clears the static
 * selection state, registers observers for conversations, search results, rooms, status and
 * errors, and starts loading. Chosen conversations pass from the SelectionTracker through
 * InternalShareSelectionListener into SelectedConversations, which updates the static list and
 * name map and redraws the send bar through refreshSelection. Search text is debounced on handler.
 * send either asks the server for the chosen people's rooms or shares at once. Callbacks reach
 * state through the static accessors at the end.
 */
package com.cybenex.chat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.InternalShare;
import com.cybenex.chat.new_models.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.ui.BaseActivity;
import app.chat.callbacks.InternalShareHideAnimationListener;
import app.chat.callbacks.InternalShareSearchCloseListener;
import app.chat.callbacks.InternalShareSelectionListener;
import app.chat.callbacks.InternalShareSendTask;
import app.chat.callbacks.InternalShareShowAnimationListener;
import app.chat.callbacks.PermissionErrorObserver;
import app.chat.callbacks.ShareCountSubscriber;
import app.chat.callbacks.ShareErrorObserver;
import app.chat.callbacks.ShareMessagesObserver;
import app.chat.callbacks.ShareRoomsObserver;
import app.chat.callbacks.ShareScrollListener;
import app.chat.callbacks.ShareStatusObserver;
import app.chat.callbacks.ShareTitleRunnable;
import app.chat.callbacks.ShareUserListObserver;
import app.chat.callbacks.ShareUserLookupObserver;
import app.chat.group.ShareViewModel;
import app.chat.handlers.ChatManager;
import app.resources2.AnimResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import chat.ui.ChatUserAdapter;
import feed.adapter2.UserListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks chats to share into. Opened with an {@link InternalShare} (a post, a profile, ...) it
 * lists the local conversations and a people search; the chosen conversations and people get the
 * shared item when the send button is pressed. Opened for a result without one (the chat list's
 * search) a tap on a person returns that person as "extra_user".
 */
public class InternalShareActivity extends BaseActivity<ShareViewModel> implements UserListAdapter.UserActionListener {

    /**
     * start writes this key and onCreate reads it. Its absence is what switches on pick mode.
     */
    public static final String EXTRA_INTERNAL_SHARE = "extra_internal_share";

    /** Conversations chosen on this screen; the rooms of people found by search are added later. */
    public static final ArrayList<Message> selectedMessages = new ArrayList<>();
    /** The conversations the shared item goes to once the rooms of chosen people are known. */
    public static final ArrayList<Message> sharedMessages = selectedMessages;
    /** Room id to display name of the chosen conversations. */
    public static final HashMap<String, String> selectedNames = new HashMap<>();
    /** Room id to display name of the people chosen in the search. */
    public static final HashMap<String, String> selectedRecipients = new HashMap<>();

    public InternalShare internalShare;
    /**
     * True when no InternalShare was passed, as with startForResult and openForResult.
     */
    public boolean pickMode;
    public SearchView searchView;
    public RecyclerView rvChatList;
    public RecyclerView rvUserList;
    public View emptyView;
    public View progressView;
    public View shareLayout;
    public TextView tvSelected;
    public View fbSend;
    public ChatUserAdapter adapter;
    public UserListAdapter userAdapter;
    public ArrayList<UserData> userList = new ArrayList<>();
    /**
     * Built only in share mode; it stays null in pick mode.
     */
    public SelectionTracker<Message> selectionTracker;
    public SelectedConversations selectedConversations = new SelectedConversations();
    /**
     * Uses the looper of the thread that builds the activity, the main thread, so posted tasks may
     * touch views.
     */
    public final Handler handler = new Handler();
    /**
     * Trimmed text of the last query change. It is set to "" rather than null when SearchView
     * passes null.
     */
    public String searchText = "";
    public long lastInputTime;
    /**
     * In milliseconds: a query change waits this long before its task runs.
     */
    public long inputDelay = 1000L;
    /**
     * Paging counter for the people search, read and advanced only through the accessors.
     */
    public int page;

    public static void start(Activity activity, InternalShare internalShare) {
        Intent intent = new Intent(activity, InternalShareActivity.class);
        intent.putExtra(EXTRA_INTERNAL_SHARE, internalShare);
        activity.startActivity(intent);
    }

    public static void startForResult(int requestCode, Fragment fragment) {
        // No extra is added, so the opened screen runs in pick mode and answers with extra_user.
        fragment.startActivityForResult(new Intent(fragment.getContext(), InternalShareActivity.class), requestCode);
    }

    public static void openForResult(int requestCode, Fragment fragment) {
        startForResult(requestCode, fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the mode is fixed before the base class sets up.
        internalShare = getIntent().getParcelableExtra(EXTRA_INTERNAL_SHARE);
        pickMode = internalShare == null;
        // Cleared before anything else so that choices from an earlier share never carry over.
        selectedMessages.clear();
        selectedNames.clear();
        selectedRecipients.clear();
        super.onCreate(savedInstanceState);
        try {
            initViews();
            // Posted rather than run, so the title is set after onCreate and the base setup have
            // finished.
            handler.post(new ShareTitleRunnable(this));
            viewModel.getMessageLiveData().observe(this, new ShareMessagesObserver(this));
            viewModel.getUserListLiveData().observe(this, new ShareUserListObserver(this));
            viewModel.getRoomListLiveData().observe(this, new ShareRoomsObserver(this));
            viewModel.getMessageStatus().observe(this, new ShareStatusObserver(this));
            viewModel.getErrorLiveData().observe(this, new ShareErrorObserver(this));
            viewModel.getSuccessLiveData().observe(this, new PermissionErrorObserver(this));
            fetchData();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void initViews() {
        searchView = findViewById(ViewIds.searchView);
        rvChatList = findViewById(ViewIds.rvChatList);
        rvUserList = findViewById(ViewIds.rvUserList);
        emptyView = findViewById(ViewIds.emptyText);
        progressView = findViewById(ViewIds.llProgressContainer);
        shareLayout = findViewById(ViewIds.llInternalShare);
        tvSelected = findViewById(ViewIds.tvMessage);
        fbSend = findViewById(ViewIds.fbSend);

        rvChatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatUserAdapter();
        rvChatList.setAdapter(adapter);
        if (!pickMode) {
            // Message keys use parcelable storage, which lets the selection be saved with the
            // activity state.
            selectionTracker = new SelectionTracker.Builder<>("Share_Selection", rvChatList,
                    new ChatUserAdapter.ChatUserKeyProvider(adapter), new ChatUserAdapter.ChatUserTouchProvider(rvChatList),
                    StorageStrategy.createParcelableStorage(Message.class)).build();
            adapter.setSelectionTracker(selectionTracker);
            selectionTracker.addObserver(new InternalShareSelectionListener(this));
        }

        LinearLayoutManager userLayoutManager = new LinearLayoutManager(this);
        rvUserList.setLayoutManager(userLayoutManager);
        // The last argument is true only in share mode; the user list gets the toolbar colours.
        userAdapter = new UserListAdapter(this, userList, getToolbarBgColor(), getToolbarFgColor(), false, !pickMode);
        rvUserList.setAdapter(userAdapter);
        rvUserList.addOnScrollListener(new ShareScrollListener(this, userLayoutManager));
        // Hidden until a non-empty query is typed.
        rvUserList.setVisibility(View.GONE);

        searchView.setOnCloseListener(new InternalShareSearchCloseListener(this));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default, because searching is
                // driven by text changes alone.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onSearchTextChanged(newText);
                return true;
            }
        });
        fbSend.setOnClickListener(this);
        // Hidden until something is chosen; refreshSelection slides it in and out.
        shareLayout.setVisibility(View.GONE);
    }

    /** Typing waits for a pause of inputDelay before searching; an empty query shows the chats. */
    public final void onSearchTextChanged(String text) {
        // For example, "  ann " becomes "ann". Only spaces become "" and send the screen back to
        // the conversation list.
        searchText = text == null ? "" : text.trim();
        lastInputTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(searchText)) {
            // An empty query hides the people list but does not remove tasks already posted.
            rvUserList.setVisibility(View.GONE);
            rvChatList.setVisibility(View.VISIBLE);
        } else {
            rvChatList.setVisibility(View.GONE);
            // Each change queues its own task. Typing "a" at 0 ms and "ab" at 300 ms queues tasks
            // due at 1000 and 1300 ms, with lastInputTime left at 300.
            handler.postDelayed(new InternalShareSendTask(this), inputDelay);
        }
    }

    @Override
    public void fetchData() {
        // Stays shown until hideProgress runs through loadMessages or showResults.
        progressView.setVisibility(View.VISIBLE);
        // The count is computed on the io scheduler and delivered to ShareCountSubscriber on the
        // main thread.
        viewModel.getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareCountSubscriber(this));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the send button is handled here; every click still goes to super first.
        if (view == fbSend) {
            send();
        }
    }

    /**
     * People chosen in the search first get their rooms from the server (ShareRoomsObserver then
     * shares to those rooms and to the chosen conversations); with none, the chosen conversations
     * get the item at once.
     */
    public final void send() {
        try {
            ArrayList<UserData> users = viewModel.getSelectedUserList();
            if (!users.isEmpty()) {
                JSONArray ids = new JSONArray();
                for (UserData user : users) {
                    // People with ids 5 and 9 give the request {"userId":[5,9]}.
                    ids.put(user.getId());
                }
                JSONObject request = new JSONObject();
                request.put("userId", ids);
                viewModel.emitGetRoom(request);
            } else {
                // With no chosen people and no chosen conversations, this loop sends nothing.
                for (Message message : sharedMessages) {
                    viewModel.shareMessage(internalShare, message);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onUserSelected(int pos, UserData data) {
        // Selecting a person follows the same path as tapping one.
        onUserClicked(pos, data);
    }

    @Override
    public void onUserClicked(int pos, UserData data) {
        if (pickMode) {
            // Pick mode returns the tapped person at once and closes; no sharing happens.
            Intent intent = new Intent();
            intent.putExtra("extra_user", data);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // In share mode the last local message of the person's room is looked up on the io
            // scheduler, then given to ShareUserLookupObserver with the person on the main thread.
            ChatManager.getInstance().findLastMessage(this, data.getRoomId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShareUserLookupObserver(this, data));
        }
    }

    /** Shows or hides the send bar and lists the chosen names in it. */
    public final void refreshSelection() {
        // Conversations come before people. Within each group the order is the HashMap's, not the
        // order of choosing.
        ArrayList<String> names = new ArrayList<>(selectedNames.values());
        names.addAll(selectedRecipients.values());
        // Visibility is read before any animation starts, so a bar that is already shown only gets
        // new text, and a hidden bar with no names is left alone.
        boolean visible = shareLayout.getVisibility() == View.VISIBLE;
        if (!names.isEmpty()) {
            // For example, a conversation "Ann Lee" and a person "Bo" read "Ann Lee, Bo".
            tvSelected.setText(TextUtils.join(", ", names));
            if (!visible) {
                Animation animation = AnimationUtils.loadAnimation(this, AnimResources.slide_up);
                animation.setAnimationListener(new InternalShareShowAnimationListener(this));
                shareLayout.startAnimation(animation);
            }
        } else if (visible) {
            Animation animation = AnimationUtils.loadAnimation(this, AnimResources.slide_down);
            animation.setAnimationListener(new InternalShareHideAnimationListener(this));
            shareLayout.startAnimation(animation);
        }
    }

    public void showError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public void onDestroy() {
        // Drops queued search tasks and the title runnable, so none of them runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Class<ShareViewModel> getViewModelClass() {
        return ShareViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_internal_share;
    }

    @Override
    public boolean isLoaded() {
        // Counts as loaded once at least one conversation is listed.
        return adapter.getItemCount() > 0;
    }

    @Override
    public void reload() {
        fetchData();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void setContentVisible(boolean visible) {
    }

    /** The conversations chosen on this screen, keyed by room. */
    public class SelectedConversations {
        /**
         * Matches on room id, so a different Message object for the same room counts as selected.
         */
        public boolean isConversationSelected(Message message) {
            for (Message selected : selectedMessages) {
                if (TextUtils.equals(selected.getRoomId(), message.getRoomId())) {
                    return true;
                }
            }
            return false;
        }

        public void addConversation(Message message) {
            // There is no duplicate check: adding the same room twice adds two list entries, while
            // the name map keeps one key.
            selectedMessages.add(message);
            // An empty room name falls back to the first and last name, for example "Ann" and
            // "Lee" give "Ann Lee".
            selectedNames.put(message.getRoomId(), TextUtils.isEmpty(message.getRoomName())
                    ? message.getFirstName() + " " + message.getLastName() : message.getRoomName());
            refreshSelection();
        }

        public void removeConversation(Message message) {
            // Walks backwards so a removal does not shift entries not yet visited, and every entry
            // for the room is removed.
            for (int i = selectedMessages.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(selectedMessages.get(i).getRoomId(), message.getRoomId())) {
                    selectedMessages.remove(i);
                }
            }
            // Removing a room that was never chosen changes nothing but still redraws the bar.
            selectedNames.remove(message.getRoomId());
            refreshSelection();
        }
    }

    //region accessors used by the callbacks
    public static HashMap<String, String> getSelectedNames() {
        return selectedNames;
    }

    public static HashMap<String, String> getSelectedRecipients() {
        return selectedRecipients;
    }

    public static SelectedConversations getSelectedConversations(InternalShareActivity activity) {
        return activity.selectedConversations;
    }

    public static void updateSelection(InternalShareActivity activity) {
        activity.refreshSelection();
    }

    public static void refreshRecipients(InternalShareActivity activity) {
        // Besides the send bar, redraws the people rows so their display follows the changed
        // recipients.
        activity.refreshSelection();
        activity.userAdapter.notifyDataSetChanged();
    }

    public static View getShareLayout(InternalShareActivity activity) {
        return activity.shareLayout;
    }

    public static ChatUserAdapter getAdapter(InternalShareActivity activity) {
        return activity.adapter;
    }

    public static UserListAdapter getUserAdapter(InternalShareActivity activity) {
        return activity.userAdapter;
    }

    public static ArrayList<UserData> getUserList(InternalShareActivity activity) {
        return activity.userList;
    }

    public static View getUserListView(InternalShareActivity activity) {
        return activity.rvUserList;
    }

    public static View getResultsView(InternalShareActivity activity) {
        return activity.rvChatList;
    }

    public static View getEmptyView(InternalShareActivity activity) {
        return activity.emptyView;
    }

    public static boolean isMessageListEmpty(InternalShareActivity activity) {
        // Counts conversations only; the people search list is not considered.
        return activity.adapter.getItemCount() == 0;
    }

    /** The local conversations are in: the list replaces the loading state. */
    public static void loadMessages(InternalShareActivity activity) {
        hideProgress(activity);
        // The conversation list reappears only when no search is active, so late results do not
        // cover the search.
        if (TextUtils.isEmpty(activity.searchText)) {
            activity.rvChatList.setVisibility(View.VISIBLE);
        }
    }

    public static void showResults(InternalShareActivity activity) {
        hideProgress(activity);
        // hideEmptyState comes from the base class.
        activity.hideEmptyState();
    }

    public static void hideProgress(InternalShareActivity activity) {
        activity.progressView.setVisibility(View.GONE);
    }

    public static void setScreenTitle(InternalShareActivity activity, String title) {
        activity.setToolbarTitleWithBack(title);
    }

    public static ShareViewModel getViewModel(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForSelect(InternalShareActivity activity) {
        // All the viewModelFor accessors return the same view model; only their names differ.
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForDeselect(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForRoomName(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForReceiverId(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForFirstName(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForLastName(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForRoomShare(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForPendingShare(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForPaging(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForPageCheck(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static ShareViewModel viewModelForListCheck(InternalShareActivity activity) {
        return activity.viewModel;
    }

    public static InternalShare getShareSource(InternalShareActivity activity) {
        return activity.internalShare;
    }

    public static String getShareText(InternalShareActivity activity) {
        // Needs share mode: in pick mode internalShare is null and this call fails.
        return activity.internalShare.getShareUrl();
    }

    public static String getSearchText(InternalShareActivity activity) {
        return activity.searchText;
    }

    public static String getSearchQuery(InternalShareActivity activity) {
        // Returns the same trimmed text as getSearchText.
        return activity.searchText;
    }

    public static long getLastInputTime(InternalShareActivity activity) {
        return activity.lastInputTime;
    }

    public static long getInputDelay(InternalShareActivity activity) {
        return activity.inputDelay;
    }

    public static int getPage(InternalShareActivity activity) {
        return activity.page;
    }

    public static void setPage(InternalShareActivity activity, int page) {
        activity.page = page;
    }

    public static void incrementPage(InternalShareActivity activity) {
        // Advances the paging counter by one, for example from 0 to 1 after the first page.
        activity.page++;
    }

    public static void handleShareError(InternalShareActivity activity, Exception e) {
        // All the handle and log accessors below only pass the error to Log.
        activity.Log(e);
    }

    public static void handleLookupError(InternalShareActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void handleListError(InternalShareActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logSelectionError(InternalShareActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logSearchError(InternalShareActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logSearchResultError(InternalShareActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logSearchStreamError(InternalShareActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logShareStatusError(InternalShareActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logPermissionError(InternalShareActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logMessagesError(InternalShareActivity activity, Exception e) {
        activity.Log(e);
    }
    //endregion
}
