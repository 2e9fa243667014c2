/*
 * Shows one group chat's image, name and participant list, and lets the user act on the group
 * through a yes/no dialog. The room id comes from the Message passed in the intent; fetchData asks
 * the GroupViewModel for the group, and the observers registered in onCreate call back through the
 * static accessors at the end of the class, for example setGroupDetails to render the result. The
 * fields groupDetails, owner, actionType and selectedParticipant are written here and read by the
 * dialog and menu listeners, so a confirmed action uses whatever those fields hold when the button
 * is pressed.
 */
package com.cybenex.chat.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.chat.new_models.Message;
import com.cybenex.dashboard.activities.DashboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.base.ui.BaseActivity;
import app.chat.callbacks.GroupDeleteObserver;
import app.chat.callbacks.GroupDetailsCancelListener;
import app.chat.callbacks.GroupDetailsErrorObserver;
import app.chat.callbacks.GroupDetailsMenuListener;
import app.chat.callbacks.GroupDetailsObserver;
import app.chat.callbacks.GroupDetailsRefreshObserver;
import app.chat.callbacks.GroupDetailsSaveClickListener;
import app.chat.callbacks.GroupDetailsImageTarget;
import app.chat.callbacks.GroupLeaveObserver;
import app.chat.callbacks.GroupPermissionErrorObserver;
import app.chat.group.GroupViewModel;
import app.interactions.callbacks2.ItemActionListener;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.ClickThrottle;
import app.util.AppSettings;
import chat.ui.ParticipantListAdapter;

/**
 * Group chat details: image, name and participants of the group opened from a chat. The owner
 * can edit the group, remove a participant (long press) and delete the group; anyone else can
 * leave it. Every change is confirmed in a dialog first.
 */
public class GroupDetailsActivity extends BaseActivity<GroupViewModel> implements ItemActionListener {

    /** Remove the chosen participant. */
    public static final int ACTION_REMOVE = 0;
    /** Delete (owner) or leave (participant) the group. */
    public static final int ACTION_EXIT = 1;

    /**
     * Gives the room id to fetch. It is null when the intent lacks the extra, and then fetchData
     * requests nothing.
     */
    public Message message;
    /**
     * Stays null until the first group is shown. isLoaded, onClick and both JSON builders depend
     * on it.
     */
    public GroupDetails groupDetails;
    /**
     * Within this class only setOwner writes it. showGroupDetails and onCreateOptionsMenu read it,
     * so it must be set before the group is rendered for the exit label and the edit item to
     * match.
     */
    public boolean owner;
    /**
     * Holds ACTION_REMOVE or ACTION_EXIT. It is written just before each dialog opens and read
     * back through getActionType.
     */
    public int actionType;
    /**
     * Set only by onItemRemoved. buildParticipantJson reads it, so it must be non-null whenever a
     * removal is confirmed.
     */
    public UserData selectedParticipant;

