/*
 * Lets the user edit their profile. It loads the profile through ProfileViewModel, shows each
 * profile attribute as a row of EditProfileAdapter over the shared attributes list, and sends the
 * edited values back. Observers from app.settings.listeners, each built with this activity, are
 * attached to the view model's streams in onCreate. Tapping a dropdown or choice row opens a
 * picker screen, and its result returns to onActivityResult under request code 302, 303, 304, 306
 * or 307, where the matching row's value, choices and valid flag are replaced. On Done,
 * validateFields sets each row's valid flag, validateAttributes reads those flags and
 * hasUnsavedChanges decides whether anything is sent; a pending picture is uploaded first, so that
 * onSuccess sends the update with the new image url.
 */
package com.cybenex.settings.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.R;
import app.base.ui.BaseActivity;
import app.util.AppSettings;
import app.helpers.AppUtils;
import app.helpers.InputValidator;
import app.dialogs.ProgressListDialog;
import app.mediapicker.MediaPickerLauncher;
import app.settings.adapters.EditProfileAdapter;
import app.settings.listeners.CancelDialogListener;
import app.settings.listeners.DismissDialogListener;
import app.settings.listeners.EditProfileErrorObserver;
import app.settings.listeners.ImagePickerCallback;
import app.settings.listeners.LoadingStateObserver;
import app.settings.listeners.ProfileLoadErrorObserver;
import app.settings.listeners.ReloadClickListener;
import app.settings.listeners.UpdateSuccessObserver;
import app.settings.listeners.UserDataObserver;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.theme.ThemeUtils;
import app.model3.UploadType;
import app.ui.DebouncedClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cybenex.base.model.Department;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.content.new_models.UploadedMedia;
import com.cybenex.content.views.MediaUploadItemView;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;
import com.cybenex.interactions.NewInteraction.activities.SearchLocationListActivity;
import com.cybenex.location.new_models.Location;
import com.cybenex.permission.activities.NotificationPermissionActivityNew;
import com.cybenex.settings.models.EditProfileAttribute;
import com.cybenex.settings.models.EditProfileRequestModel;
import com.cybenex.users.activities.UserListActivity;
import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the header views, as the adapter's AttributeClickListener for
 * row taps, and as the upload callback whose onSuccess finishes a save that began with a picture
 * upload. Editable state is kept in public fields shared with the adapter, the dialogs and the
 * listener objects.
 */
public class EditProfileActivity extends BaseActivity<ProfileViewModel> implements View.OnClickListener, EditProfileAdapter.AttributeClickListener, MediaUploadItemView.UploadCallback {
    public ImageView ivToolbarNavigation;
    public TextView tvToolbarTitle;
    public Toolbar toolbar;
    /**
     * Read from the starting intent's extra_is_from_profile. When true, the navigation icon is
     * hidden and finishWithResult continues to notification setup instead of returning a result.
     */
    public boolean isFromProfile;
    public RecyclerView rvEditProfile;

    /**
     * Null until a loaded profile is stored through setUser. isLoaded reports that,
     * bindProfileHeader reads from it, and buildRequestModel needs it non-null for the user id.
     */
    public UserData user;
    /**
     * The same list instance the adapter was built with. Rows are therefore changed in place
     * (clear and addAll, set, field setters) and followed by an adapter refresh, rather than
     * replaced by assigning a new list.
     */
    public ArrayList<UserProfileAttribute> attributes;
    /**
     * Baseline that hasUnsavedChanges compares against index by index, so it has to hold the same
     * attributes in the same order and at least as many entries as attributes. This class only
     * creates it empty, and getOriginalAttributes hands out this same list for others to fill.
     */
    public ArrayList<UserProfileAttribute> originalAttributes;
    public EditProfileAdapter mAdapter;
    public LocalBroadcastManager broadcastManager;
    /**
     * Local path of a newly picked picture, set through setPendingPicPath. A non-empty value makes
     * hasUnsavedChanges true and routes the Done action through uploadProfilePic instead of a
     * direct update.
     */
    public String pendingPicPath;
    /**
     * Holds either the remote avatar url from the loaded profile or a local file path set through
     * setProfileImageUrl; onClick tells them apart by looking for http in the value.
     */
    public String profileImageUrl = "";
    /**
     * Copy of the server avatar url, taken together with profileImageUrl when the profile is
     * bound.
     */
    public String originalProfileImageUrl = "";
    public UserProfileImageView ivProfileImage;
    /**
     * Screen width in density-independent pixels, computed once in initViews.
     */
    public int screenWidthDp;
    /**
     * Created by uploadProfilePic for each upload; onSuccess dismisses it and onError shows its
     * close control. Null until the first upload starts.
     */
    public ProgressListDialog mediaPickerDialog;
    /**
     * Upload groups handed to the progress dialog; uploadProfilePic clears it and adds a single
     * USER group for each upload.
     */
    public ArrayList<UploadMediaType> mediaTypes;
    /**
     * Urls returned by finished uploads, appended in onSuccess and kept across uploads.
     * buildRequestModel sends only the last one, because each setImageUrl call overwrites the
     * previous one.
     */
    public ArrayList<String> uploadedImageUrls;
    public LinearLayout llProfilePic;
    public FloatingActionButton fabEditProfilePic;
    public NestedScrollView nestedScrollView;
    public int pendingRequestCount = 0;
    public ArrayList<AlbumFile> albumFiles;

