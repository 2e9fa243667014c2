/*
 * Runs a screen that either creates a chat group from a list of users or edits an existing group,
 * depending on which intent extra it was started with. onCreate reads the extras, then finds the
 * views and registers view-model observers, then fills the form when editing. Save checks the name
 * and the network, then either shows an upload progress dialog for a picked image or sends a
 * create or update request straight away. Once the upload succeeds, onSuccess hands the uploaded
 * media to GroupMediaUploadAction on an IO thread, and GroupCreateObserver receives the outcome on
 * the main thread. The static methods take the activity as an argument, expose its views, view
 * model and fields, and set imagePath and imageUrl.
 */
package com.cybenex.chat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseActivity;
import app.chat.callbacks.AlbumPickCallback;
import app.chat.callbacks.GroupCreateObserver;
import app.chat.callbacks.GroupCreatedObserver;
import app.chat.callbacks.GroupDetailObserver;
import app.chat.callbacks.GroupErrorObserver;
import app.chat.callbacks.GroupImageTarget;
import app.chat.callbacks.GroupMediaUploadAction;
import app.chat.callbacks.GroupNameTextWatcher;
import app.chat.callbacks.GroupPermissionObserver;
import app.chat.group.GroupEditViewModel;
import app.helpers.AppUtils;
import app.helpers.ImageLoader;
import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;
import app.theme.ThemeUtils;
import app.model3.UploadType;
import app.dialogs.ProgressListDialog;
import app.ui.DebouncedClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.common.view.MLRoundedImageView;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.content.new_models.UploadedMedia;
import com.cybenex.content.views.MediaUploadItemView;
import com.cybenex.content.views.RecognizedUserView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateGroupActivity extends BaseActivity<GroupEditViewModel> implements View.OnClickListener, MediaUploadItemView.UploadCallback {

    /**
     * Created only when saving with a picked image; onError reads it, so it is null until that
     * path has run.
     */
    public ProgressListDialog progressDialog;

    /**
     * Participants from "extra_user_list"; when this is non-empty, save creates a group instead of
     * updating one.
     */
    public ArrayList<UserData> users;
    /**
     * Local path of the picked image, stored through setImagePath; when non-empty, save goes
     * through the upload dialog first.
     */
    public String imagePath;
    public UploadMediaType uploadMedia;
    /**
     * Starts empty, so both JSON builders leave out "image" until setImageUrl stores a value.
     */
    public String imageUrl = "";
    /**
     * Handed to ProgressListDialog; each save with an image appends one entry, and onError clears
     * the list.
     */
    public ArrayList<UploadMediaType> mediaTypes;
    public RelativeLayout imageLayout;
    public MLRoundedImageView ivGroup;
    public RecognizedUserView rvUserList;
    public FloatingActionButton saveButton;
    public EditText etGroupName;
    public TextView tvSuggestion, tvParticipant;
    /**
     * Non-null only when started through startForEdit; it switches the title and fields to edit
     * mode and supplies the room id for updates.
     */
    public GroupDetails groupDetails;

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public Class<GroupEditViewModel> getViewModelClass() {
        return GroupEditViewModel.class;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_create_group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run before setupViews, because showUserList and
        // showParticipantCount read users. populateEditFields needs the views that setupViews
        // finds. Any exception is logged and the rest of the setup is skipped.
        try {
            setToolbarTitleWithBack(getString(StringResources.new_group));

            readIntentExtras();
            setupViews();
            populateEditFields();
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Either extra may be absent, which leaves the matching field null.
     */
    public final void readIntentExtras() throws Exception {
        groupDetails = getIntent().getParcelableExtra("extra_group_info");
        users = getIntent().getParcelableArrayListExtra("extra_user_list");
    }

    /**
     * Both clickable views are wrapped in a DebouncedClickListener around this activity, so
     * onClick tells them apart by identity.
     */
    public final void setupViews() throws Exception {

        mediaTypes = new ArrayList<>();
        imageLayout = findViewById(ViewIds.rlImage);
        ivGroup = findViewById(ViewIds.ivGroup);
        rvUserList = findViewById(ViewIds.rvUserList);
        saveButton = findViewById(ViewIds.fabSave);
        ThemeUtils.tintFabIcon(saveButton);
        etGroupName = findViewById(ViewIds.etGroupName);
        tvSuggestion = findViewById(ViewIds.tvSuggestion);

        tvParticipant = findViewById(ViewIds.tvParticipants);
        showUserList();
        showParticipantCount();

        imageLayout.setOnClickListener(new DebouncedClickListener(this));
        saveButton.setOnClickListener(new DebouncedClickListener(this));

        etGroupName.addTextChangedListener(new GroupNameTextWatcher(this));
        observeGroupDetail();
        observeCreateResult();
        observeError();
        observeUpdateStatus();
    }

    /**
     * Does nothing when users is null or empty, as in edit mode.
     */
    public final void showUserList() throws Exception {
        if (this.users != null && !this.users.isEmpty()) {
            rvUserList.setRecognizedUserList(users);
        }
    }

    public final void showParticipantCount() throws Exception {
        if (this.users != null && !this.users.isEmpty()) {
            // The participant count is the format argument, so three users pass 3.
            tvParticipant.setText(getString(StringResources.chat_participants, users.size()));
        }
    }

    /**
     * Runs only in edit mode and replaces the "new group" title set earlier. The cursor is moved
     * to the end of the name. The image view is shown only when the group has a URL, and the
     * bitmap is delivered to GroupImageTarget.
     */
    public final void populateEditFields() throws Exception {
        if (groupDetails == null) return;
        setToolbarTitleWithBack(getString(StringResources.edit_group));

        etGroupName.setText(groupDetails.getGroupName());
        etGroupName.setSelection(etGroupName.getText().length());

        GroupImageTarget target = new GroupImageTarget(this);
        if (!TextUtils.isEmpty(groupDetails.getImageUrl())) {
            ivGroup.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAsBitmap(CreateGroupActivity.this, groupDetails.getImageUrl(), target);

        } else {
            ivGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow goes through onBackPressed, and the item is still passed to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets the shared flag for every returning result, whatever the request or result code.
        AppSettings.externalActivityLaunched = false;
    }

    /**
     * Each observer object is bound to this activity and lives only as long as the activity's
     * lifecycle.
     */
    public final void observeGroupDetail() {
        viewModel.getGroupDetailResult().observe(this, new GroupDetailObserver(this));
    }

    public final void observeError() {
        viewModel.getError().observe(this, new GroupErrorObserver(this));
    }

    public final void observeCreateResult() {
        viewModel.getCreateGroupResult().observe(this, new GroupCreatedObserver(this));
    }

    public final void observeUpdateStatus() {
        viewModel.getUpdateStatus().observe(this, new GroupPermissionObserver(this));
    }

    @Override
    public void reload() {
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean isLoaded() {
        // Reports loaded at once; the screen's data comes from intent extras, so the reload and
        // fetch hooks do nothing.
        return true;
    }

    @Override
    public void setContentVisible(boolean visible) {
    }

    @Override
    public void onPermissionGranted(int pageCode) {

    }

    @Override
    public void onClick(View v) {
        try {
        if (v == imageLayout) {
                MediaPickerLauncher.openImagePicker(
                        this,
                        false,
                        true,
                        false,
                        false,
                        ThemeUtils.loadStyleMap(this),
                        new AlbumPickCallback(this)
                );
            } else if (v == saveButton) {
            // The checks run in order: empty name, then longer than 25 characters after trimming,
            // then network, then image or no image. For example, "  Team  " trims to 4 characters
            // and passes, while a 26-character name shows the length toast.
            if (etGroupName.getText().toString().trim().length() == 0) {
                Toast.makeText(this, getString(StringResources.enter_group_subject), Toast.LENGTH_SHORT).show();
            } else if (etGroupName.getText().toString().trim().length() > 25) {
                Toast.makeText(this, getString(StringResources.enter_group_subject_length_error), Toast.LENGTH_SHORT).show();
            } else if (!AppUtils.isNetworkAvailable(CreateGroupActivity.this)) {
                Toast.makeText(CreateGroupActivity.this, getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(imagePath)) {
                    // Save is made unclickable before an upload or request so that repeat taps
                    // send nothing more; onError makes it clickable again.
                    saveButton.setClickable(false);
                // Wraps the single image path in one CHAT upload entry and shows the dialog; the
                // group request follows later, through onSuccess.
                uploadMedia = new UploadMediaType(UploadType.CHAT, getString(StringResources.images_title));
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(imagePath);
                uploadMedia.setValues(imageList);
                mediaTypes.add(uploadMedia);
                progressDialog = new ProgressListDialog(this, mediaTypes);
                progressDialog.show();
            } else {
                saveButton.setClickable(false);
                // A non-empty users list means create mode; otherwise the update uses
                // groupDetails.
                if (this.users != null && !this.users.isEmpty())
                    viewModel.createGroup(buildCreateJson(users));
                else
                    viewModel.updateGroup(buildUpdateJson());
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces {"name": trimmed text, "image": imageUrl when set, "participants": [ids]}, with the
     * ids in list order; two users with ids 5 and 9 give [5,9].
     */
    public final JSONObject buildCreateJson(ArrayList<UserData> users) throws Exception {
        JSONObject root = new JSONObject();
        root.put("name", etGroupName.getText().toString().trim());

        if (!TextUtils.isEmpty(imageUrl)) {
            root.put("image", imageUrl);
        }

        JSONArray user = new JSONArray();
        for (UserData userData : users) {
            user.put(userData.getId());
        }

        root.put("participants", user);
        return root;
    }

    public final JSONObject buildUpdateJson() throws Exception {
        JSONObject root = new JSONObject();
        root.put("roomId", groupDetails.getRoomId());

        // The name is sent only when it changed, ignoring case and surrounding spaces: "Team"
        // against " team " sends no name. roomId is always sent.
        if (!groupDetails.getGroupName().trim().equalsIgnoreCase(etGroupName.getText().toString().trim())) {
            root.put("name", etGroupName.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            root.put("image", imageUrl);
        }

        return root;
    }

    /**
     * Upload callback; the type argument is not used, and the whole list goes to uploadImages.
     */
    @Override
    public void onSuccess(UploadType type, List<UploadedMedia> uploadedMediaList) {
        Utilities.e("onUpload", String.valueOf(uploadedMediaList.size()));
        uploadImages(uploadedMediaList);
    }


    public final void uploadImages(List<UploadedMedia> uploadedMediaList) {
        // The action runs on the IO scheduler, and GroupCreateObserver is notified on the Android
        // main thread.
        io.reactivex.Completable.fromAction(new GroupMediaUploadAction(this, uploadedMediaList))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GroupCreateObserver(this));

    }

    @Override
    public void onError() {
        // Clearing mediaTypes keeps a retry from adding a second entry for the same image. An
        // exception, such as a null progressDialog, is only logged.
        try {
            saveButton.setClickable(true);
            mediaTypes.clear();
            progressDialog.setCloseVisible(true);
        } catch (Exception e) {
            Log(e);
        }
    }

    public static MLRoundedImageView getGroupImage (CreateGroupActivity activity) {
        return activity.ivGroup;
    }

    public static FloatingActionButton getSaveButton (CreateGroupActivity activity) {
        return activity.saveButton;
    }

    /**
     * Returns the same view model as getViewModelStoreForSave.
     */
    public static androidx.lifecycle.AndroidViewModel getViewModelStore (CreateGroupActivity activity) {
        return activity.viewModel;
    }

    public static void logError (CreateGroupActivity activity, Throwable t) {
        activity.Log(t);
    }

    public static ArrayList getUsers (CreateGroupActivity activity) {
        return activity.users;
    }

    public static androidx.lifecycle.AndroidViewModel getViewModelStoreForSave (CreateGroupActivity activity) {
        return activity.viewModel;
    }

    public static void handleCreateError (CreateGroupActivity activity, Throwable t) {
        activity.Log(t);
    }

    public static void handleGroupError (CreateGroupActivity activity, Throwable t) {
        activity.Log(t);
    }

    /**
     * Returns the given url unchanged after storing it, so the JSON builders include it from then
     * on.
     */
    public static String setImageUrl (CreateGroupActivity activity, String url) {
        activity.imageUrl = url;
        return url;
    }

    public static void handleUpdateError (CreateGroupActivity activity, Throwable t) {
        activity.Log(t);
    }

    public static ProgressListDialog getProgressDialog (CreateGroupActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Stores the picked path, which sends the next save through the upload dialog.
     */
    public static String setImagePath (CreateGroupActivity activity, String path) {
        activity.imagePath = path;
        return path;
    }

    public static JSONObject getCreateJson (CreateGroupActivity activity, ArrayList users) throws Exception {
        return activity.buildCreateJson(users);
    }

    public static JSONObject getUpdateJson (CreateGroupActivity activity) throws Exception {
        return activity.buildUpdateJson();
    }

    /**
     * Starts create mode with the given participants, without expecting a result.
     */
    public static void startWithUsers (Activity activity, ArrayList<UserData> users) {
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        intent.putParcelableArrayListExtra("extra_user_list", users);
        activity.startActivity(intent);
    }

    /**
     * Starts edit mode for a result, so the caller receives it under its own request code.
     */
    public static void startForEdit (Activity activity, GroupDetails groupDetails, int requestCode) {
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        intent.putExtra("extra_group_info", groupDetails);
        activity.startActivityForResult(intent, requestCode);
    }
}