    public ImageView ivGroup;
    public ProgressBar imageProgress;
    public TextView tvName;
    public TextView tvParticipants;
    public TextView tvExitGroup;
    public RecyclerView rvParticipants;
    /**
     * The adapter holds this same list instance, so showGroupDetails refills it in place instead
     * of replacing it.
     */
    public ArrayList<UserData> participants = new ArrayList<>();
    public ParticipantListAdapter adapter;
    /**
     * Holds the confirm dialog. Each showConfirmDialog call replaces it, and the yes/no listeners
     * reach it through getProgressDialog.
     */
    public Dialog progressDialog;
    public Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the room id is already present when the base class sets
        // up.
        message = getIntent().getParcelableExtra("extra_para_message");
        super.onCreate(savedInstanceState);
        try {
            initViews();
            // Each observer gets this activity. Registering them all before fetchData means the
            // first response already has a receiver.
            viewModel.getGroupInfoData().observe(this, new GroupDetailsObserver(this));
            viewModel.getGroupUpdateData().observe(this, new GroupDetailsRefreshObserver(this));
            viewModel.getGroupDeleteData().observe(this, new GroupDeleteObserver(this));
            viewModel.getGroupLeaveData().observe(this, new GroupLeaveObserver(this));
            viewModel.getParticipantStatus().observe(this, new GroupPermissionErrorObserver(this));
            viewModel.getError().observe(this, new GroupDetailsErrorObserver(this));
            fetchData();
        } catch (Exception e) {
            // A setup failure is only logged, and the screen stays open with whatever was
            // initialised.
            Log(e);
        }
    }

    public final void initViews() {
        setToolbarTitleWithBack(getString(StringResources.group_info));
        ivGroup = findViewById(ViewIds.ivGroup);
        imageProgress = findViewById(ViewIds.progress);
        tvName = findViewById(ViewIds.tvName);
        tvParticipants = findViewById(ViewIds.tvParticipants);
        tvExitGroup = findViewById(ViewIds.tvExitGroup);
        rvParticipants = findViewById(ViewIds.rvParticipants);
        rvParticipants.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParticipantListAdapter(participants);
        adapter.setClickListener(this);
        rvParticipants.setAdapter(adapter);
        // The exit label sends its clicks to onClick through this activity.
        tvExitGroup.setOnClickListener(this);
    }

    @Override
    public void fetchData() {
        // Without a message, no request is made and the loader stays hidden.
        if (message != null) {
            showLoading();
            viewModel.requestGroupInfo(message.getRoomId());
        }
    }

    @Override
    public void loadData() {
    }

    public final void showLoading() {
        // The inherited progressBar is checked for null before use; dismissLoading is its
        // counterpart.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks are ignored until a group has loaded, so an exit never targets an unknown room.
        if (view == tvExitGroup && groupDetails != null) {
            actionType = ACTION_EXIT;
            showConfirmDialog(getString(owner ? StringResources.delete_group_confirmation : StringResources.leave_group_confirmation));
        }
    }

    /** Long press on a participant: the owner may remove anyone but himself. */
    @Override
    public void onItemRemoved(int index) {
        // The range check runs before get: with three participants, index 3 or -1 is rejected. The
        // id check keeps the owner from removing himself.
        if (owner && index >= 0 && index < participants.size() && participants.get(index).getId() != AppSettings.getUserId()) {
            selectedParticipant = participants.get(index);
            actionType = ACTION_REMOVE;
            // The prompt joins the remove text, a space, the first name and "?", for example the
            // remove text then " Ann?".
            showConfirmDialog(getString(StringResources.remove) + " " + selectedParticipant.getFirstName() + "?");
        }
    }

    @Override
    public void onItemSelected(int index) {
    }

    public final void showConfirmDialog(String text) {
        // A new dialog is built on every call; the previous one is only dropped from the field,
        // not dismissed here.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(LayoutIds.dialog_chat_confirm);
        ((TextView) progressDialog.findViewById(ViewIds.tvMessage)).setText(text);
        // Both buttons get this activity. The chosen action comes from actionType and
        // selectedParticipant as they stand when the button is pressed.
        progressDialog.findViewById(ViewIds.btnYes).setOnClickListener(new GroupDetailsSaveClickListener(this));
        progressDialog.findViewById(ViewIds.btnNO).setOnClickListener(new GroupDetailsCancelListener(this));
        progressDialog.show();
    }

    /** Shows the group, stores it and offers the edit menu to the owner. */
    public final void showGroupDetails(GroupDetails details) {
        groupDetails = details;
        tvName.setText(details.getGroupName());
        // Cleared first so a refresh never duplicates rows. A missing participant list leaves it
        // empty.
        participants.clear();
        if (details.getParticipants() != null) {
            participants.addAll(details.getParticipants());
        }
        // The count comes from the refilled list, so four participants format with 4 and a missing
        // list with 0.
        tvParticipants.setText(getString(StringResources.number_participant, participants.size()));
        // The label reflects owner as it is at this moment.
        tvExitGroup.setText(owner ? StringResources.delete_gruop : StringResources.leave_group);
        adapter.notifyDataSetChanged();
        // The spinner stays visible while Glide loads the bitmap into GroupDetailsImageTarget.
        // With no URL the spinner hides and ivGroup keeps whatever it showed before.
        if (!TextUtils.isEmpty(details.getImageUrl())) {
            imageProgress.setVisibility(View.VISIBLE);
            Glide.with(this).asBitmap().load(details.getImageUrl()).into(new GroupDetailsImageTarget(this));
        } else {
            imageProgress.setVisibility(View.GONE);
        }
        // Makes onCreateOptionsMenu run again, so the edit item follows the current owner value.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_group_edit, menu);
        this.menu = menu;
        MenuItem edit = menu.findItem(ViewIds.action_edit_group);
        // Guarded so that a menu resource without the edit item does not fail.
        if (edit != null) {
            edit.setVisible(owner);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, home included, goes through the throttle to GroupDetailsMenuListener.
        // Returning true reports it as handled here.
        ClickThrottle.getInstance().runThrottled(new GroupDetailsMenuListener(this, item));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 201 with a data intent is acted on.
        if (resultCode == RESULT_OK && requestCode == 201 && data != null) {
            GroupDetails details = data.getParcelableExtra("extra_group_info");
            if (details != null) {
                // The new group name goes back to the caller as GROUP_NAME. The refetch below
                // happens even when no details came back.
                Intent result = new Intent();
                result.putExtra("GROUP_NAME", details.getGroupName());
                setResult(RESULT_OK, result);
            }
            fetchData();
        }
    }

    public final JSONObject buildGroupJson() throws Exception {
        // Requires groupDetails to be set; both confirm paths only open once it is.
        return viewModel.buildRoomIdJson(groupDetails.getRoomId());
    }

    public final JSONObject buildParticipantJson() throws Exception {
        // The result is the room-id JSON plus "participants" holding a single id, for example
        // [42]. A null groupDetails or selectedParticipant makes this throw.
        JSONObject root = viewModel.buildRoomIdJson(groupDetails.getRoomId());
        JSONArray users = new JSONArray();
        users.put(selectedParticipant.getId());
        root.put("participants", users);
        return root;
    }

    @Override
    public Class<GroupViewModel> getViewModelClass() {
        return GroupViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_group_details;
    }

    @Override
    public boolean isLoaded() {
        // Counts as loaded once any group has been stored, even one with no participants.
        return groupDetails != null;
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

    //region accessors used by the callbacks
    public static GroupDetails getGroupDetails(GroupDetailsActivity activity) {
        return activity.groupDetails;
    }

    /**
     * Renders as well as stores; updateViews does the same.
     */
    public static void setGroupDetails(GroupDetailsActivity activity, GroupDetails details) {
        activity.showGroupDetails(details);
    }

    public static void bindDetails(GroupDetailsActivity activity, GroupDetails details) {
        // Stores the group without touching any view.
        activity.groupDetails = details;
    }

    public static void updateViews(GroupDetailsActivity activity, GroupDetails details) {
        activity.showGroupDetails(details);
    }

    public static void setOwner(GroupDetailsActivity activity, boolean owner) {
        activity.owner = owner;
    }

    public static boolean isOwner(GroupDetailsActivity activity) {
        return activity.owner;
    }

    public static int getActionType(GroupDetailsActivity activity) {
        return activity.actionType;
    }

    public static View getImageProgress(GroupDetailsActivity activity) {
        return activity.imageProgress;
    }

    public static ImageView getGroupImage(GroupDetailsActivity activity) {
        return activity.ivGroup;
    }

    public static Dialog getProgressDialog(GroupDetailsActivity activity) {
        return activity.progressDialog;
    }

    public static void dismissLoading(GroupDetailsActivity activity) {
        // Mirrors showLoading, with the same null check on the inherited bar.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    public static JSONObject getGroupJson(GroupDetailsActivity activity) throws Exception {
        return activity.buildGroupJson();
    }

    public static JSONObject getParticipantJson(GroupDetailsActivity activity) throws Exception {
        return activity.buildParticipantJson();
    }

    public static GroupViewModel getRemoveViewModel(GroupDetailsActivity activity) {
        // getRemoveViewModel, getDeleteViewModel and getLeaveViewModel all return the same view
        // model.
        return activity.viewModel;
    }

    public static GroupViewModel getDeleteViewModel(GroupDetailsActivity activity) {
        return activity.viewModel;
    }

    public static GroupViewModel getLeaveViewModel(GroupDetailsActivity activity) {
        return activity.viewModel;
    }

    /** The group is gone for this user: the chat behind this screen is closed as well. */
    public static void finishGroup(GroupDetailsActivity activity) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard and drops every activity above it
        // in the task, which closes the chat under this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Finishes this screen as well, in case it is not in the cleared stack.
        activity.finish();
    }

    public static void logError(GroupDetailsActivity activity, Exception e) {
        // All the log accessors below do the same thing; their names only tell callers apart.
        activity.Log(e);
    }

    public static void logLoadError(GroupDetailsActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logRefreshError(GroupDetailsActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logDeleteError(GroupDetailsActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logLeaveError(GroupDetailsActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logPermissionError(GroupDetailsActivity activity, Exception e) {
        activity.Log(e);
    }
    //endregion
}
