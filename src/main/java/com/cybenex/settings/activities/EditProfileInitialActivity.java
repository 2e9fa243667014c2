/*
 * Loads the signed-in user's profile through a ProfileViewModel, shows the name, title and avatar,
 * and lists every editable profile attribute in a RecyclerView whose adapter shares the
 * `attributes` list with this activity. Tapping a row opens a picker screen, and its result comes
 * back through onActivityResult keyed by request code. That result changes the matching entry in
 * place and notifies the adapter. Saving runs validateAttributes and then isFormValid. If a newly
 * picked avatar is waiting in pendingImagePath, an upload dialog runs first and onSuccess sends
 * the update; otherwise the request is built and sent at once. Listener classes in
 * app.settings.listeners reach the shared state through the public and static accessors at the
 * end, and finishEditing picks the exit route from isFromProfile.
 */
package com.cybenex.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

import app.ui.DebouncedClickListener;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseActivity;
import app.util.AppSettings;
import app.model3.UploadType;
import app.mediapicker.MediaPickerLauncher;
import app.settings.adapters.EditProfileAdapter;
import app.settings.listeners.ImagePickCallback;
import app.settings.listeners.InitialProfileLoadingStateObserver;
import app.settings.listeners.ProfileSaveClickListener;
import app.settings.listeners.ProgressErrorObserver;
import app.settings.listeners.InitialProfileReloadClickListener;
import app.settings.listeners.UserAttributesObserver;
import app.settings.listeners.UserDataErrorObserver;
import app.settings.listeners.InitialProfileUpdateObserver;
import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.ProfileViewModelFactory;
import app.theme.ThemeUtils;
import app.helpers.AppUtils;
import app.helpers.InputValidator;
import app.dialogs.ProgressListDialog;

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
 * Acts as the click handler for the avatar, the edit-picture button and the navigation icon, each
 * wrapped in DebouncedClickListener. It is also the adapter's row-click callback that opens
 * pickers, and the upload callback whose onSuccess and onError finish the avatar upload.
 */
public class EditProfileInitialActivity extends BaseActivity<ProfileViewModel> implements View.OnClickListener, EditProfileAdapter.AttributeClickListener, MediaUploadItemView.UploadCallback {
    /**
     * Holds either a remote URL or a local file path. onClick tells them apart by looking for
     * "http". bindUserData sets it from the loaded avatar, and the static setProfileImageUrl sets
     * it from outside.
     */
    public String profileImageUrl = "";
    /**
     * bindUserData sets this to the same avatar URL it stores in profileImageUrl.
     */
    public String lastProfileImageUrl = "";
    public Toolbar toolbar;
    /**
     * Width of the screen in density-independent pixels, computed once in initViews.
     */
    public int screenWidthDp;
    public TextView tvToolbarTitle;
    public ImageView ivToolbarNavigation;
    public UserProfileImageView ivProfileImage;
    public Button btnStart;
    public TextView tvProfileName;
    public TextView tvProfileDesignation;
    public FloatingActionButton fabEditProfilePic;
    public NestedScrollView nestedScrollView;
    public LinearLayout llProfilePic;
    public LinearLayout llTop;
    public TextView tvCompleteYourProfile;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * A new dialog is created on each showUploadDialog call. onSuccess dismisses it, and onError
     * only makes it cancelable.
     */
    public ProgressListDialog uploadDialog;
    public ArrayList<AlbumFile> selectedAlbumFiles;
    /**
     * Stays null until an observer stores the fetched profile through assignUserData. isLoaded,
     * onCreateOptionsMenu and the id choice in buildEditProfileRequest all depend on whether it is
     * set.
     */
    public UserData userData;
    /**
     * Read from the launch intent by readIntentExtras and false when absent. It decides whether
     * the navigation icon is hidden and which exit finishEditing takes.
     */
    public boolean isFromProfile;
    public RecyclerView rvEditProfile;
    public EditProfileAdapter mAdapter;
    /**
     * The adapter receives this same list object. Every change here must be followed by an adapter
     * notify call to show, and bindUserData refills it in place rather than replacing it so the
     * adapter keeps the same reference.
     */
    public ArrayList<UserProfileAttribute> attributes;
    /**
     * Created empty in initViews and handed out through getSavedAttributes.
     */
    public ArrayList<UserProfileAttribute> savedAttributes;
    /**
     * Collects image URLs reported by a finished upload in onSuccess. buildEditProfileRequest
     * passes each of them to the request.
     */
    public ArrayList<String> imageUrls;
    /**
     * showUploadDialog clears this and refills it with exactly one entry before building the
     * dialog.
     */
    public ArrayList<UploadMediaType> uploadMediaTypes;
    /**
     * Local path of a newly picked avatar that has not been uploaded yet. When it is non-empty,
     * the Done action uploads it before sending the profile update.
     */
    public String pendingImagePath;
    public int pendingIndex = 0;

    /**
     * Both branches build the same intent carrying the flag. In the profile flow the screen is
     * started without expecting a result. Otherwise it is started with request code 103, so the
     * caller can read the IS_PROFILE_EDITED extra that finishEditing attaches.
     */
    public static void launchEditProfile(Activity activity, boolean isFromProfile) {
        if (isFromProfile) {
            Intent editProfileActivity = new Intent(activity, EditProfileInitialActivity.class);
            editProfileActivity.putExtra("extra_is_from_profile", isFromProfile);
            activity.startActivity(editProfileActivity);
        } else {
            Intent editProfileActivity = new Intent(activity, EditProfileInitialActivity.class);
            editProfileActivity.putExtra("extra_is_from_profile", isFromProfile);
            activity.startActivityForResult(editProfileActivity, 103);
        }
    }