    /**
     * Setup order matters here. Intent extras are read before initViews because initViews hides
     * the navigation icon based on isFromProfile, and initViews must run before applyThemeColors
     * because that method colors the views it finds. fetchProfile starts before the observers are
     * registered, so a result is only seen if the observed streams hand their current value to
     * observers that attach later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // apply the selected app language
            AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
        } catch (Exception e) {
            // A failed language change is only logged, and the setup below still runs.
            Log(e);
        }
        // The base class toolbar is switched off; this screen uses the toolbar from its own
        // layout, which initViews sets as the support action bar.
        setToolbarVisible(false);
        try {
            // read isFromProfile flag from starting intent before any view setup
            readIntentExtras();
            // wire up all view references and listeners
            initViews();
            // start loading the profile
            viewModel.fetchProfile();
            // apply toolbar colors to toolbar and profile pic header
            applyThemeColors();
            // An empty hook in this class. It runs after the fetch has started and before the
            // observers are added.
            setPreviousIntentExtras();
            observeDepartments();
            observeUserData();
            observeLocations();
            observeSaveResult();
            observeUploadResult();
        } catch (Exception e) {
            // One try guards all of the steps, so an exception in any step skips every step after
            // it. A failure in initViews, for example, means the profile is never fetched and no
            // observer is registered.
            Log(e);
        }
    }

    /**
     * Reads the {@code extra_is_from_profile} flag supplied by the starting intent.
     * Must be called before {@link #initViews()} because {@code isFromProfile}
     * controls toolbar navigation icon visibility.
     */
    public final void readIntentExtras() {
        // Without the extra, the flag keeps its default of false, and the screen acts as a child
        // screen that returns a result to its caller.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_is_from_profile")) {
            isFromProfile = getIntent().getExtras().getBoolean("extra_is_from_profile");
        }
    }

    /**
     * Wires up all view references, list config, and listeners.
     *
     * @throws Exception if any view binding fails
     */
    public void initViews() throws Exception {
        // Fresh lists are created on every call. The adapter built further down keeps a reference
        // to this attributes list, so the list has to exist before the adapter is created.
        mediaTypes = new ArrayList();
        uploadedImageUrls = new ArrayList();
        attributes = new ArrayList();
        originalAttributes = new ArrayList();

        // calculate screen width in dp
        int width;
        // Width in dp is the pixel width divided by the resource density, then rounded. For
        // example, 1080 pixels at density 2.75 gives 392.7, stored as 393.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = getResources().getDisplayMetrics().density;
        width = Math.round((float) displayMetrics.widthPixels / density);
        screenWidthDp = width;

        // Used later by sendUserEditBroadcast; these broadcasts only reach receivers inside this
        // app's process.
        broadcastManager = LocalBroadcastManager.getInstance(EditProfileActivity.this);

        // find toolbar and its child views — applyThemeColors() colors them after
        this.toolbar = findViewById(R.id.toolbar);
        this.tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        this.ivToolbarNavigation = findViewById(R.id.ivToolbarNavigation);;
        this.nestedScrollView = findViewById(R.id.nestedScrollView);
        // Only the navigation icon is tinted here. The toolbar background, the title and the
        // header colors are set in applyThemeColors, which needs these fields already assigned.
        this.ivToolbarNavigation.setColorFilter(getToolbarFgColor());
        setSupportActionBar(this.toolbar);
        // The title is shown in tvToolbarTitle, so the action bar's own title is switched off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.llProfilePic = findViewById(R.id.llProfilePic);
        this.ivProfileImage =  findViewById(R.id.ivProfileImage);
        // Clicks pass through DebouncedClickListener and end in onClick, which tells the source
        // view by reference.
        this.ivProfileImage.setOnClickListener(new DebouncedClickListener(this));

        this.fabEditProfilePic = findViewById(R.id.fabEditProfilePic);
        this.fabEditProfilePic.setOnClickListener(new DebouncedClickListener(this));

        // setup page title views
        this.tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        this.ivToolbarNavigation.setOnClickListener(new DebouncedClickListener(this));

        // When the screen is opened from the profile flow there is no back arrow, and it is left
        // with back or Done, both of which go through finishWithResult.
        if (this.isFromProfile) {
            this.ivToolbarNavigation.setVisibility(View.GONE);
        }

        this.rvEditProfile =findViewById(R.id.rvEditProfile);
        this.rvEditProfile.setLayoutManager(new LinearLayoutManager(EditProfileActivity.this));
        // The adapter holds the attributes list itself, so bindProfileHeader and onActivityResult
        // change that list and then notify the adapter.
        this.mAdapter = new EditProfileAdapter(this.attributes, this, EditProfileActivity.this);
        this.rvEditProfile.setAdapter(this.mAdapter);
        // The list is still empty at this point; rows appear once bindProfileHeader fills it.
        this.mAdapter.notifyDataSetChanged();

        // The try-again view is wired to a ReloadClickListener built with this activity; reload
        // below is the refetch path this activity offers.
        findViewById(R.id.tvTryAgain).setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Permission results with request code 6 only set the two AppSettings flags in
     * markPendingRefresh; other codes are ignored.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 6) {
            markPendingRefresh();
        }
    }

    public void setTheme() {
    }

    /**
     * @return true once the user profile is loaded
     */
    @Override
    public boolean isLoaded() {
        return user != null;
    }

    @Override
    public void reload() {
        // Shows the progress bar and asks the view model again. The answer comes back through the
        // observers registered in onCreate, not through this method.
        try {
            showLoading();
            viewModel.fetchProfile();
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Populates the profile header views from the loaded {@code user}
     * and fills the attribute list.
     */
    public final void bindProfileHeader() {
        // Does nothing until user is set. Both profileImageUrl and originalProfileImageUrl take
        // the server avatar, so right after binding the two match.
        try {
            if (user != null) {
                llProfilePic.setVisibility(View.VISIBLE);
                String avatarUrl;
                // There are four outcomes. With an avatar and a first name, the avatar shows with
                // a content description built from first and last name, and an empty last name is
                // passed as empty. With an avatar but no first name, it shows with a single space
                // as the name and no new description. Without an avatar, only the name-based
                // avatar is set, and only when a first name exists.
                if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                    avatarUrl = user.getAvatarUrl();
                    profileImageUrl = avatarUrl;
                    originalProfileImageUrl = avatarUrl;
                    if (!TextUtils.isEmpty(user.getFirstName())) {
                        if (!TextUtils.isEmpty(user.getLastName())) {
                            ivProfileImage.setContentDescription(getString(R.string.image_for) + Utilities.getUserName(user.getFirstName(), user.getLastName()));
                            ivProfileImage.setAvatar(Utilities.getName(user.getFirstName(), user.getLastName()), avatarUrl);
                        } else {
                            ivProfileImage.setContentDescription(getString(R.string.image_for) + Utilities.getUserName(user.getFirstName(), ""));
                            ivProfileImage.setAvatar(Utilities.getName(user.getFirstName(), ""), avatarUrl);
                        }
                    } else if (!TextUtils.isEmpty(avatarUrl)) {
                        ivProfileImage.setAvatar(" ", avatarUrl);
                    }
                } else {
                    // profileImageUrl is not touched in this branch, so with its default empty
                    // value a tap on the picture opens nothing.
                    String empty = "";
                    if (!TextUtils.isEmpty(user.getFirstName())) {
                        if (!TextUtils.isEmpty(user.getLastName())) {
                            ivProfileImage.setContentDescription(getString(R.string.image_for) + Utilities.getUserName(user.getFirstName(), user.getLastName()));
                            ivProfileImage.setAvatar(Utilities.getName(user.getFirstName(), user.getLastName()), empty);
                        } else {
                            ivProfileImage.setContentDescription(getString(R.string.image_for) + Utilities.getUserName(user.getFirstName(), empty));
                            ivProfileImage.setAvatar(Utilities.getName(user.getFirstName(), empty), empty);
                        }
                    }
                }
                // The rows are replaced only when the server sends at least one attribute; an
                // empty or missing list leaves the current rows as they were.
                if (user.getAttributes() != null && !user.getAttributes().isEmpty()) {
                    // Attached row views are dropped from the layout manager before the data set
                    // changes, so the rows are rebuilt from fresh views. The list is cleared and
                    // refilled in place so the adapter's reference stays valid.
                    rvEditProfile.getLayoutManager().removeAllViews();
                    attributes.clear();
                    attributes.addAll(user.getAttributes());
                    mAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * If there are unsaved changes shows the discard dialog; otherwise calls
     * {@link #finishWithResult(boolean)} directly.
     */
    @Override
    public void onBackPressed() {
        // Leaving with edits asks for confirmation. Without edits, the screen leaves through
        // finishWithResult(false), which sends no edited flag.
        if (hasUnsavedChanges()) {
            showDiscardDialog();
        } else {
            finishWithResult(false);
        }
    }

    /**
     * Handles toolbar navigation, FAB image picker, and profile image viewer launch.
     *
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        // The three checks are separate ifs that compare by view reference, so the branch for the
        // tapped view runs. The FAB opens the image picker, and the picked file comes back through
        // ImagePickerCallback, which is given this activity.
        if (view == fabEditProfilePic) {
            // Open media picker for selection
            MediaPickerLauncher.openImagePicker(EditProfileActivity.this, false, true, false, false, ThemeUtils.loadStyleMap(this), new ImagePickerCallback(this));
        }

        // A tap on the picture opens it full screen only when some url or path is known; an empty
        // value does nothing.
        if (view == this.ivProfileImage) {
            if (profileImageUrl != null && profileImageUrl.length() > 0) {
                // Any value without http in it counts as a local path. Remote urls, whether http
                // or https, go to the viewer unchanged.
                if (!TextUtils.isEmpty(profileImageUrl) && !profileImageUrl.contains("http") && !profileImageUrl.contains("https")) {
                    try {
                        // local file path, turn it into a file uri
                        openImageViewer(Uri.fromFile(new File(profileImageUrl)).toString());
                    } catch (Exception e) {
                        Log(e);
                    }
                } else {
                    try {
                        openImageViewer(profileImageUrl);
                    } catch (Exception e) {
                        Log(e);
                    }
                }
            }
        }

        // The back arrow takes the same path as the system back button, including the discard
        // prompt.
        if(view == this.ivToolbarNavigation){
            onBackPressed();
        }
    }

    /**
    * Opens the image viewer (DragToDismissActivity) to display the profile image.
    */
    public final void openImageViewer(String imageUrl) {
        // An empty url opens nothing. The viewer gets a list of one MediaData with id 1, and the
        // profile image view is passed along with it.
        try {
            if (!TextUtils.isEmpty(imageUrl)){
                ArrayList<MediaData> singleMedia = new ArrayList<>();
                MediaData mediaData = new MediaData();
                mediaData.setId(1);
                mediaData.setUrl(imageUrl);
                singleMedia.add(mediaData);
                DragToDismissActivity.start(EditProfileActivity.this, singleMedia, 1, 0, ivProfileImage);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Attaches ProfileLoadErrorObserver to the view model's error stream. observe(this, ...) ties
     * the observer to this activity's lifecycle.
     */
    public final void observeUserData() {
        ((ProfileViewModel) this.viewModel).getErrorLiveData().observe(this, new ProfileLoadErrorObserver(this));
    }

    @Override
    public void onError(){
        if (mediaPickerDialog != null) mediaPickerDialog.setCloseVisible(true);
    }

    /**
     * Attaches LoadingStateObserver to the view model's state stream.
     */
    public final void observeDepartments() {
        ((ProfileViewModel) this.viewModel).getStateLiveData().observe(this, new LoadingStateObserver(this));
    }

    /**
     * Attaches EditProfileErrorObserver to the view model's error events, which are a separate
     * stream from the one watched in observeUserData.
     */
    public final void observeLocations() {
        ((ProfileViewModel) this.viewModel).getErrorEvents().observe(this, new EditProfileErrorObserver(EditProfileActivity.this));
    }

    /**
     * Attaches UpdateSuccessObserver to getProfileData. What happens with the saved profile is
     * decided in that observer.
     */
    public final void observeSaveResult() {
        ((ProfileViewModel) this.viewModel).getProfileData().observe(this, new UpdateSuccessObserver(this));
    }

    /**
     * Attaches UserDataObserver to getUpdatedProfileData.
     */
    public final void observeUploadResult() {
        ((ProfileViewModel) this.viewModel).getUpdatedProfileData().observe(this, new UserDataObserver(this));
    }

    /**
     * Uploads the picked profile picture and shows the upload progress dialog.
     */
    public final void uploadProfilePic() throws Exception {
        // Clearing first keeps groups from an earlier upload out of the new dialog.
        if (mediaTypes != null) mediaTypes.clear();
        UploadMediaType mediaType = new UploadMediaType(UploadType.USER,  getString(R.string.media));
        ArrayList<String> paths = new ArrayList<>();
        // The paths list always holds exactly one entry, the pending path, so the check below
        // depends only on mediaTypes being non-null.
        paths.add(pendingPicPath);

        //start media upload if a picture path is set
        if (mediaTypes != null && !paths.isEmpty()) {
            mediaType.setValues(paths);
            mediaTypes.add(mediaType);
            // The dialog keeps a reference to mediaTypes. onSuccess dismisses it through
            // mediaPickerDialog.
            mediaPickerDialog = new ProgressListDialog(EditProfileActivity.this, mediaTypes);
            // The save does not continue here. The profile update is sent from onSuccess once the
            // upload returns its url.
            mediaPickerDialog.show();
        }
    }

    /**
     * Builds an {@link EditProfileRequestModel} from the uploaded image urls and
     * the current attribute values. Lists add one entry per value; non-mandatory
     * attributes without a value are sent with a null value.
     *
     * @return the populated request model
     */
    public final EditProfileRequestModel buildRequestModel() {
        // user must already be loaded. Its id is read outside the try below, so a null user ends
        // the build with an exception thrown to the caller.
        EditProfileRequestModel model = new EditProfileRequestModel();

        model.setId(user.getId());
        // image url
        if (uploadedImageUrls != null && !uploadedImageUrls.isEmpty()) {
            for (String url : uploadedImageUrls) {
                model.setImageUrl(url);
            }
        }

        ArrayList<EditProfileAttribute> tempAttributes = new ArrayList<>();

        try {
            // One row can produce several request entries. For example, a row whose value is the
            // list [3, 8] yields two entries with the same attribute id and name and the values 3
            // and 8, while an empty list yields none. A String or Integer value yields one entry
            // holding that value as is.
            for (int i = 0; i < attributes.size(); i++) {
                //Used when multiple values are selected
                if (attributes.get(i).getValue() instanceof List) {
                    if (!((List) attributes.get(i).getValue()).isEmpty()) {
                        for (int j = 0; j < ((List) attributes.get(i).getValue()).size(); j++) {
                            EditProfileAttribute tempAttribute = new EditProfileAttribute();
                            tempAttribute.setAttributeId(attributes.get(i).getAttributeId());
                            tempAttribute.setAttributeName(attributes.get(i).getAttributeName());
                            tempAttribute.setValue(((List) attributes.get(i).getValue()).get(j));
                            tempAttributes.add(tempAttribute);
                        }
                    }
                    //Used when the value is text or a numeric id
                } else if (attributes.get(i).getValue() instanceof String ||
                        attributes.get(i).getValue() instanceof Integer) {
                    EditProfileAttribute tempAttribute = new EditProfileAttribute();
                    tempAttribute.setAttributeId(attributes.get(i).getAttributeId());
                    tempAttribute.setAttributeName(attributes.get(i).getAttributeName());
                    tempAttribute.setValue(attributes.get(i).getValue());
                    tempAttributes.add(tempAttribute);
                    // Used when value is UserData
                } else if (attributes.get(i).getValue() != null && attributes.get(i).getUserData() != null) {
                    EditProfileAttribute tempAttribute = new EditProfileAttribute();
                    tempAttribute.setAttributeId(attributes.get(i).getAttributeId());
                    tempAttribute.setAttributeName(attributes.get(i).getAttributeName());
                    tempAttribute.setValue(attributes.get(i).getUserData().getId());
                    tempAttributes.add(tempAttribute);
                } else if (!attributes.get(i).isMandatory() && attributes.get(i).getValue() == null) {
                    EditProfileAttribute tempAttribute = new EditProfileAttribute();
                    tempAttribute.setAttributeId(attributes.get(i).getAttributeId());
                    tempAttribute.setAttributeName(attributes.get(i).getAttributeName());
                    tempAttribute.setValue(null);
                    tempAttributes.add(tempAttribute);
                }


            }
        } catch (Exception e) {
            Log(e);
        }

        model.setUserAttributes(tempAttributes);
        return model;
    }


    /**
     * Checks all attributes in the list and scrolls to the first field that is not valid.
     *
     * @return true if all attributes are valid; false if any fails or the list is empty.
     */
    public final boolean validateAttributes() {
        // Starts false, so a null or empty attribute list is reported as invalid.
        // onOptionsItemSelected relies on that to handle a profile with no rows separately.
        boolean isSuccess = false;
        try {
            if (attributes != null && !attributes.isEmpty()) {
                for (int i = 0; i < attributes.size(); i++) {
                    // Reads the valid flags set by validateFields, so that method has to run first
                    // for the flags to reflect the current input. Null rows are skipped.
                    if (attributes.get(i) != null && !attributes.get(i).isValid()) {
                        if (rvEditProfile != null) {
                            try {
                                // Copied into a local because the posted lambda needs an
                                // effectively final value. The scroll target is the list's Y
                                // inside the scroll content plus the row's Y inside the list: a
                                // list at 600 px with the invalid row at 350 px scrolls to 950.
                                int invalidIndex = i;
                                // Posted so the scroll runs after the current layout pass.
                                // getChildAt(invalidIndex) uses the adapter index as a child
                                // index, which only matches while every row is laid out as a
                                // child of the RecyclerView.
                                rvEditProfile.post(() -> {
                                    // Get the child view at the specified index
                                    try {
                                        // Calculate the point of the child view
                                        float childY = rvEditProfile.getY() + rvEditProfile.getChildAt(invalidIndex).getY();

                                        // Scroll to the point of the child view
                                        nestedScrollView.smoothScrollTo(0, (int) childY);
                                    } catch (Exception e) {
                                        Log(e);
                                    }
                                });
                            } catch (Exception e) {
                                Log(e);
                            }
                        }
                        // Stops at the first invalid row, so only that row is scrolled to and
                        // later rows are not checked.
                        return false;
                    }
                }
                // Reached only when every row passed.
                isSuccess = true;
            }
            return isSuccess;
        } catch (Exception e) {
            Log(e);
            // Any exception counts as a failed validation.
            return false;
        }
    }

    /**
     * Sets both static AppSettings flags to true. onActivityResult sets isGreetingShown back to
     * false on any result that is not RESULT_OK.
     */
    public final void markPendingRefresh() {
        AppSettings.isGreetingShown = true;
        AppSettings.isOfflineMode = true;
    }

    /**
     * Applies the toolbar colors to the toolbar, its title and the profile pic header.
     */
    public final void applyThemeColors() throws Exception {
        // Uses fields assigned in initViews, so it must run after that method. The header and the
        // FAB get the same background color as the toolbar.
        toolbar.setBackgroundColor(getToolbarBgColor());
        tvToolbarTitle.setTextColor(getToolbarFgColor());
        llProfilePic.setBackgroundColor(getToolbarBgColor());
        fabEditProfilePic.setBackgroundColor(getToolbarBgColor());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // index is shared by the clearing loops of several cases and starts at 0 for each result.
        int index = 0;
        // A cancelled or failed result returns before the switch and before
        // super.onActivityResult, after resetting AppSettings.isGreetingShown.
        if (resultCode != Activity.RESULT_OK) {
            AppSettings.isGreetingShown = false;
            return;
        }
        switch (requestCode) {
            case 302:
                // report to user picked
                if (data != null) {
                    try {
                        ArrayList<UserData> users = data.getParcelableArrayListExtra("extra_user_list");
                        // Only the first returned user is looked at, which matches the one-user
                        // limit the picker is opened with. A selected user becomes the single
                        // choice, the value (the user's id) and the linked user data, and marks
                        // the row valid. An unselected one clears the row.
                        if (users != null && !users.isEmpty()) {
                            for (int i = 0; i < attributes.size(); i++) {
                                if (attributes.get(i).getAttributeName().equalsIgnoreCase("reportToUser")) {
                                    if (users.get(0).isSelected()) {
                                        ArrayList<UserProfileAttribute> choices = new ArrayList<>();
                                        UserProfileAttribute choice = new UserProfileAttribute();
                                        choice.setSelected(true);
                                        choice.setAttributeLabel(Utilities.getUserName(users.get(0).getFirstName(), users.get(0).getLastName()));
                                        choice.setId(users.get(0).getId());
                                        choices.add(choice);
                                        if (attributes.get(i).getChoices() != null) {
                                            attributes.get(i).getChoices().clear();
                                        }
                                        attributes.get(i).setChoices(choices);
                                        attributes.get(i).setValid(true);
                                        attributes.get(i).setValue(users.get(0).getId());
                                        attributes.get(i).setUserData(users.get(0));
                                        mAdapter.refreshItem(i);
                                        rvEditProfile.scrollToPosition(i);
                                    } else {
                                        attributes.get(i).setChoices(null);
                                        attributes.get(i).setValue(null);
                                        attributes.get(i).setUserData(null);
                                        attributes.get(i).setTextValue(null);
                                        mAdapter.refreshItem(i);
                                        rvEditProfile.scrollToPosition(i);
                                    }
                                }
                            }
                            // This break leaves the whole switch, so the clearing loop below runs
                            // only when no user list came back.
                            break;
                        }
                        // No users were returned, so the reportToUser row is emptied: choices,
                        // value, user data and text alike.
                        for (; index < attributes.size(); index++) {
                            if (attributes.get(index).getAttributeName().equalsIgnoreCase("reportToUser")) {
                                attributes.get(index).setChoices(null);
                                attributes.get(index).setValue(null);
                                attributes.get(index).setUserData(null);
                                attributes.get(index).setTextValue(null);
                                mAdapter.refreshItem(index);
                                rvEditProfile.scrollToPosition(index);
                            }
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
                break;
            case 303:
                // location picked
                if (data != null) {
                    try {
                        ArrayList<Location> locations = data.getParcelableArrayListExtra("extra_location_list");
                        // Rows are matched by this attribute id rather than by name; when the
                        // extra is missing, the id is 0.
                        int attributeId = data.getIntExtra("extra_location_selected_item_attribute_id", 0);
                        if (locations != null && !locations.isEmpty()) {
                            for (int i = 0; i < attributes.size(); i++) {
                                if (attributes.get(i).getAttributeId() == attributeId) {
                                    // A selected location becomes the single choice and the value,
                                    // and marks the row valid. An unselected one empties the
                                    // current choices list in place and clears the value, leaving
                                    // the text value as it was.
                                    if (locations.get(0).isSelected()) {
                                        ArrayList<UserProfileAttribute> choices = new ArrayList<>();
                                        UserProfileAttribute choice = new UserProfileAttribute();
                                        choice.setSelected(true);
                                        choice.setAttributeLabel(locations.get(0).getName());
                                        choice.setId(locations.get(0).getId());
                                        choices.add(choice);
                                        if (attributes.get(i).getChoices() != null) {
                                            attributes.get(i).getChoices().clear();
                                        }
                                        attributes.get(i).setValid(true);
                                        attributes.get(i).setChoices(choices);
                                        attributes.get(i).setValue(locations.get(0).getId());
                                        mAdapter.refreshItem(i);
                                        rvEditProfile.scrollToPosition(i);
                                    } else {
                                        if (attributes.get(i).getChoices() != null) {
                                            attributes.get(i).getChoices().clear();
                                        }
                                        attributes.get(i).setValue(null);
                                        mAdapter.refreshItem(i);
                                        rvEditProfile.scrollToPosition(i);
                                    }
                                }
                            }
                            // Leaves the switch as in the user case, so the loop below clears the
                            // matching row only when no location came back.
                            break;
                        }
                        for (; index < attributes.size(); index++) {
                            if (attributes.get(index).getAttributeId() == attributeId) {
                                attributes.get(index).setChoices(null);
                                attributes.get(index).setValue(null);
                                mAdapter.refreshItem(index);
                                rvEditProfile.scrollToPosition(index);
                            }
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
                break;
            case 304:
                // department picked
                if (data != null) {
                    try {
                        // Reads the returned departments and the id of the row that opened the
                        // picker.
                        ArrayList<Department> departments = data.getParcelableArrayListExtra("extra_location_list");
                        int attributeId = data.getIntExtra("extra_department_selected_item_attribute_id", 0);
                        if (departments != null && !departments.isEmpty()) {
                            for (int i = 0; i < attributes.size(); i++) {
                                if (attributes.get(i).getAttributeId() == attributeId) {
                                    // A selected department replaces the choices and the value and
                                    // marks the row valid. Otherwise choices, value and text are
                                    // cleared.
                                    if (departments.get(0).isSelected()) {
                                        ArrayList<UserProfileAttribute> choices = new ArrayList<>();
                                        UserProfileAttribute choice = new UserProfileAttribute();
                                        choice.setSelected(true);
                                        choice.setAttributeLabel(departments.get(0).getName());
                                        choice.setId(departments.get(0).getId());
                                        choices.add(choice);
                                        if (attributes.get(i).getChoices() != null) {
                                            attributes.get(i).getChoices().clear();
                                        }
                                        attributes.get(i).setChoices(choices);
                                        attributes.get(i).setValid(true);
                                        attributes.get(i).setValue(departments.get(0).getId());
                                        mAdapter.refreshItem(i);
                                        rvEditProfile.scrollToPosition(i);
                                    } else {
                                        attributes.get(i).setChoices(null);
                                        attributes.get(i).setValue(null);
                                        attributes.get(i).setTextValue(null);
                                        mAdapter.refreshItem(i);
                                        rvEditProfile.scrollToPosition(i);
                                    }
                                }
                            }
                            break;
                        }
                        for (; index < attributes.size(); index++) {
                            if (attributes.get(index).getAttributeId() == attributeId) {
                                attributes.get(index).setChoices(null);
                                attributes.get(index).setValue(null);
                                attributes.get(index).setTextValue(null);
                                mAdapter.refreshItem(index);
                                rvEditProfile.scrollToPosition(index);
                            }
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
                break;
            case 306:
                // single choice picked
                if (data != null) {
                    try {
                        // The picker returns a whole attribute object that replaces the row with
                        // the same id, so every change the picker made to it is kept.
                        UserProfileAttribute result = data.getParcelableExtra("extra_user_profile_attribute");
                        if (result != null) {
                            for (; index < attributes.size(); index++) {
                                if (attributes.get(index).getAttributeId() == result.getAttributeId()) {
                                    // The value becomes the id of a selected choice. If several
                                    // are marked selected, the last one wins; if none is, value
                                    // and valid stay as the returned object had them.
                                    if (result.getChoices() != null && !result.getChoices().isEmpty()) {
                                        for (UserProfileAttribute choice : result.getChoices()) {
                                            if (choice.isSelected()) {
                                                result.setValue(choice.getId());
                                                result.setValid(true);
                                            }
                                        }
                                    }
                                    attributes.set(index, result);
                                    mAdapter.refreshItem(index);
                                    rvEditProfile.scrollToPosition(index);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
                break;
            case 307:
                // multiple choices picked
                if (data != null) {
                    try {
                        UserProfileAttribute result = data.getParcelableExtra("extra_user_profile_attribute");
                        if (result != null) {
                            for (int i = 0; i < attributes.size(); i++) {
                                if (attributes.get(i).getAttributeId() == result.getAttributeId()) {
                                    // Collects the id of every selected choice. For example,
                                    // choices 3, 5 and 8 with 3 and 8 selected give the value [3,
                                    // 8] and a valid row, while no selection gives an empty list
                                    // and an invalid row. validateFields accepts a mandatory
                                    // CHOICE row only when this value is a non-empty ArrayList.
                                    ArrayList<Integer> selectedIds = new ArrayList<>();
                                    if (result.getChoices() != null && !result.getChoices().isEmpty()) {
                                        for (UserProfileAttribute choice : result.getChoices()) {
                                            if (choice.isSelected()) {
                                                selectedIds.add(choice.getId());
                                            }
                                        }
                                        if (!selectedIds.isEmpty()) {
                                            result.setValid(true);
                                        } else {
                                            result.setValid(false);
                                        }
                                        result.setValue(selectedIds);
                                    }
                                    // When the result carried no choices, it is stored as
                                    // returned, without changing its value or valid flag.
                                    attributes.set(i, result);
                                    mAdapter.refreshItem(i);
                                    rvEditProfile.scrollToPosition(i);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
                break;
            default:
                // Any other request code that returns RESULT_OK shows a cancelled toast and
                // changes nothing.
                Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                break;
        }
        // Reached for every OK result, after the attribute rows have been updated.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflates the Done item and recolors its title with a span over the whole text, so it
            // matches the toolbar foreground color.
            getMenuInflater().inflate(R.menu.menu_done, menu);
            MenuItem item = menu.findItem(R.id.action_done);
            String title = item.getTitle().toString();
            if (title != null) {
                // tint the "Done" title with the toolbar foreground color
                SpannableString coloredTitle = new SpannableString(title);
                coloredTitle.setSpan(new ForegroundColorSpan(getToolbarFgColor()), 0, coloredTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                item.setTitle(coloredTitle);
            }
        } catch (Exception e) {
            Log(e);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Validates the fields and saves the profile when the "Done" menu item is tapped.
     *
     * @param item the tapped menu item
     * @return super's handling result
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            //do validation
            validateFields();

            // validateAttributes only reads the flags that validateFields has just written, so the
            // order of these two calls matters.
            if (validateAttributes()) {
                // If the rows are valid and changed, a pending picture is uploaded first;
                // otherwise the update goes out at once. If they are valid and unchanged, the
                // screen closes without an edited flag.
                if (hasUnsavedChanges()) {
                    // When a new picture is pending, the profile update is sent from
                    // onSuccess after the upload finishes, so the new image url is included.
                    if (!TextUtils.isEmpty(pendingPicPath)) {
                        try {
                            uploadProfilePic();
                        } catch (Exception e) {
                            Log(e);
                        }
                    } else {
                        // The outcome of the update arrives through the observer added in
                        // observeSaveResult.
                        viewModel.updateProfile(buildRequestModel());
                    }
                } else {
                    finishWithResult(false);
                }
            } else {
                // validateAttributes also returns false for an empty attribute list, so this
                // branch separates real validation errors from a profile with no rows. With no
                // rows, only a pending picture can be saved.
                if (attributes != null && !attributes.isEmpty()) {
                    Toast.makeText(EditProfileActivity.this, getString(R.string.enter_correct_info), Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(pendingPicPath)) {
                        try {
                            uploadProfilePic();
                        } catch (Exception e) {
                            Log(e);
                        }
                    } else {
                        finishWithResult(false);
                    }
                }
            }
        }
        // Every menu item, Done included, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    public void setPreviousIntentExtras() {
    }

    public final void validateFields() {
        // Recomputes each row's valid flag from its type (and, for TEXT and PHONE, its name), then
        // pushes the row to the adapter. For text-like values, a mandatory row fails when its
        // value is null or empty, an optional row passes when empty, and a non-empty value must
        // pass the InputValidator check for its type.
        try {
            if (attributes != null && !attributes.isEmpty()) {
                for (int i = 0; i < attributes.size(); i++) {
                    // Rows with no type keep their previous valid flag but are still sent to the
                    // adapter at the end of the loop.
                    if (!TextUtils.isEmpty(attributes.get(i).getAttributeType())) {
                        switch (attributes.get(i).getAttributeType()) {
                            case "TEXT":
                                // A TEXT row without a name skips the name switch and keeps its
                                // previous flag.
                                if (!TextUtils.isEmpty(attributes.get(i).getAttributeName())) {
                                    switch (attributes.get(i).getAttributeName()) {
                                        // First and last names must satisfy containsLetterOrSpace
                                        // when filled in.
                                        case "firstname":
                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.containsLetterOrSpace(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.containsLetterOrSpace(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }
                                            }
                                            break;
                                        case "lastname":
                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.containsLetterOrSpace(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.containsLetterOrSpace(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }
                                            }
                                            break;
                                        // Filled email values are checked with isValidEmailFind.
                                        case "email":
                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.isValidEmailFind(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.isValidEmailFind(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }
                                            }
                                            break;
                                        // These names, like any other TEXT name, only need to pass
                                        // isNotEmpty.
                                        case "title":
                                        case "division":
                                        case "employeeid":
                                        case "preferredname":
                                        case "costcenter":
                                        case "signupcode":
                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }
                                            }
                                            break;
                                        default:
                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                if (attributes.get(i).getValue() != null
                                                        && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                    if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }
                                            }
                                    }
                                }
                                break;
                            // TEXTAREA rows follow the same isNotEmpty rule as plain text.
                            case "TEXTAREA":
                                if (attributes.get(i).isMandatory()) {
                                    if (attributes.get(i).getValue() != null
                                            && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                        if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                            attributes.get(i).setValid(true);
                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    } else {
                                        attributes.get(i).setValid(false);
                                    }
                                } else {
                                    if (attributes.get(i).getValue() != null
                                            && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                        if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                            attributes.get(i).setValid(true);
                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    } else {
                                        attributes.get(i).setValid(true);
                                    }
                                }
                                break;
                            // PHONE rows named phone and PHONE rows with other names go through
                            // the same isPasswordLengthValid check. A PHONE row without a name
                            // keeps its previous flag.
                            case "PHONE":
                                if (!TextUtils.isEmpty(attributes.get(i).getAttributeName())) {
                                    if (attributes.get(i).getAttributeName().equalsIgnoreCase("phone")) {
                                        if (attributes.get(i).isMandatory()) {
                                            if (attributes.get(i).getValue() != null
                                                    && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                if (InputValidator.isPasswordLengthValid(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(true);
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                attributes.get(i).setValid(false);
                                            }
                                        } else {
                                            if (attributes.get(i).getValue() != null
                                                    && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                if (InputValidator.isPasswordLengthValid(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(true);
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                attributes.get(i).setValid(true);
                                            }
                                        }
                                    } else {
                                        if (attributes.get(i).isMandatory()) {
                                            if (attributes.get(i).getValue() != null
                                                    && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                if (InputValidator.isPasswordLengthValid(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(true);
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                attributes.get(i).setValid(false);
                                            }
                                        } else {
                                            if (attributes.get(i).getValue() != null
                                                    && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                                if (InputValidator.isPasswordLengthValid(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(true);
                                                } else {
                                                    attributes.get(i).setValid(false);
                                                }
                                            } else {
                                                attributes.get(i).setValid(true);
                                            }
                                        }
                                    }
                                }
                                break;
                            // A mandatory RADIO or DROPDOWN row passes through the Integer check
                            // against -1, or when it has both a value and linked user data, as a
                            // reportToUser row gets from onActivityResult; a value of any other
                            // kind fails. Optional rows always pass.
                            case "RADIO":
                            case "DROPDOWN":
                                if (attributes.get(i).isMandatory()) {
                                    if (attributes.get(i).getValue() instanceof Integer) {
                                        if (attributes.get(i).getValue() != Integer.valueOf(-1)) {
                                            attributes.get(i).setValid(true);
                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    } else if (attributes.get(i).getValue() != null  && attributes.get(i).getUserData() != null) {
                                        attributes.get(i).setValid(true);
                                    } else {
                                        attributes.get(i).setValid(false);
                                    }
                                } else {
                                    attributes.get(i).setValid(true);
                                }
                                break;
                            // A mandatory CHOICE row needs an ArrayList value with at least one
                            // entry, which is the form onActivityResult stores for multiple
                            // choices.
                            case "CHOICE":
                                if (attributes.get(i).isMandatory()) {
                                    if (attributes.get(i).getValue() != null && attributes.get(i).getValue() instanceof ArrayList) {
                                        if (((ArrayList)attributes.get(i).getValue()).size() > 0) {
                                            attributes.get(i).setValid(true);
                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    } else {
                                        attributes.get(i).setValid(false);
                                    }
                                } else {
                                    attributes.get(i).setValid(true);
                                }
                                break;
                            // DATE values are only checked for being non-empty; their format is
                            // not checked here.
                            case "DATE":
                                if (attributes.get(i).isMandatory()) {
                                    if (attributes.get(i).getValue() != null
                                            && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                        if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                            attributes.get(i).setValid(true);
                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    } else {
                                        attributes.get(i).setValid(false);
                                    }
                                } else {
                                    if (attributes.get(i).getValue() != null
                                            && !TextUtils.isEmpty(attributes.get(i).getValue().toString())){
                                        if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                            attributes.get(i).setValid(true);
                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    } else {
                                        attributes.get(i).setValid(true);
                                    }
                                }
                                break;
                            // Unknown types keep their previous valid flag.
                            default:
                                break;
                        }
                    }

                    // Called for every row, checked or not, so the adapter redraws it with the
                    // current flag.
                    mAdapter.updateItem(i, attributes.get(i));
                }

            }
        } catch (Exception e) {
            // An exception ends the loop, and rows after it keep their old flags.
            Log(e);
        }
    }

    public final boolean hasUnsavedChanges() {
        try {
            // A pending picture always counts as a change. The profile image url is not compared
            // in any other way.
            if (!TextUtils.isEmpty(pendingPicPath)) {
                return true;
            } else if (attributes != null && originalAttributes != null) {
                // Rows are compared by position with originalAttributes, so both lists must hold
                // the same attributes in the same order. Any exception, including an index past
                // the end of originalAttributes, is logged and reported as no changes.
                for (int i = 0; i < attributes.size(); i++) {
                    // A value appearing or disappearing counts as a change, for example null
                    // becoming a typed name.
                    if (attributes.get(i).getValue() != null && originalAttributes.get(i).getValue() == null
                            || attributes.get(i).getValue() == null && originalAttributes.get(i).getValue() != null) {
                        return true;
                    } else if (attributes.get(i).getValue() != null
                            && originalAttributes.get(i).getValue() != null
                            && !attributes.get(i).getValue().equals(originalAttributes.get(i).getValue())) {
                        return true;
                    } else if (attributes.get(i).getValue() instanceof Number
                            && ((Integer) attributes.get(i).getValue()).intValue() != ((Integer) originalAttributes.get(i).getValue()).intValue()) {
                        return true;
                    } else if (attributes.get(i).getValue() instanceof String) {
                        if (originalAttributes.get(i).getValue() == null) {
                            return true;
                        }

                        if (!TextUtils.isEmpty(attributes.get(i).getAttributeType()) && attributes.get(i).getAttributeType().equalsIgnoreCase("DATE")) {
                            if (!TextUtils.isEmpty(attributes.get(i).getAttributeName()) && !attributes.get(i).getAttributeName().equalsIgnoreCase("birthdate")) {
                                // For DATE attributes other than "birthdate", the new value is
                                // checked as contained in the original's value.
                                if (!originalAttributes.get(i).getValue().toString().contains((String)attributes.get(i).getValue())) {
                                    return true;
                                }
                            } else {
                                if (!attributes.get(i).getValue().toString().equals(originalAttributes.get(i).getValue().toString())) {
                                    return true;
                                }
                            }
                        } else {
                            if (!attributes.get(i).getValue().toString().equals(originalAttributes.get(i).getValue().toString())) {
                                return true;
                            }
                        }
                    }
                }
                // No row differs.
                return false;
            }

            // With either list null, nothing is compared and no change is reported.
            return false;
        } catch (Exception e) {
            Log(e);
            return false;
        }
    }

    public final void showDiscardDialog() {
        // The dialog is created first and then given its message and buttons. Yes goes to
        // CancelDialogListener and Cancel goes to DismissDialogListener, both given this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.setMessage(getString(R.string.discard_changes));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                new CancelDialogListener(this));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DismissDialogListener(this));
        dialog.show();
    }


    public final void finishWithResult(boolean isEdited) {
        // From the profile flow the edited flag is ignored. The next screen is the notification
        // permission screen when notifications are off, or otherwise the notification
        // configuration screen with extra_is_from_flow, and this screen then closes.
        if (isFromProfile) {
            if (!NotificationManagerCompat.from(EditProfileActivity.this).areNotificationsEnabled()) {
                startActivity(new Intent(EditProfileActivity.this, NotificationPermissionActivityNew.class));
            } else {
                Bundle extras = new Bundle();
                extras.putBoolean("extra_is_from_flow", true);
                AppContentActivity.start(EditProfileActivity.this, AppContentActivity.ScreenType.NOTIFICATION_CONFIGURATION, extras);
            }
            finish();
        } else {
            // An edited profile returns result code 103 with IS_PROFILE_EDITED true. The same
            // number is the request code that start() uses, and the caller sees it as the result
            // code instead of RESULT_OK.
            if (isEdited) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("IS_PROFILE_EDITED", isEdited);
                setResult(103, resultIntent);
                finish();
            } else {
                // Without edits no result is set, so the caller receives the default
                // RESULT_CANCELED.
                finish();
            }
        }
    }

    /**
     * Broadcasts the edited user so other screens can refresh their data.
     */
    public final void sendUserEditBroadcast(UserData userData, int action) {
        // The action name is also used as the extra key for the action number. Receivers
        // registered with LocalBroadcastManager in this process get the user and the action. An
        // exception, such as one from a broadcastManager that initViews has not yet set, is
        // logged.
        try {
            Intent intent = new Intent("extra_user_edit_action");
            intent.putExtra("extra_user", userData);
            intent.putExtra("extra_user_edit_action", action);
            broadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Opens the edit profile screen. When not opened from the profile flow,
     * the caller gets a result with request code 103.
     */
    public static void start(Activity activity, boolean isFromProfile) {
        // Both branches put the same flag. The profile flow starts without waiting for a result;
        // otherwise the caller gets onActivityResult with request code 103.
        if (isFromProfile) {
            Intent intent = new Intent(activity, EditProfileActivity.class);
            intent.putExtra("extra_is_from_profile", isFromProfile);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, EditProfileActivity.class);
            intent.putExtra("extra_is_from_profile", isFromProfile);
            activity.startActivityForResult(intent, 103);
        }
    }

    @Override
    public void onSuccess(UploadType type, List<UploadedMedia> response) {
        try {
            // Closes the progress dialog, records every returned image url and then sends the
            // update. Because the request is built here, after the upload, it carries the newest
            // url. Any exception along the way is logged, and the update is not sent.
            mediaPickerDialog.dismiss();
            mediaPickerDialog.dismiss();
            for (UploadedMedia uploadedMedia : response) {
                uploadedImageUrls.add(uploadedMedia.getImageUrl());
            }
            viewModel.updateProfile(buildRequestModel());
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory is given the application, this activity and the starting intent's extras.
        return new ProfileViewModelFactory(getApplication(), this, getIntent().getExtras());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getResourceId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void setContentVisible(boolean mIsTracking) {
    }

    @Override
    public void onAttributeClick(UserProfileAttribute attribute, int position) {
        // Only DROPDOWN and CHOICE rows open a picker; other types, and rows without a name, do
        // nothing here. Results come back to onActivityResult and are matched by attribute id or
        // by the reportToUser name, not by position.
        if (attribute != null && !TextUtils.isEmpty(attribute.getAttributeType())) {
            switch (attribute.getAttributeType()) {
                case "DROPDOWN":
                    if (!TextUtils.isEmpty(attribute.getAttributeName())) {
                        // The department picker opens with request code 304. If a choice is marked
                        // selected, it is passed as the current department (the last selected
                        // choice when there are several), with its label as the name when present.
                        if (attribute.getAttributeName().equalsIgnoreCase("department")) {
                            //Existing department
                            Department selectedDepartment = null;
                            //get selected department
                            if (attribute.getChoices() != null && !attribute.getChoices().isEmpty()) {
                                for (UserProfileAttribute choice : attribute.getChoices()) {
                                    if (choice.isSelected()) {
                                        selectedDepartment = new Department();
                                        selectedDepartment.setId(choice.getId());
                                        selectedDepartment.setSelected(true);
                                        if (!TextUtils.isEmpty(choice.getAttributeLabel())) {
                                            selectedDepartment.setName(choice.getAttributeLabel());
                                        }
                                    }
                                }
                            }
                            if (selectedDepartment != null) {
                                SearchDepartmentListActivity.start(EditProfileActivity.this, SearchDepartmentListActivity.Mode.PICK_SINGLE, attribute.getAttributeId(), selectedDepartment,
                                        attribute.getHint(),
                                        304);
                            } else {
                                SearchDepartmentListActivity.start(EditProfileActivity.this, SearchDepartmentListActivity.Mode.PICK_SINGLE, attribute.getAttributeId(),
                                        attribute.getHint(),
                                        304);
                            }
                        } else if (attribute.getAttributeName().equalsIgnoreCase("location")) {
                            //Existing location
                            Location selectedLocation = null;
                            //get selected location
                            if (attribute.getChoices() != null && !attribute.getChoices().isEmpty()) {
                                for (UserProfileAttribute choice : attribute.getChoices()) {
                                    if (choice.isSelected()) {
                                        selectedLocation = new Location();
                                        selectedLocation.setId(choice.getId());
                                        selectedLocation.setSelected(true);
                                        if (!TextUtils.isEmpty(choice.getAttributeLabel())) {
                                            selectedLocation.setName(choice.getAttributeLabel());
                                        }
                                    }
                                }
                            }
                            // Location works the same way as department, but with request code
                            // 303.
                            if (selectedLocation != null) {
                                SearchLocationListActivity.start(EditProfileActivity.this, SearchLocationListActivity.Mode.PICK_SINGLE, attribute.getAttributeId(), selectedLocation,
                                        attribute.getHint(), 303);
                            } else {
                                SearchLocationListActivity.start(EditProfileActivity.this, SearchLocationListActivity.Mode.PICK_SINGLE,
                                        attribute.getHint(), attribute.getAttributeId(), 303);
                            }
                        } else if (attribute.getAttributeName().equalsIgnoreCase("reportToUser")) {
                            //Existing report to user
                            ArrayList<UserData> selectedReportToUser = new ArrayList<>();
                            // The current report-to user, if any, is passed as the already
                            // selected entry, and the picker is limited to one user with request
                            // code 302. That is why onActivityResult reads only the first returned
                            // user.
                            if (attribute.getUserData() != null) {
                                selectedReportToUser.add(attribute.getUserData());
                            }
                            //start user picker/browser
                            Bundle bundle = new Bundle();
                            bundle.putString("extra_action", UserListActivity.Action.PICK.name());
                            bundle.putString("extra_label", getString(R.string.pick_user));
                            bundle.putString("extra_hint_text", attribute.getHint());
                            bundle.putInt("extra_max_users", 1);
                            bundle.putInt("CONTENT_TYPE", 22);
                            bundle.putParcelableArrayList("extra_user_list", selectedReportToUser);
                            UserListActivity.start(EditProfileActivity.this, bundle, 302);
                        } else {
                            //start selection screen
                            DropDownSelectorActivity.start(EditProfileActivity.this, attribute,
                                    attribute.getAttributeLabel(),
                                    attribute.getHint());
                        }
                    }
                    break;
                case "CHOICE":
                    if (!TextUtils.isEmpty(attribute.getAttributeName())) {
                        // usergroup rows open UserGroupListActivity and every other CHOICE row
                        // opens ChoiceSelectorActivity; both are given the row with its label and
                        // hint.
                        if (attribute.getAttributeName().equalsIgnoreCase("usergroup")) {
                            UserGroupListActivity.start(EditProfileActivity.this, attribute,
                                    attribute.getAttributeLabel(),
                                    attribute.getHint());
                        } else {
                            ChoiceSelectorActivity.start(EditProfileActivity.this, attribute,
                                    attribute.getAttributeLabel(),
                                    attribute.getHint());
                        }
                    }
                    break;
            }
        }
    }

    /*
     * Accessors for the observers and callbacks of app.settings.listeners.
     */
    public void showLoading() {
        // progressBar is not declared in this class and comes from the base class. When it is
        // null, these calls do nothing.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * These static accessors take the activity explicitly and read or write the same fields the
     * instance methods use.
     */
    public static UserData getUser(EditProfileActivity activity) {
        return activity.user;
    }

    public static void setUser(EditProfileActivity activity, UserData user) {
        // Storing a non-null user is what makes isLoaded true. The header is only redrawn when
        // bindProfileHeaderStatic is also called.
        activity.user = user;
    }

    /**
     * Returns the field's own list, so filling it sets the baseline that hasUnsavedChanges
     * compares against.
     */
    public static ArrayList<UserProfileAttribute> getOriginalAttributes(EditProfileActivity activity) {
        return activity.originalAttributes;
    }

    public static String getPendingPicPath(EditProfileActivity activity) {
        return activity.pendingPicPath;
    }

    /**
     * A non-empty path marks the screen as changed and makes Done upload the picture before
     * saving.
     */
    public static void setPendingPicPath(EditProfileActivity activity, String path) {
        activity.pendingPicPath = path;
    }

    /**
     * This is the value that a tap on the profile picture opens.
     */
    public static void setProfileImageUrl(EditProfileActivity activity, String url) {
        activity.profileImageUrl = url;
    }

    public static boolean isFromProfile(EditProfileActivity activity) {
        return activity.isFromProfile;
    }

    public static void bindProfileHeaderStatic(EditProfileActivity activity) {
        activity.bindProfileHeader();
    }

    public static void broadcastUserEditStatic(EditProfileActivity activity, UserData userData, int action) {
        activity.sendUserEditBroadcast(userData, action);
    }

    public static void finishFromActivity(EditProfileActivity activity, boolean isEdited) {
        activity.finishWithResult(isEdited);
    }

    /**
     * Only shows the progress bar; no fetch is started.
     */
    public static void refreshFromUser(EditProfileActivity activity) {
        activity.showLoading();
    }

    /**
     * Only hides the progress bar; the activity stays open.
     */
    public static void finishAfterLoad(EditProfileActivity activity) {
        activity.hideLoading();
    }

    /**
     * logError, logErrorStatic and logThrowable all pass the exception to the activity's Log.
     */
    public static void logError(EditProfileActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logErrorStatic(EditProfileActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logThrowable(EditProfileActivity activity, Exception e) {
        activity.Log(e);
    }
}
