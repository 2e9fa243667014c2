/*
 * Shows who has read one group message. open() starts the screen with the message id as an extra,
 * and onCreate reads that id. It then builds a list whose adapter wraps the activity's own users
 * list, registers a users observer and an error observer on the view model, and asks the view
 * model for that id's status. The observers reach back through the static clearUsers, getUsers,
 * getAdapter and logError helpers, and reload simply sends the request again.
 */
package com.cybenex.chat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.base.model.UserData;

import java.util.ArrayList;

import app.base.ui.BaseActivity;
import app.chat.callbacks.MessageInfoErrorObserver;
import app.chat.callbacks.MessageInfoUsersObserver;
import app.chat.group.MessageInfoViewModel;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import chat.ui.ParticipantListAdapter;

/**
 * Message info of a group message: the participants who have read it, asked over the socket
 * ("message-status-group") for the message id the screen was opened with.
 */
public class MessageInfoActivity extends BaseActivity<MessageInfoViewModel> {

    public static final String EXTRA_MESSAGE_ID = "extra_message_id";

    public String messageId;
    public RecyclerView rvUserList;
    /**
     * The adapter is built on this same list instance, so observers must refill it in place
     * (clearUsers, then add) and notify the adapter; assigning a new list would leave the screen
     * showing the old one.
     */
    public ArrayList<UserData> users = new ArrayList<>();
    public ParticipantListAdapter adapter;

    public static void open(Activity activity, String messageId) {
        Intent intent = new Intent(activity, MessageInfoActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is already set when the base setup or the later
        // fetchData call uses it; it is null if the screen was started without an extra under
        // EXTRA_MESSAGE_ID.
        messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        super.onCreate(savedInstanceState);
        try {
            setToolbarTitleWithBack(getString(StringResources.title_messageinfo));
            rvUserList = findViewById(ViewIds.rvUserList);
            rvUserList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ParticipantListAdapter(users);
            rvUserList.setAdapter(adapter);
            // Both observers follow this activity's lifecycle and are in place before the request
            // below is sent.
            viewModel.getMessageUsersData().observe(this, new MessageInfoUsersObserver(this));
            viewModel.getError().observe(this, new MessageInfoErrorObserver(this));
            fetchData();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void fetchData() {
        viewModel.requestMessageStatus(messageId);
    }

    @Override
    public void loadData() {
    }

    @Override
    public Class<MessageInfoViewModel> getViewModelClass() {
        return MessageInfoViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_message_info;
    }

    @Override
    public boolean isLoaded() {
        // An empty reply counts as not loaded, the same as no reply yet.
        return !users.isEmpty();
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

    public static void clearUsers(MessageInfoActivity activity) {
        activity.users.clear();
    }

    public static ArrayList<UserData> getUsers(MessageInfoActivity activity) {
        return activity.users;
    }

    public static ParticipantListAdapter getAdapter(MessageInfoActivity activity) {
        return activity.adapter;
    }

    public static void logError(MessageInfoActivity activity, Exception e) {
        activity.Log(e);
    }
}