    /**
     * In the profile flow the activity always finishes after opening a follow-up screen. That
     * screen is the notification permission screen when app notifications are disabled, and
     * otherwise the notification configuration screen flagged with extra_is_from_flow. In the
     * other flow a result is set only when isEdited is true, using result code 103 and
     * IS_PROFILE_EDITED. When isEdited is false it finishes with no result set.
     */
    public final void finishEditing(boolean isEdited) {
        if (isFromProfile) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                Intent intent = new Intent(this, NotificationPermissionActivityNew.class);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_is_from_flow", true);
                AppContentActivity.start(this, AppContentActivity.ScreenType.NOTIFICATION_CONFIGURATION, bundle);
            }
            finish();
        } else {
            if (isEdited) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("IS_PROFILE_EDITED", isEdited);
                setResult(103, returnIntent);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_initial_edit_profile;
    }

    @Override
    public Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the application, this activity and the launch intent's extras,
        // which are the same extras that carry extra_is_from_profile.
        return new ProfileViewModelFactory(getApplication(), this, getIntent().getExtras());
    }

    /**
     * Only request code 6 has an effect here: it raises the two AppSettings flags through
     * markProfileEdited. Any other granted code is ignored.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 6) {
            markProfileEdited();
        }
    }

    /**
     * Sets static flags on AppSettings that code elsewhere can read. onActivityResult clears
     * isReturningFromPermission again whenever any result comes back with a code other than
     * RESULT_OK.
     */
    public final void markProfileEdited() {
        AppSettings.isReturningFromPermission = true;
        AppSettings.isProfileUpdatePending = true;
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Language setup runs in its own try, so a failure there is logged and setup continues. The
     * rest runs in a fixed order inside one try. readIntentExtras must come before initViews,
     * because initViews reads isFromProfile to hide the navigation icon. initViews must come
     * before theming and the observers, because they use its views and its adapter. An exception
     * at any step skips every later step, so observers after it would stay unregistered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
        } catch (
                Exception e) {

            Log(e);
        }
        setToolbarVisible(false);
        try {
            readIntentExtras();
            initViews();
            // The fetch starts before any observer is attached. LiveData hands its current value
            // to an observer when that observer registers with an active lifecycle, so a fast
            // response is still delivered.
            viewModel.fetchProfile();
            applyThemeColor();
            onInitComplete();
            observeLoadingState();
            observeUserDataError();
            observeProgressError();
            observeProfileData();
            observeUpdatedProfile();

        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Empty hook that onCreate calls after theming; subclasses can override it because it is not
     * final.
     */
    public void onInitComplete() {

    }

    /**
     * Leaves isFromProfile at false when the intent, its extras or the key is missing, so a bare
     * launch takes the result-returning exit path.
     */
    public final void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_is_from_profile")) {
            isFromProfile = getIntent().getExtras().getBoolean("extra_is_from_profile");
        }
    }

    /**
     * Creates the four lists before anything reads them, so the adapter gets a non-null attributes
     * list from the start. It looks up all the views and attaches the click listeners. Its
     * declared exception propagates to onCreate's catch.
     */
    public void initViews() throws Exception {
        uploadMediaTypes = new ArrayList<>();
        imageUrls = new ArrayList<>();
        attributes = new ArrayList<>();
        savedAttributes = new ArrayList<>();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        // Converts physical width to dp; for example, 1080 px at density 2.75 gives 392.7, which
        // rounds to 393.
        screenWidthDp = Math.round(outMetrics.widthPixels / density);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        toolbar = findViewById(ViewIds.toolbar);
        tvToolbarTitle = findViewById(ViewIds.tvToolbarTitle);
        ivToolbarNavigation = findViewById(ViewIds.ivToolbarNavigation);
        nestedScrollView = findViewById(ViewIds.nestedScrollView);
        // The toolbar becomes the support action bar, so options-menu callbacks attach to it. Its
        // built-in title is then turned off and the bar itself is hidden.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().hide();

        llProfilePic = findViewById(ViewIds.llProfilePic);
        ivProfileImage = findViewById(ViewIds.ivProfileImage);
        // The debounced wrapper forwards taps to onClick, which identifies the source by comparing
        // view references.
        ivProfileImage.setOnClickListener(new DebouncedClickListener(this));

        tvProfileName = findViewById(ViewIds.tvProfileName);
        tvProfileDesignation = findViewById(ViewIds.tvProfileDesignation);
        fabEditProfilePic = findViewById(ViewIds.fabEditProfilePic);
        btnStart = findViewById(ViewIds.btnStart);
        llTop = findViewById(ViewIds.llTop);
        tvCompleteYourProfile = findViewById(ViewIds.tvCompleteYourProfile);

        fabEditProfilePic.setOnClickListener(new DebouncedClickListener(this));
        tvToolbarTitle = findViewById(ViewIds.tvToolbarTitle);
        ivToolbarNavigation.setOnClickListener(new DebouncedClickListener(this));
        // The start button does not go through onClick. Its save handling lives in
        // ProfileSaveClickListener, which receives this activity and can use the accessors at the
        // end of the class.
        btnStart.setOnClickListener(new DebouncedClickListener(new ProfileSaveClickListener(this)));

        // In the profile flow the navigation icon is removed, leaving no back control on the
        // toolbar.
        if (isFromProfile) {
            ivToolbarNavigation.setVisibility(View.GONE);
        }

        rvEditProfile = findViewById(ViewIds.rvEditProfile);
        rvEditProfile.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is given the attributes list itself, so edits made in place later appear
        // once the adapter is notified.
        mAdapter = new EditProfileAdapter(attributes, this, this);

        rvEditProfile.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();


        // The retry view gets its own listener that receives this activity, separate from onClick.
        TextView tvTryAgain = findViewById(ViewIds.tvTryAgain);
        tvTryAgain.setOnClickListener(new InitialProfileReloadClickListener(this));


    }

    /**
     * Reads only the valid flags already stored on each attribute, so validateAttributes has to
     * run first or stale flags decide the outcome. It stops at the first invalid entry, posts a
     * scroll to it and returns false. Null entries are skipped. A null or empty list returns true,
     * and any exception returns false.
     */
    public final boolean isFormValid() {
        try {
            if (attributes != null && !attributes.isEmpty()) {
                for (int i = 0; i < attributes.size(); i++) {

                    if (attributes.get(i) != null && !attributes.get(i).isValid()) {
                        if (rvEditProfile != null) {
                            try {
                                int finalI = i;
                                // Scroll to the first invalid attribute
                                rvEditProfile.post(() -> {
                                    try {
                                        float scrollTo = rvEditProfile.getY() + rvEditProfile.getChildAt(finalI).getY();
                                        nestedScrollView.smoothScrollTo(0, (int) scrollTo);
                                    } catch (Exception e) {
                                        Log(e);
                                    }
                                });
                            } catch (Exception e) {
                                Log(e);
                            }
                        }
                        return false;
                    }
                }

            }
            return true;
        } catch (Exception e) {
            Log(e);
        }
        return false;
    }


    /**
     * Wraps the single URL in a one-item MediaData list with id 1 and opens the full-screen
     * viewer, passing the avatar view along. A null or empty URL does nothing.
     */
    public final void showProfileImage(String imageUrl) {
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                ArrayList<MediaData> imageUrls = new ArrayList<>();

                MediaData imageData = new MediaData();
                imageData.setId(1);
                imageData.setImageUrl(imageUrl);
                imageUrls.add(imageData);
                DragToDismissActivity.start(this, imageUrls, 1, 0, ivProfileImage);

            }
        } catch (Exception e) {
            Log(e);
        }
    }


    /**
     * The toolbar background and the edit-picture button tint share the toolbar color. The start
     * button takes the theme's button background and foreground colors.
     */
    public final void applyThemeColor() {
        toolbar.setBackgroundColor(getToolbarBgColor());
        fabEditProfilePic.setBackgroundTintList(ColorStateList.valueOf(getToolbarBgColor()));
        ThemeUtils.setBackgroundAndTextColor(btnStart, ThemeUtils.getButtonBackgroundColor(this), ThemeUtils.getButtonForegroundColor(this));
    }

    /**
     * Empty on purpose for this screen; content visibility is driven by bindUserData and the
     * loading observer instead.
     */
    @Override
    public void setContentVisible(boolean isVisible) {

    }

    /**
     * Counts as loaded as soon as an observer has stored a profile, whether or not the views have
     * been bound yet.
     */
    @Override
    public boolean isLoaded() {
        return userData != null;
    }

    /**
     * Clears the empty state and fetches again. The new data reaches the screen through the
     * observers registered in onCreate, not through this method.
     */
    @Override
    public void reload() {
        try {
            hideEmptyState();
            viewModel.fetchProfile();
        } catch (Exception e) {
            Log(e);
        }

    }

    public void observeUserData() {

    }

    /**
     * Each observe call uses this activity as lifecycle owner, so updates reach the listener only
     * while the activity is active, and the observer is removed when the activity is destroyed.
     */
    public final void observeLoadingState() {
        viewModel.getStateLiveData().observe(this, new InitialProfileLoadingStateObserver(this));
    }

    public final void observeUserDataError() {
        viewModel.getErrorLiveData().observe(this, new UserDataErrorObserver(this));
    }

    public final void observeProgressError() {
        viewModel.getErrorEvents().observe(this, new ProgressErrorObserver(this));

    }

    public final void observeProfileData() {
        // The initial profile result goes to InitialProfileUpdateObserver, which can store and
        // bind the data through assignUserData and bindProfileViews.
        viewModel.getProfileData().observe(this, new InitialProfileUpdateObserver(this));
    }

    public final void observeUpdatedProfile() {
        // Results of a sent update go to a separate observer from the initial fetch.
        viewModel.getUpdatedProfileData().observe(this, new UserAttributesObserver(this));
    }

    /**
     * Chooses what to show from two facts: whether an avatar URL exists and which name parts are
     * present. The display name comes from Utilities.getUserName, while the avatar placeholder
     * text comes from Utilities.getName. With an avatar but no first name, the avatar gets a
     * single space as its name and tvProfileName keeps its previous visibility. Without an avatar,
     * an empty first and last name hides the name view. Exceptions are logged and leave the views
     * partly bound.
     */
    public final void bindUserData() {
        try {
            if (userData != null) {

                llProfilePic.setVisibility(View.VISIBLE);
                // With an avatar, both URL fields take its value before any name is checked, so a
                // later tap on the image can open it even when the name is missing.
                if (!TextUtils.isEmpty(userData.getAvatarUrl())) {
                    profileImageUrl = userData.getAvatarUrl();
                    lastProfileImageUrl = profileImageUrl;
                    if (!TextUtils.isEmpty(userData.getFirstName())) {
                        if (!TextUtils.isEmpty(userData.getLastName())) {
                            tvProfileName.setVisibility(View.VISIBLE);
                            tvProfileName.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                            ivProfileImage.setContentDescription(getString(StringResources.image_for) + Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                            // The avatar view receives both the name text and the URL. This lets
                            // it show the image and also have text to fall back on.
                            ivProfileImage.setAvatar(Utilities.getName(userData.getFirstName(), userData.getLastName()), profileImageUrl);
                        } else {
                            tvProfileName.setVisibility(View.VISIBLE);
                            tvProfileName.setText(Utilities.getUserName(userData.getFirstName(), ""));
                            ivProfileImage.setContentDescription(getString(StringResources.image_for) + Utilities.getUserName(userData.getFirstName(), ""));
                            ivProfileImage.setAvatar(Utilities.getName(userData.getFirstName(), ""), profileImageUrl);
                        }
                    } else {
                        if (!TextUtils.isEmpty(profileImageUrl)) {
                            ivProfileImage.setAvatar(" ", profileImageUrl);
                        }
                    }

                } else {
                    if (!TextUtils.isEmpty(userData.getFirstName())) {
                        if (!TextUtils.isEmpty(userData.getLastName())) {
                            tvProfileName.setVisibility(View.VISIBLE);
                            tvProfileName.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                            ivProfileImage.setContentDescription(getString(StringResources.image_for) + Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                            ivProfileImage.setAvatar(Utilities.getName(userData.getFirstName(), userData.getLastName()), "");
                        } else {
                            ivProfileImage.setContentDescription(getString(StringResources.image_for) + Utilities.getUserName(userData.getFirstName(), ""));
                            ivProfileImage.setAvatar(Utilities.getName(userData.getFirstName(), ""), "");
                            tvProfileName.setVisibility(View.VISIBLE);
                            tvProfileName.setText(Utilities.getUserName(userData.getFirstName(), ""));
                        }

                    }
                    // Runs after the first-name branch, so a missing first and last name together
                    // hides the name even though the branch above set nothing.
                    if (TextUtils.isEmpty(userData.getFirstName()) && TextUtils.isEmpty(userData.getLastName())) {
                        tvProfileName.setVisibility(View.GONE);
                    }

                }
                // Title shows only when non-empty; otherwise the designation view is hidden, so it
                // never keeps stale text.
                if (!TextUtils.isEmpty(userData.getTitle())) {
                    tvProfileDesignation.setVisibility(View.VISIBLE);
                    tvProfileDesignation.setText(userData.getTitle());
                } else {
                    tvProfileDesignation.setVisibility(View.GONE);
                }
                // Rows are replaced only when the profile has at least one attribute. A null or
                // empty list leaves the current rows untouched. Current row views are removed from
                // the layout manager before the list is refilled in place and the adapter is
                // notified.
                if (userData.getAttributes() != null && !userData.getAttributes().isEmpty()) {
                    rvEditProfile.getLayoutManager().removeAllViews();
                    attributes.clear();
                    attributes.addAll(userData.getAttributes());
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log(e);
        }

    }


    /**
     * The request id comes from the loaded profile, or from AppSettings' stored user id when
     * nothing has loaded. Each attribute becomes zero or more entries. A List value expands to one
     * entry per element; for example, a value of [4, 9] gives two entries with the same id and
     * name and values 4 and 9. A String or Integer gives one entry, and a null value on a
     * non-mandatory attribute gives one entry with a null value. Anything else, such as a
     * mandatory null or an empty list, adds nothing.
     */
    public final EditProfileRequestModel buildEditProfileRequest() {
        EditProfileRequestModel editProfileRequestModel = new EditProfileRequestModel();
        if (userData == null) {
            editProfileRequestModel.setId(AppSettings.getUserId());
        } else {
            editProfileRequestModel.setId(userData.getId());
        }
        // setImageUrl is called once for each collected URL, in list order.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            for (String imageUrl : imageUrls) {
                editProfileRequestModel.setImageUrl(imageUrl);
            }
        }
        ArrayList<EditProfileAttribute> list = new ArrayList<>();

        try {
            for (int j = 0; j < attributes.size(); j++) {

                if ((attributes.get(j).getValue() instanceof List)) {
                    // The cast assumes Integer elements, which is what the 307 branch of
                    // onActivityResult stores. Any other element type only fails later, when an
                    // element is read as Integer.
                    List<Integer> selectedList = (List<Integer>) attributes.get(j).getValue();
                    if (!selectedList.isEmpty()) {
                        for (int k = 0; k < selectedList.size(); k++) {
                            EditProfileAttribute editProfileAttribute = new EditProfileAttribute();
                            editProfileAttribute.setAttributeId(attributes.get(j).getAttributeId());
                            editProfileAttribute.setAttributeName(attributes.get(j).getAttributeName());
                            editProfileAttribute.setValue(selectedList.get(k));
                            list.add(editProfileAttribute);

                        }

                    }
                } else

                if (attributes.get(j).getValue() instanceof String || attributes.get(j).getValue() instanceof Integer) {
                    EditProfileAttribute editProfileAttribute = new EditProfileAttribute();
                    editProfileAttribute.setAttributeId(attributes.get(j).getAttributeId());
                    editProfileAttribute.setAttributeName(attributes.get(j).getAttributeName());
                    editProfileAttribute.setValue(attributes.get(j).getValue());
                    list.add(editProfileAttribute);

                } else {
                    // A mandatory attribute with a null value falls through this test and is left
                    // out of the request entirely.
                    if (!attributes.get(j).isMandatory() && attributes.get(j).getValue() == null) {
                        EditProfileAttribute editProfileAttribute = new EditProfileAttribute();
                        editProfileAttribute.setAttributeId(attributes.get(j).getAttributeId());
                        editProfileAttribute.setAttributeName(attributes.get(j).getAttributeName());
                        editProfileAttribute.setValue(null);
                        list.add(editProfileAttribute);
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
        // User attributes are set on the request only when at least one entry was built; otherwise
        // that field is left untouched.
        if (list.size() > 0) {
            editProfileRequestModel.setUserAttributes(list);
        }
        return editProfileRequestModel;
    }

    /**
     * Sends the edited user through the local broadcast manager, so only receivers in this app
     * process get it. The intent action and the action extra key are both the string
     * extra_user_edit_action. IS_PROFILE_EDITED is always true here.
     */
    public final void sendProfileUpdateBroadcast(UserData user, int action) {
        try {
            Intent intent = new Intent("extra_user_edit_action");
            intent.putExtra("extra_user", user);
            intent.putExtra("IS_PROFILE_EDITED", true);
            intent.putExtra("extra_user_edit_action", action);
            localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            Log(e);
        }
    }


    /**
     * Any result code other than RESULT_OK clears isReturningFromPermission and returns early, so
     * super is never called for such results. For an OK result, each request code updates matching
     * entries of attributes in place, notifies that row and scrolls to it. 302 is the user picker
     * matched by name, and 303 and 304 are the location and department pickers matched by
     * attribute id. 306 and 307 return a whole attribute that replaces the entry. An OK result
     * with any other code shows the cancelled toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            AppSettings.isReturningFromPermission = false;
            return;
        }
        switch (requestCode) {
            // Matches rows by attribute name reportToUser, ignoring case, rather than by id, and
            // updates every matching row. Only the first returned user is used. If that user is
            // selected, it becomes the row's single selected choice and the row's value, and the
            // row is marked valid. Otherwise, or when the list is null or empty, the row's
            // choices, value, user and text are cleared. A row with a null name throws, which is
            // caught and ends the loop.
            case 302:
                if (data != null) {
                    try {
                        ArrayList<UserData> userDataList = data.getParcelableArrayListExtra("extra_user_list");

                        if (userDataList != null && !userDataList.isEmpty()) {
                            for (int j = 0; j < attributes.size(); j++) {
                                if (attributes.get(j).getAttributeName().equalsIgnoreCase("reportToUser")) {
                                    if (userDataList.get(0).isSelected()) {
                                        ArrayList<UserProfileAttribute> choices = new ArrayList<>();
                                        UserProfileAttribute userProfileAttribute = new UserProfileAttribute();
                                        userProfileAttribute.setSelected(true);
                                        userProfileAttribute.setAttributeLabel(Utilities.getUserName(userDataList.get(0).getFirstName(), userDataList.get(0).getLastName()));
                                        userProfileAttribute.setId(userDataList.get(0).getId());
                                        choices.add(userProfileAttribute);
                                        if (attributes.get(j).getChoices() != null) {
                                            // Empties the existing choices list object before the
                                            // new list replaces it, so any other holder of that
                                            // same list also sees it emptied.
                                            attributes.get(j).getChoices().clear();

                                        }
                                        attributes.get(j).setChoices(choices);
                                        attributes.get(j).setValid(true);
                                        attributes.get(j).setValue(userDataList.get(0).getId());
                                        attributes.get(j).setUserData(userDataList.get(0));
                                        mAdapter.notifyAttributeChanged(j);
                                        rvEditProfile.scrollToPosition(j);

                                    } else {
                                        attributes.get(j).setChoices(null);
                                        attributes.get(j).setValue(null);
                                        attributes.get(j).setUserData(null);
                                        attributes.get(j).setTextValue(null);
                                        mAdapter.notifyAttributeChanged(j);
                                        rvEditProfile.scrollToPosition(j);
                                    }

                                }
                            }
                        } else {
                            for (int j = 0; j < attributes.size(); j++) {
                                if (attributes.get(j).getAttributeName().equalsIgnoreCase("reportToUser")) {
                                    attributes.get(j).setChoices(null);
                                    attributes.get(j).setValue(null);
                                    attributes.get(j).setUserData(null);
                                    attributes.get(j).setTextValue(null);
                                    mAdapter.notifyAttributeChanged(j);
                                    rvEditProfile.scrollToPosition(j);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }
                break;

            // The target row is found by the attribute id the picker returns, which defaults to 0
            // when the extra is missing. Deselecting here empties the choices list but keeps it
            // and leaves the text value as it was. This differs from the department and user
            // branches, which set choices to null and clear the text value.
            case 303:
                if (data != null) {
                    try {
                        ArrayList<Location> locationList = data.getParcelableArrayListExtra("extra_location_list");
                        // Only rows whose attribute id equals this value change, so with the
                        // default of 0 nothing matches unless a row actually has id 0.
                        int attributeId = data.getIntExtra("extra_location_selected_item_attribute_id", 0);
                        if (locationList != null && !locationList.isEmpty()) {
                            for (int j = 0; j < attributes.size(); j++) {
                                if (attributes.get(j).getAttributeId() == attributeId) {
                                    if (locationList.get(0).isSelected()) {
                                        ArrayList<UserProfileAttribute> choices = new ArrayList<>();
                                        UserProfileAttribute userProfileAttribute = new UserProfileAttribute();
                                        userProfileAttribute.setSelected(true);
                                        userProfileAttribute.setAttributeLabel(locationList.get(0).getName());
                                        userProfileAttribute.setId(locationList.get(0).getId());
                                        choices.add(userProfileAttribute);
                                        if (attributes.get(j).getChoices() != null) {
                                            attributes.get(j).getChoices().clear();

                                        }
                                        // The valid flag is raised on selection, but clearing does
                                        // not lower it. validateAttributes recomputes it before
                                        // any save.
                                        attributes.get(j).setValid(true);
                                        attributes.get(j).setChoices(choices);
                                        attributes.get(j).setValue(locationList.get(0).getId());
                                        mAdapter.notifyAttributeChanged(j);
                                        rvEditProfile.scrollToPosition(j);

                                    } else {
                                        if (attributes.get(j).getChoices() != null) {
                                            attributes.get(j).getChoices().clear();

                                        }
                                        attributes.get(j).setValue(null);
                                        mAdapter.notifyAttributeChanged(j);
                                        rvEditProfile.scrollToPosition(j);
                                    }

                                }
                            }
                        } else {
                            for (int j = 0; j < attributes.size(); j++) {
                                if (attributes.get(j).getAttributeId() == attributeId) {
                                    attributes.get(j).setChoices(null);
                                    attributes.get(j).setValue(null);
                                    mAdapter.notifyAttributeChanged(j);
                                    rvEditProfile.scrollToPosition(j);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log(e);

                    }
                }

                break;
            case 304:
                if (data != null) {
                    try {
                        // Department results are read from the extra_location_list key, the same
                        // key the location branch uses, together with a department-specific
                        // attribute-id key.
                        ArrayList<Department> locationList = data.getParcelableArrayListExtra("extra_location_list");
                        int attributeId = data.getIntExtra("extra_department_selected_item_attribute_id", 0);
                        if (locationList != null && !locationList.isEmpty()) {
                            for (int j = 0; j < attributes.size(); j++) {

                                if (attributes.get(j).getAttributeId() == attributeId) {

                                    if (locationList.get(0).isSelected()) {
                                        ArrayList<UserProfileAttribute> choices = new ArrayList<>();
                                        UserProfileAttribute userProfileAttribute = new UserProfileAttribute();
                                        userProfileAttribute.setSelected(true);
                                        userProfileAttribute.setAttributeLabel(locationList.get(0).getName());
                                        userProfileAttribute.setId(locationList.get(0).getId());
                                        choices.add(userProfileAttribute);
                                        if (attributes.get(j).getChoices() != null) {
                                            attributes.get(j).getChoices().clear();

                                        }
                                        attributes.get(j).setChoices(choices);
                                        attributes.get(j).setValid(true);

                                        attributes.get(j).setValue(locationList.get(0).getId());
                                        mAdapter.notifyAttributeChanged(j);
                                        rvEditProfile.scrollToPosition(j);

                                    } else {
                                        attributes.get(j).setChoices(null);
                                        attributes.get(j).setValue(null);
                                        attributes.get(j).setTextValue(null);
                                        mAdapter.notifyAttributeChanged(j);
                                        rvEditProfile.scrollToPosition(j);
                                    }

                                }
                            }
                        } else {
                            for (int j = 0; j < attributes.size(); j++) {
                                if (attributes.get(j).getAttributeId() == attributeId) {
                                    attributes.get(j).setChoices(null);
                                    attributes.get(j).setValue(null);
                                    attributes.get(j).setTextValue(null);
                                    mAdapter.notifyAttributeChanged(j);
                                    rvEditProfile.scrollToPosition(j);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log(e);

                    }
                }
                break;
            // The returned attribute replaces the list entry outright. If several of its choices
            // are selected, each one overwrites the value in turn, so the last selected id wins.
            // With no choices, or none selected, the value and valid flag stay as the returned
            // object carried them.
            case 306:
                if (data != null) {
                    try {
                        UserProfileAttribute attribute = data.getParcelableExtra("extra_user_profile_attribute");
                        if (attribute != null) {
                            for (int j = 0; j < attributes.size(); j++) {
                                if (attributes.get(j).getAttributeId() == attribute.getAttributeId()) {
                                    if (attribute.getChoices() != null && !attribute.getChoices().isEmpty()) {
                                        for (UserProfileAttribute item : attribute.getChoices()) {
                                            if (item.isSelected()) {
                                                attribute.setValue(item.getId());
                                                attribute.setValid(true);

                                            }
                                        }

                                    }
                                    {
                                        attributes.set(j, attribute);
                                    }
                                    mAdapter.notifyAttributeChanged(j);
                                    rvEditProfile.scrollToPosition(j);
                                }
                            }

                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }

                break;
            // Collects every selected choice id into an ArrayList of Integer, which is the shape
            // the CHOICE check in validateAttributes and the list branch of
            // buildEditProfileRequest expect. For example, choices 3, 5 and 8 with 3 and 8
            // selected give the value [3, 8] and mark the entry valid. If no choice is selected,
            // the value is an empty list and the entry is marked invalid.
            case 307:
                if (data != null) {
                    try {
                        UserProfileAttribute attribute = data.getParcelableExtra("extra_user_profile_attribute");
                        if (attribute != null) {
                            for (int j = 0; j < attributes.size(); j++) {

                                if (attributes.get(j).getAttributeId() == attribute.getAttributeId()) {
                                    ArrayList<Integer> selectedIds = new ArrayList<>();
                                    // When the returned choices are null or empty, the value and
                                    // valid flag are kept as they arrived and the entry still
                                    // replaces the current one.
                                    if (attribute.getChoices() != null && !attribute.getChoices().isEmpty()) {
                                        for (UserProfileAttribute selected : attribute.getChoices()) {
                                            if (selected.isSelected()) {
                                                selectedIds.add(selected.getId());
                                            }
                                        }
                                        if (!selectedIds.isEmpty()) {
                                            attribute.setValid(true);
                                        } else {
                                            attribute.setValid(false);
                                        }
                                        attribute.setValue(selectedIds);
                                    }
                                    {
                                        attributes.set(j, attribute);
                                    }
                                    mAdapter.notifyAttributeChanged(j);
                                    rvEditProfile.scrollToPosition(j);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log(e);
                    }
                }

                break;
            default:
                Toast.makeText(EditProfileInitialActivity.this, getString(StringResources.cancelled), Toast.LENGTH_SHORT).show();
                break;
        }
        // Called only for RESULT_OK results, after the local handling, because the early return
        // above skips it otherwise.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Validation always runs before the check, so isFormValid reads fresh flags. With a pending
     * avatar path, only the upload dialog starts, and the profile update is sent later from
     * onSuccess once URLs exist. Otherwise the update is sent right away. An invalid form shows a
     * toast instead, and super's return value is passed through in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_done) {
            validateAttributes();
            if (isFormValid()) {
                if (pendingImagePath != null && !pendingImagePath.isEmpty()) {
                    try {

                        showUploadDialog();

                    } catch (Exception e) {
                        Log(e);
                    }

                } else {
                    viewModel.updateProfile(buildEditProfileRequest());
                }

            } else {
                Toast.makeText(this, getString(StringResources.enter_correct_info), Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The Done item is added only when a profile and at least one attribute exist. Its title is
     * recolored over its full length with the toolbar foreground color. When the condition fails,
     * only super's menu is used.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (userData != null && attributes != null && !attributes.isEmpty()) {
            getMenuInflater().inflate(MenuResources.menu_done, menu);
            MenuItem menuItem = menu.findItem(ViewIds.action_done);
            CharSequence title = menuItem.getTitle().toString();
            if (title != null) {
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ForegroundColorSpan(getToolbarFgColor()), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                menuItem.setTitle(spannableString);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each check compares the tapped view with a field by reference. The checks run independently,
     * so only the one matching the tapped view acts.
     */
    @Override
    public void onClick(View v) {
        if (v == fabEditProfilePic) {
            // Opens the image picker with an ImagePickCallback bound to this activity. That
            // callback can record the picked file through setPendingImagePath for the next save.
            MediaPickerLauncher.openImagePicker(this, false, true, false, false, ThemeUtils.loadStyleMap(this), new ImagePickCallback(this));

        }

        if (v == ivProfileImage) {
            if (profileImageUrl != null && profileImageUrl.length() > 0) {

                // Local paths are converted to file URIs before showing the image
                if (!TextUtils.isEmpty(profileImageUrl) && !(profileImageUrl.contains("http") || profileImageUrl.contains("https"))) {
                    try {
                        File imageFile = new File(profileImageUrl);
                        Uri imageUri = Uri.fromFile(imageFile);
                        showProfileImage(imageUri.toString());
                    } catch (Exception e) {

                        Log(e);
                    }
                } else {
                    try {
                        showProfileImage(profileImageUrl);
                    } catch (Exception e) {

                        Log(e);
                    }
                }
            }
        }
        if (v == ivToolbarNavigation) {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Recomputes the valid flag of every attribute from its type and, for TEXT and PHONE, its
     * name. The common rule is that an empty value is invalid when mandatory and valid when
     * optional, while a non-empty value must pass a type-specific InputValidator check. Types not
     * listed, and rows with an empty type, keep their old flag, yet every row is still pushed to
     * the adapter. An exception stops the pass, leaving later rows with their old flags.
     */
    public final void validateAttributes() {
        try {
            if (attributes != null && !attributes.isEmpty()) {
                for (int i = 0; i < attributes.size(); i++) {
                    if (!TextUtils.isEmpty(attributes.get(i).getAttributeType())) {
                        switch (attributes.get(i).getAttributeType()) {
                            // The name switch compares exact lowercase strings, so a name such as
                            // FirstName falls to default. Elsewhere names are compared ignoring
                            // case.
                            case "TEXT":
                                if (!TextUtils.isEmpty(attributes.get(i).getAttributeName())) {
                                    switch (attributes.get(i).getAttributeName()) {
                                        // First and last names must pass
                                        // InputValidator.containsLetterOrSpace once non-empty.
                                        case "firstname":
                                        case "lastname":
                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(false);
                                                } else {
                                                    if (InputValidator.containsLetterOrSpace(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);

                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                }
                                            } else {
                                                if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(true);
                                                } else {
                                                    if (InputValidator.containsLetterOrSpace(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);

                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                }
                                            }
                                            break;
                                        // Email addresses are checked with
                                        // InputValidator.isValidEmailFind once non-empty.
                                        case "email":
                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(false);

                                                } else {
                                                    if (InputValidator.isValidEmailFind(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                }
                                            } else {
                                                if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(true);
                                                } else {
                                                    if (InputValidator.isValidEmailFind(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);
                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }
                                                }
                                            }
                                            break;

                                        // These names and the default branch apply the same check.
                                        // Because TextUtils has already ruled out an empty string,
                                        // the outcome depends only on whatever isNotEmpty adds
                                        // beyond that.
                                        case "employeeid":
                                        case "costcenter":
                                        case "preferredname":
                                        case "title":
                                        case "signupcode":
                                        case "division":
                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(false);
                                                } else {
                                                    if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);

                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }

                                                }
                                            } else {
                                                if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(true);
                                                } else {
                                                    if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);

                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }

                                                }
                                            }
                                            break;


                                        default:

                                            if (attributes.get(i).isMandatory()) {
                                                if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(false);
                                                } else {
                                                    if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);

                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }

                                                }
                                            } else {
                                                if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                    attributes.get(i).setValid(true);
                                                } else {
                                                    if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                                        attributes.get(i).setValid(true);

                                                    } else {
                                                        attributes.get(i).setValid(false);
                                                    }

                                                }
                                            }
                                            break;
                                    }


                                }
                                break;
                            // Both the name phone and any other PHONE attribute use
                            // InputValidator.isPasswordLengthValid on the value's text. The two
                            // branches apply identical rules.
                            case "PHONE":
                                if (!TextUtils.isEmpty(attributes.get(i).getAttributeName())) {
                                    if (attributes.get(i).getAttributeName().equalsIgnoreCase("phone")) {
                                        if (attributes.get(i).isMandatory()) {
                                            if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                attributes.get(i).setValid(false);
                                            } else {
                                                boolean isStringValid = InputValidator.isPasswordLengthValid(attributes.get(i).getValue().toString());
                                                if (!isStringValid) {
                                                    attributes.get(i).setValid(false);
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }

                                            }
                                        } else {
                                            if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                attributes.get(i).setValid(true);
                                            } else {
                                                boolean isStringValid = InputValidator.isPasswordLengthValid(attributes.get(i).getValue().toString());
                                                if (!isStringValid) {
                                                    attributes.get(i).setValid(false);
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }

                                            }
                                        }
                                    } else {
                                        if (attributes.get(i).isMandatory()) {
                                            if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                attributes.get(i).setValid(false);
                                            } else {
                                                boolean isStringValid = InputValidator.isPasswordLengthValid(attributes.get(i).getValue().toString());
                                                if (!isStringValid) {
                                                    attributes.get(i).setValid(false);
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }

                                            }
                                        } else {
                                            if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                                attributes.get(i).setValid(true);
                                            } else {
                                                boolean isStringValid = InputValidator.isPasswordLengthValid(attributes.get(i).getValue().toString());
                                                if (!isStringValid) {
                                                    attributes.get(i).setValid(false);
                                                } else {
                                                    attributes.get(i).setValid(true);
                                                }

                                            }
                                        }
                                    }

                                }
                                break;
                            // Dates are checked only as text: the value's string must be non-empty
                            // and pass isNotEmpty. No date format is checked here.
                            case "DATE":
                                if (attributes.get(i).isMandatory()) {
                                    if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                        attributes.get(i).setValid(false);
                                    } else {
                                        if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                            attributes.get(i).setValid(true);

                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    }
                                } else {
                                    if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                        attributes.get(i).setValid(true);
                                    } else {
                                        if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                            attributes.get(i).setValid(true);

                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    }
                                }
                                break;
                            // A mandatory row needs an Integer value that is not -1; any other
                            // value type, including null, is invalid. An optional row is always
                            // valid, whatever its value.
                            case "RADIO":
                            case "DROPDOWN":
                                if (attributes.get(i).isMandatory()) {
                                    if (attributes.get(i).getValue() instanceof Integer) {
                                        if (attributes.get(i).getValue() == Integer.valueOf(-1)) {
                                            attributes.get(i).setValid(false);
                                        } else {
                                            attributes.get(i).setValid(true);
                                        }
                                    } else {
                                        attributes.get(i).setValid(false);
                                    }
                                } else {
                                    attributes.get(i).setValid(true);
                                }
                                break;
                            // A mandatory row needs a non-empty ArrayList value, the shape built
                            // by the 307 result branch. An optional row is always valid.
                            case
                                    "CHOICE":

                                if (attributes.get(i).isMandatory()) {
                                    if (attributes.get(i).getValue() == null || !(attributes.get(i).getValue() instanceof ArrayList)) {
                                        attributes.get(i).setValid(false);
                                    } else {
                                        if (((ArrayList) attributes.get(i).getValue()).size() > 0) {
                                            attributes.get(i).setValid(true);

                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    }
                                } else {
                                    attributes.get(i).setValid(true);
                                }

                                break;
                            case "TEXTAREA":
                                if (attributes.get(i).isMandatory()) {
                                    if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                        attributes.get(i).setValid(false);
                                    } else {
                                        if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                            attributes.get(i).setValid(true);

                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    }

                                } else {
                                    if (attributes.get(i).getValue() == null || TextUtils.isEmpty(attributes.get(i).getValue().toString())) {
                                        attributes.get(i).setValid(true);
                                    } else {
                                        if (InputValidator.isNotEmpty(attributes.get(i).getValue().toString())) {
                                            attributes.get(i).setValid(true);

                                        } else {
                                            attributes.get(i).setValid(false);
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Runs for every row, including rows whose type was empty or unknown, so the
                    // adapter always receives the current object and flag.
                    mAdapter.updateAttribute(i, attributes.get(i));
                }
            }
        } catch (Exception e) {

            Log(e);
        }
    }

    /**
     * Routes a row tap by type, then by name, ignoring case. CHOICE opens the user-group list for
     * usergroup and the choice selector otherwise. DROPDOWN opens the department search (result
     * 304), the location search (303) or the user list (302) for those three names, and the
     * dropdown selector for anything else. Other types, a null attribute and an empty type do
     * nothing.
     */
    @Override
    public void onAttributeClick(UserProfileAttribute attribute, int position) {
        if (attribute != null && !TextUtils.isEmpty(attribute.getAttributeType())) {
            switch (attribute.getAttributeType()) {
                case "CHOICE":
                    if (!TextUtils.isEmpty(attribute.getAttributeName())) {
                        if (attribute.getAttributeName().equalsIgnoreCase("usergroup")) {
                            UserGroupListActivity.start(this, attribute, attribute.getAttributeLabel(), attribute.getHint());
                        } else {
                            ChoiceSelectorActivity.start(this, attribute, attribute.getAttributeLabel(), attribute.getHint());
                        }

                    }
                    break;
                case "DROPDOWN":
                    if (!TextUtils.isEmpty(attribute.getAttributeName())) {
                        if (attribute.getAttributeName().equalsIgnoreCase("department")) {
                            // Builds a preselection from the selected choice. If several are
                            // selected, the loop keeps the last one. A missing label leaves the
                            // department's name unset.
                            Department preSelectedDepartment = null;
                            if (attribute.getChoices() != null && !attribute.getChoices().isEmpty()) {
                                for (UserProfileAttribute item : attribute.getChoices()) {
                                    if (item.isSelected()) {
                                        preSelectedDepartment = new Department();
                                        preSelectedDepartment.setId(item.getId());
                                        preSelectedDepartment.setSelected(true);
                                        if (!TextUtils.isEmpty(item.getAttributeLabel())) {
                                            preSelectedDepartment.setName(item.getAttributeLabel());
                                        }
                                    }
                                }
                            }
                            if (preSelectedDepartment != null) {
                                // With a preselection, the department search gets it along with
                                // the attribute id, hint and request code 304. The 304 result
                                // branch then matches rows by that attribute id.
                                SearchDepartmentListActivity.start(this, SearchDepartmentListActivity.Mode.PICK_SINGLE, attribute.getAttributeId(), preSelectedDepartment, attribute.getHint(), 304);
                            } else {
                                SearchDepartmentListActivity.start(this, SearchDepartmentListActivity.Mode.PICK_SINGLE, attribute.getAttributeId(), attribute.getHint(), 304);
                            }

                        } else if (attribute.getAttributeName().equalsIgnoreCase("location")) {

                            Location preSelectedLocation = null;
                            if (attribute.getChoices() != null && !attribute.getChoices().isEmpty()) {
                                for (UserProfileAttribute item : attribute.getChoices()) {
                                    if (item.isSelected()) {
                                        preSelectedLocation = new Location();
                                        preSelectedLocation.setId(item.getId());
                                        preSelectedLocation.setSelected(true);
                                        if (!TextUtils.isEmpty(item.getAttributeLabel())) {
                                            preSelectedLocation.setName(item.getAttributeLabel());
                                        }
                                    }
                                }
                            }
                            if (preSelectedLocation != null) {
                                SearchLocationListActivity.start(this, SearchLocationListActivity.Mode.PICK_SINGLE, attribute.getAttributeId(), preSelectedLocation, attribute.getHint(), 303);
                            } else {
                                // This overload takes the hint before the attribute id, the
                                // reverse of the department search call without a preselection.
                                SearchLocationListActivity.start(this, SearchLocationListActivity.Mode.PICK_SINGLE, attribute.getHint(), attribute.getAttributeId(), 303);
                            }


                        } else if (attribute.getAttributeName().equalsIgnoreCase("reportToUser")) {
                            // The row's current user, if any, goes in as the initial list so the
                            // picker opens with it. The picker is limited to one user, matching
                            // the 302 branch, which reads only the first entry.
                            ArrayList<UserData> userDataList = new ArrayList<>();
                            if (attribute.getUserData() != null) {
                                userDataList.add(attribute.getUserData());
                            }
                            Bundle userListBundle = new Bundle();
                            userListBundle.putString("extra_action", UserListActivity.Action.PICK.name());
                            userListBundle.putString("extra_label", getString(StringResources.pick_user));
                            userListBundle.putString("extra_hint_text", attribute.getHint());
                            userListBundle.putInt("extra_max_users", 1);
                            userListBundle.putInt("CONTENT_TYPE", 22);
                            userListBundle.putParcelableArrayList("extra_user_list", userDataList);
                            UserListActivity.start(this, userListBundle, 302);

                        } else {
                            DropDownSelectorActivity.start(this, attribute, attribute.getAttributeLabel(), attribute.getHint());
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Builds one USER-type upload entry holding the single pending path and shows a
     * ProgressListDialog over it. The dialog receives this activity, which as the upload callback
     * gets the outcome through onSuccess or onError. A null uploadMediaTypes means no dialog is
     * shown.
     */
    public final void showUploadDialog() throws Exception {
        if (uploadMediaTypes != null) {
            uploadMediaTypes.clear();
        }
        UploadMediaType uploadMediaType = new UploadMediaType(UploadType.USER, getString(StringResources.media));
        ArrayList<String> selectedImagePaths = new ArrayList<>();
        selectedImagePaths.add(pendingImagePath);
        if (uploadMediaTypes != null && !selectedImagePaths.isEmpty()) {
            uploadMediaType.setValues(selectedImagePaths);
            uploadMediaTypes.add(uploadMediaType);
            uploadDialog = new ProgressListDialog(this, uploadMediaTypes);
            uploadDialog.show();
        }
    }

    /**
     * An upload failure lets the user dismiss the dialog, then leaves the screen with isEdited
     * false. No profile update is sent, and in the result-returning flow no result is set.
     */
    @Override
    public void onError() {
        if (uploadDialog != null) {
            uploadDialog.setCancelable(true);
        }
        finishEditing(false);
    }

    /**
     * Adds every returned URL to imageUrls, then builds and sends the update, so the request
     * carries the uploaded avatar. imageUrls is never cleared, so URLs from earlier successful
     * uploads stay and are sent again. A null dialog or list throws here, which is logged, and
     * then no update is sent.
     */
    @Override
    public void onSuccess(UploadType uploadType, List<UploadedMedia> mediaList) {
        try {
            uploadDialog.dismiss();
            uploadDialog.dismiss();
            for (UploadedMedia media : mediaList) {
                imageUrls.add(media.getImageUrl());
            }
            viewModel.updateProfile(buildEditProfileRequest());
        } catch (Exception e) {
            Log(e);
        }

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void loadData() {

    }

    /*
     * Accessors for the listeners and callbacks of app.settings.listeners.
     */
    public String getPendingImagePath() {
        return pendingImagePath;
    }

    public void setPendingImagePath(String path) {
        pendingImagePath = path;
    }

    /**
     * progressBar comes from the base activity. Both loading methods do nothing when it is absent,
     * so listeners can call them before it exists.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public UserData getUserData() {
        return userData;
    }

    /**
     * Only stores the profile and binds no views. Callers follow it with bindProfileViews, and
     * until then the screen shows the previous data.
     */
    public void assignUserData(UserData userData) {
        this.userData = userData;
    }

    public ArrayList<UserProfileAttribute> getSavedAttributes() {
        return savedAttributes;
    }

    /**
     * Public entry point for observers; all binding work happens in bindUserData.
     */
    public void bindProfileViews() {
        bindUserData();
    }

    /**
     * Lets listener classes send the local edit broadcast without using the private-facing method
     * directly.
     */
    public void broadcastUserEdit(UserData user, int action) {
        sendProfileUpdateBroadcast(user, action);
    }

    /**
     * These three report methods all send their argument to the base class's Log, differing only
     * in the declared parameter type.
     */
    public void reportError(Exception e) {
        Log(e);
    }

    public void reportFailure(Throwable e) {
        Log(e);
    }

    public void reportThrowable(Exception e) {
        Log(e);
    }

    /**
     * The static helpers below each forward to one field or instance method of the given activity,
     * so callers outside the class can drive saving and validation. Each expects a non-null
     * activity.
     */
    public static String getPendingImagePath(EditProfileInitialActivity activity) {
        return activity.pendingImagePath;
    }

    public static void setProfileImageUrl(EditProfileInitialActivity activity, String url) {
        activity.profileImageUrl = url;
    }

    public static ArrayList<UserProfileAttribute> getAttributes(EditProfileInitialActivity activity) {
        return activity.attributes;
    }

    public static ProfileViewModel getViewModel(EditProfileInitialActivity activity) {
        return activity.viewModel;
    }

    /**
     * As with the instance method, this must run before isFormValid, or the form check reads stale
     * valid flags.
     */
    public static void validateAttributes(EditProfileInitialActivity activity) {
        activity.validateAttributes();
    }

    public static boolean isFormValid(EditProfileInitialActivity activity) {
        return activity.isFormValid();
    }

    public static void showUploadDialog(EditProfileInitialActivity activity) throws Exception {
        activity.showUploadDialog();
    }

    /**
     * Exit rules are those of the instance finishEditing, including the follow-up screen in the
     * profile flow.
     */
    public static void finishEditing(EditProfileInitialActivity activity, boolean isEdited) {
        activity.finishEditing(isEdited);
    }

    public static EditProfileRequestModel buildEditProfileRequest(EditProfileInitialActivity activity) {
        return activity.buildEditProfileRequest();
    }

    public static void reportException(EditProfileInitialActivity activity, Exception e) {
        activity.Log(e);
    }
}
