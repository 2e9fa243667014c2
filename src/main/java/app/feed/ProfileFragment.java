/*
 * Shows one user's profile screen: a collapsing header with name, title and avatar, a list of
 * profile attributes, tiles that open the user's posts and recognitions, a message button, and a
 * toolbar menu to edit, share or flag the profile. The arguments carry either a user id or deep
 * link data. onViewCreated binds the views, attaches observers to two view models' LiveData, then
 * asks the base view model for the profile through fetchProfile. When a profile is applied,
 * setData fills the header, sets tile and button visibility from cached app permissions, refills
 * the attribute list the adapter shares, and asks for a menu rebuild. Taps on tiles, attributes
 * and menu items push other fragments or start activities, and app bar scrolling fades the header
 * and toolbar titles at fixed thresholds.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;

import app.util.AppSettings;
import app.helpers.AppUtils;
import app.helpers.InputValidator;
import app.base.ui.BaseFragment;
import app.profile.UserProfileViewModel;
import app.profile.UserProfileViewModelFactory;
import app.chat.group.ShareViewModel;
import app.interactions.callbacks2.ItemChangeListener;
import app.dialogs.FlagDialog;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.resources2.StyleIds;
import app.leaderboard.YourPostsFragment;
import app.content.detail.UserRecognitionsFragment;
import app.locations.ui.LocationDetailFragment;
import app.model3.ReportTarget;
import feed.adapter2.ProfileAttributeAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cybenex.base.model.UserData;
import com.cybenex.customview.AlphabetImageView;
import com.cybenex.dashboard.customviews.CustomProfileOptionsView;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.settings.activities.EditProfileActivity;
import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements five callback interfaces so that it is its own listener: app bar offsets drive the
 * title fades, clicks arrive through DebouncedClickListener wrappers, attribute taps come from the
 * adapter, and flag submissions come back from FlagDialog.
 */
public class ProfileFragment extends BaseFragment<UserProfileViewModel>
        implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, ItemChangeListener, ProfileAttributeAdapter.AttributeSelectionListener, FlagDialog.FlagListener {


    /*Variables*/
    public int userId;
    /**
     * Set only in onCreate, and only when the arguments carry deep link data; when true and
     * deepLinkData is present, fetchProfile requests by URL instead of by userId.
     */
    public boolean isFromDeepLink;
    public DeepLinkData deepLinkData;
    /*Views*/
    public Toolbar toolbar;
    public Button btnMessage;
    public AppBarLayout appbar_layout;
    public TextView tvToolbarTitle;
    public LinearLayout ll_title_container;
    public AlphabetImageView ivProfileImage;
    public RecyclerView rvUserDetails;
    /**
     * Tracks which state the toolbar title is in, so updateToolbarTitle starts an animation only
     * when the 0.6 threshold is crossed and not on every offset callback.
     */
    public boolean isTitleVisible = false;
    /**
     * Starts true because the title container begins shown; updateTitleContainer flips it at the
     * 0.3 threshold.
     */
    public boolean isTitleContainerVisible = true;
    /**
     * Null until setData accepts a profile; isLoaded, the menu builder and the click handlers
     * treat null as nothing loaded yet.
     */
    public UserData userData;
    /**
     * Created in initViews and handed to the adapter as its backing list, so setData edits this
     * same instance and then notifies the adapter instead of replacing the list.
     */
    public ArrayList<UserProfileAttribute> userAttributes;
    public ProfileAttributeAdapter mAdapter;
    public CustomProfileOptionsView llPosts, llRecognitions;
    public ImageView ivToolbarNavigation;
    public TextView tvProfileName;
    public TextView tvProfileDesignation;
    public LinearLayout llDesignation;
    /**
     * A second view model, apart from the base class viewModel; initViews fetches it, and it
     * serves the message request and the room list and success observers.
     */
    public ShareViewModel userViewModel;

    public View rootView;

    /**
     * Set from the edit screen's result extra in onActivityResult; only a true value triggers a
     * refetch.
     */
    public boolean isProfileEdited = false;

    /**
     * Takes the arguments as given; onCreate reads extra_user_id and the deep link keys from them.
     */
    public static ProfileFragment newInstance(Bundle params) {

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(params);
        return fragment;
    }


    /**
     * Builds arguments for opening a profile by id, with the message-button extra set to true. The
     * stored deep link extra is the negation of the isFromDeepLink argument, so passing false
     * stores true.
     */
    public static ProfileFragment newInstanceForActivity(Activity activity, Integer userId, boolean isFromDeepLink) {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_user_id", userId);
        bundle.putBoolean("EXTRA_IS_SHOW_MESSAGE_BUTTON", true);
        bundle.putBoolean("ExtraParamsDeepLink", !isFromDeepLink);
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    /**
     * Packs the deep link as a parcelable together with a flag; onCreate picks both up because the
     * data key is present, and userId then stays at getInt's default of 0.
     */
    public static ProfileFragment newInstanceForDeepLink(DeepLinkData deepLinkData) throws Exception {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_deep_link_data", deepLinkData);
        bundle.putBoolean("is_from_deep_link", true);
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the activity call onCreateOptionsMenu on this fragment, which is where the toolbar
        // menu gets built.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is missing, as it is for deep link arguments,
            // so 0 here means no id.
            userId = getArguments().getInt("extra_user_id");
            // The flag is read only together with the data, so a bundle holding the flag but no
            // data leaves isFromDeepLink false.
            if (getArguments().containsKey("extra_deep_link_data")) {
                isFromDeepLink = getArguments().getBoolean("is_from_deep_link");
                deepLinkData = getArguments().getParcelable("extra_deep_link_data");
            }

        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_profile;
    }

    @Override
    public Class<UserProfileViewModel> getViewModelClass() {
        return UserProfileViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // A failure in the language setup is logged and does not stop view setup.
        try {
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Log(e);
        }

        rootView = view;
        // initViews runs first because every later step uses views or userViewModel assigned
        // there. All steps share one try block, so an exception in any step skips the rest, the
        // fetch included.
        try {
            initViews();
            applyThemeColors();
            observeUserDetails();
            observeDeepLinkState();
            observeMessageState();
            observeAttributes();
            observeFlagState();
            observeProfileState();
            observeProfileUpdates();

            // The observers are all attached before the request is issued.
            fetchProfile();
            onProfileReady();

        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onLoadStart() throws Exception {

    }

    /**
     * Empty hook, called once at the end of onViewCreated right after the first fetch request.
     */
    public void onProfileReady() {
    }

    @Override
    public void onPostLoad() throws Exception {

    }

    /**
     * Retries only when no profile has loaded yet, and hides the empty state before the new
     * request.
     */
    @Override
    public void reload() {
        if (userId != -1 && !isLoaded()) {
            hideEmptyState();
            fetchProfile();
        }
    }

    /**
     * Deep link data wins over userId. Without it, a zero userId sends nothing; a userId of 57
     * sends the string "57" with a null map. The first argument passed here is 0 in both calls.
     */
    public final void fetchProfile() {
        if (isFromDeepLink && deepLinkData != null) {
            viewModel.submitForm(0, deepLinkData.getUrl(), deepLinkData.getDataMap());
        } else {
            if (userId != 0) {
                viewModel.submitForm(0, String.valueOf(userId), null);
            }
        }
    }

    /**
     * Each observer is bound to the fragment as lifecycle owner, so it lives as long as the
     * fragment rather than its view.
     */
    public final void observeProfileState() {
        viewModel.observeUserData().observe(this, new FlagUserObserver(this));
    }

    /**
     * observeMessageState attaches a second observer to this same observeProfileData stream, so
     * both observers receive every emitted value.
     */
    public final void observeProfileUpdates() {
        viewModel.observeProfileData().observe(this, new ProfileUpdateObserver(this));
    }

    /**
     * Fetch errors and general errors go to two different observers, registered by this method and
     * by observeDeepLinkState.
     */
    public final void observeUserDetails() {
        viewModel.getFetchErrors().observe(this, new ProfileFetchErrorObserver(this));
    }

    public final void observeDeepLinkState() {
        viewModel.getErrors().observe(this, new ProfileHeaderErrorObserver(this));
    }

    /**
     * Loaded means setData has accepted a non-null profile; reload and the menu builder depend on
     * this.
     */
    @Override
    public boolean isLoaded() {
        return userData != null;
    }

    /**
     * Ignores null. Otherwise it stores the profile, asks the activity to rebuild the menu, and
     * rewrites every profile view from it. Comparing the profile id with the cached user id
     * decides the tile titles, the message button and the tile rules, and later the menu items.
     */
    public final void setData(UserData userData) {

        if (userData != null) {
            getActivity().invalidateOptionsMenu();
            this.userData = userData;
            // Emptied before refilling, so repeated calls, such as the refetch after an edit,
            // don't duplicate attributes.
            if (userAttributes != null) {
                userAttributes.clear();
            }
            /*Check if the UserID matches so as to set the Appropriate Title for Posts and Recognitions*/
            if (userData.getId() == AppSettings.getCachedUserId(getActivity())) {
                // On the viewer's own profile the message button is hidden and both tile titles
                // use the "your" string; the posts string gets it trimmed.
                btnMessage.setVisibility(View.GONE);
                llPosts.setTitle(getString(StringResources.post, getString(StringResources.your).trim()));
                llRecognitions.setTitle(getString(StringResources.your) + getString(StringResources.recognition));
            } else {
                // For another user the titles use the first name plus 's, so a first name of Ana
                // gives Ana's in the posts string.
                llPosts.setTitle(getString(StringResources.post, userData.getFirstName() + "'s"));
                llRecognitions.setTitle(userData.getFirstName() + "'s " + getString(StringResources.recognition));

                // Shown only when canMessageUser allows it, and then tinted with the theme's
                // button color.
                if (HubAppHelper.canMessageUser(getActivity(), userData)) {
                    btnMessage.setVisibility(View.VISIBLE);
                    ThemeUtils.setBorderAndTextColor(btnMessage, ThemeUtils.getButtonBackgroundColor(getActivity()));
                } else {
                    btnMessage.setVisibility(View.GONE);
                }
            }

            /*User Name*/
            if (!TextUtils.isEmpty(userData.getPreferredName())) {
                // The name comes from the preferred name if one is set, else from the first name.
                // The last name is added when present; otherwise an empty string is passed. If
                // both the preferred and first names are empty, the name text, content description
                // and letter keep their previous values.
                if (!TextUtils.isEmpty(userData.getLastName())) {
                    tvProfileName.setText(Utilities.getUserName(userData.getPreferredName(), userData.getLastName()));
                    ivProfileImage.setContentDescription(getString(StringResources.image_for) + Utilities.getUserName(userData.getPreferredName(), userData.getLastName()));
                    if (!TextUtils.isEmpty(userData.getAvatarUrl())) {
                        ivProfileImage.setLetter(Utilities.getName(userData.getPreferredName(), userData.getLastName()));
                    } else {
                        ivProfileImage.setLetter(Utilities.getName(userData.getPreferredName(), userData.getLastName()));
                    }

                } else {
                    tvProfileName.setText(Utilities.getUserName(userData.getPreferredName(), ""));
                    ivProfileImage.setContentDescription(getString(StringResources.image_for) + Utilities.getUserName(userData.getPreferredName(), ""));
                    if (!TextUtils.isEmpty(userData.getAvatarUrl())) {
                        ivProfileImage.setLetter(Utilities.getName(userData.getPreferredName(), ""));
                    } else {
                        ivProfileImage.setLetter(Utilities.getName(userData.getPreferredName(), ""));
                    }
                }
            } else if (!TextUtils.isEmpty(userData.getFirstName())) {
                if (!TextUtils.isEmpty(userData.getLastName())) {
                    tvProfileName.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                    ivProfileImage.setContentDescription(getString(StringResources.image_for) + Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                    if (!TextUtils.isEmpty(userData.getAvatarUrl())) {
                        ivProfileImage.setLetter(Utilities.getName(userData.getFirstName(), userData.getLastName()));
                    } else {
                        ivProfileImage.setLetter(Utilities.getName(userData.getFirstName(), userData.getLastName()));
                    }

                } else {
                    tvProfileName.setText(Utilities.getUserName(userData.getFirstName(), ""));
                    ivProfileImage.setContentDescription(getString(StringResources.image_for) + Utilities.getUserName(userData.getFirstName(), ""));
                    if (!TextUtils.isEmpty(userData.getAvatarUrl())) {
                        ivProfileImage.setLetter(Utilities.getName(userData.getFirstName(), ""));
                    } else {
                        ivProfileImage.setLetter(Utilities.getName(userData.getFirstName(), ""));
                    }
                }

            }

            /*User Image*/
            if (!TextUtils.isEmpty(userData.getAvatarUrl())) {
                // The earlier Glide request on the image view is cleared before each new load, so
                // a slower load for a previous profile is cancelled. Without an avatar URL, an
                // empty model is loaded into AvatarImageTarget instead of BitmapTarget.
                com.bumptech.glide.Glide.with(ivProfileImage.getContext()).clear(ivProfileImage);
                com.bumptech.glide.Glide.with(getActivity())
                        .asBitmap()
                        .load(userData.getAvatarUrl())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .priority(com.bumptech.glide.Priority.IMMEDIATE)
                        .into(new BitmapTarget(ProfileFragment.this, ivProfileImage));
            } else {
                com.bumptech.glide.Glide.with(ivProfileImage.getContext()).clear(ivProfileImage);
                com.bumptech.glide.Glide.with(getActivity())
                        .asBitmap()
                        .load("")
                        .skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .priority(com.bumptech.glide.Priority.IMMEDIATE)
                        .into(new AvatarImageTarget(ProfileFragment.this, ivProfileImage));
            }

            /*If App-Permissions are not available then hide the views*/
            try {
                // Tile visibility comes from the JSON stored under app_dynamic_options and parsed
                // with Gson. A missing or empty value, or one that parses to null, hides both
                // tiles. An exception is only printed and leaves both tiles as they were.
                String optionsAppPermission = AppSettings.readString(getActivity(), "app_dynamic_options");
                if (!TextUtils.isEmpty(optionsAppPermission)) {
                    AppPermissions appPermissions = new Gson().fromJson(optionsAppPermission, AppPermissions.class);
                    if (appPermissions != null) {
                        // Own profile: posts need album or poll enabled, plus post or news enabled
                        // app-wide; recognitions need both groups and recognitions enabled.
                        if (userData.getId() == AppSettings.getCachedUserId(getActivity())) {
                            if (HubAppHelper.isAlbumEnabled(getActivity()) || HubAppHelper.isPollEnabled(getActivity())) {
                                // && binds tighter than ||, so each side of the || is a complete
                                // condition, and posts show if either the post side or the news
                                // side passes.
                                if (appPermissions.getSocialPost() != null && appPermissions.getSocialPost().isPostEnabled() ||
                                        appPermissions.getContentNews() != null && appPermissions.getContentNews().isNewsEnabled()) {
                                    llPosts.setVisibility(View.VISIBLE);
                                } else {
                                    llPosts.setVisibility(View.GONE);
                                }
                            } else {
                                llPosts.setVisibility(View.GONE);
                            }
                            if (HubAppHelper.isGroupEnabled(getActivity())) {
                                if (appPermissions.getContentRecognition() != null && appPermissions.getContentRecognition().isRecognitionEnabled()) {
                                    llRecognitions.setVisibility(View.VISIBLE);
                                } else {
                                    llRecognitions.setVisibility(View.GONE);
                                }
                            } else {
                                llRecognitions.setVisibility(View.GONE);
                            }
                        } else {
                            // For another user's profile, that user's own permission flags are
                            // also needed: post visibility for posts, news enabled for news, and
                            // recognition visibility for recognitions. If getPermissions is null,
                            // every one of these checks fails and both tiles are hidden.
                            if (HubAppHelper.isAlbumEnabled(getActivity()) || HubAppHelper.isPollEnabled(getActivity())) {
                                if (appPermissions.getSocialPost() != null && appPermissions.getSocialPost().isPostEnabled() && userData.getPermissions() != null && userData.getPermissions().isPostVisible() ||
                                        appPermissions.getContentNews() != null && appPermissions.getContentNews().isNewsEnabled() && userData.getPermissions() != null && userData.getPermissions().isNewsEnabled()) {
                                    llPosts.setVisibility(View.VISIBLE);
                                } else {
                                    llPosts.setVisibility(View.GONE);
                                }
                            } else {
                                llPosts.setVisibility(View.GONE);
                            }

                            if (HubAppHelper.isGroupEnabled(getActivity())) {
                                if (appPermissions.getContentRecognition() != null && appPermissions.getContentRecognition().isRecognitionEnabled() && userData.getPermissions() != null && userData.getPermissions().isRecognitionVisible()) {
                                    llRecognitions.setVisibility(View.VISIBLE);
                                } else {
                                    llRecognitions.setVisibility(View.GONE);
                                }
                            } else {
                                llRecognitions.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        llPosts.setVisibility(View.GONE);
                        llRecognitions.setVisibility(View.GONE);
                    }
                } else {
                    llPosts.setVisibility(View.GONE);
                    llRecognitions.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*Designation*/
            if (!TextUtils.isEmpty(userData.getTitle())) {
                // The designation is hidden when the title is empty, so a previous profile's title
                // doesn't stay on screen.
                tvProfileDesignation.setVisibility(View.VISIBLE);
                tvProfileDesignation.setText(userData.getTitle());
            } else {
                tvProfileDesignation.setVisibility(View.GONE);
            }

            /*User Attributes*/
            for (UserProfileAttribute attribute : userData.getAttributes()) {
                // Keeps attributes whose text value is not empty, except firstname, lastname and
                // title (matched exactly, case-sensitive), which feed the header instead.
                if (!attribute.getAttributeName().equals("firstname") && !attribute.getAttributeName().equals("lastname") && !attribute.getAttributeName().equals("title")) {
                    if (!TextUtils.isEmpty(attribute.getTextValue())) {
                        userAttributes.add(attribute);
                    }
                }
            }
            // One full refresh after the loop is enough, since the adapter holds this same list.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works on the toolbar's own menu rather than the menu passed in. Clearing it first keeps
     * repeated calls from stacking duplicate items. Before a profile is loaded, the edit, share
     * and flag items are all hidden.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (toolbar != null) {
            if (toolbar.getMenu() != null) {
                toolbar.getMenu().clear();
            }
            toolbar.inflateMenu(MenuResources.menu_profile_edit);
            Menu menuProfile = toolbar.getMenu();
            if (menuProfile != null) {
                if (userData != null) {
                    // The overflow icon takes the toolbar foreground color, while the edit, share
                    // and flag icons are tinted black.
                    Drawable toolbarMenuIcon = menuProfile.findItem(ViewIds.action_menu).getIcon();
                    // mutate gives this icon its own state, so the color filter doesn't tint other
                    // uses of the same drawable resource.
                    toolbarMenuIcon.mutate();
                    toolbarMenuIcon.setColorFilter(getToolbarForegroundColor(), PorterDuff.Mode.SRC_IN);
                    Drawable editMenuDrawable = menuProfile.findItem(ViewIds.action_edit_profile).getIcon();
                    editMenuDrawable.mutate();
                    editMenuDrawable.setColorFilter(getResources().getColor(ColorResources.black),
                            PorterDuff.Mode.SRC_IN);

                    Drawable shareMenuDrawable = menuProfile.findItem(ViewIds.action_internal_share_profile).getIcon();
                    shareMenuDrawable.mutate();
                    shareMenuDrawable.setColorFilter(getResources().getColor(ColorResources.black),
                            PorterDuff.Mode.SRC_IN);
                    Drawable flagMenuDrawable = menuProfile.findItem(ViewIds.action_flag_profile).getIcon();
                    flagMenuDrawable.mutate();
                    flagMenuDrawable.setColorFilter(getResources().getColor(ColorResources.black),
                            PorterDuff.Mode.SRC_IN);

                    // Own profile shows edit and hides flag; another user's profile does the
                    // reverse. Share depends only on chat being enabled.
                    if (userData.getId() == AppSettings.getCachedUserId(getActivity())) {
                        menuProfile.findItem(ViewIds.action_edit_profile).setVisible(true);
                        menuProfile.findItem(ViewIds.action_flag_profile).setVisible(false);
                    } else {
                        menuProfile.findItem(ViewIds.action_edit_profile).setVisible(false);
                        menuProfile.findItem(ViewIds.action_flag_profile).setVisible(true);
                    }

                    if (HubAppHelper.isChatEnabled(getActivity())) {
                        menuProfile.findItem(ViewIds.action_internal_share_profile).setVisible(true);
                    } else {
                        menuProfile.findItem(ViewIds.action_internal_share_profile).setVisible(false);
                    }
                } else {
                    menuProfile.findItem(ViewIds.action_edit_profile).setVisible(false);
                    menuProfile.findItem(ViewIds.action_internal_share_profile).setVisible(false);
                    menuProfile.findItem(ViewIds.action_flag_profile).setVisible(false);
                }
            }
        }
    }

    /**
     * Request code 101 ties the edit screen to onActivityResult. Flagging an already flagged
     * profile only shows a toast. Every branch still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {  // Handle item selection
        int itemId = item.getItemId();
        if (itemId == ViewIds.action_edit_profile) {
            startActivityForResult(new Intent(getActivity(), EditProfileActivity.class), 101);

        } else if (itemId == ViewIds.action_internal_share_profile) {
            try {
                HubAppHelper.shareContent(getActivity(), userData);
            } catch (Exception e) {
                Log(e);
            }
        } else if (itemId == ViewIds.action_flag_profile) {
            if (userData.isFlagged()) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(StringResources.user_already_flagged), Toast.LENGTH_SHORT).show();
            } else {
                // The dialog reports back to this fragment, and its comment arrives in
                // onFlagSubmitted.
                FlagDialog flagDialog = FlagDialog.newInstance(ReportTarget.USER);
                flagDialog.setListener(ProfileFragment.this);
                flagDialog.show(getActivity().getSupportFragmentManager(), FlagDialog.class.getName());
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When the fragment is shown again, rebuilds the toolbar menu if it has no visible items, and
     * fetches again if the view model still reports loading.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                if (getActivity() != null) {
                    if (toolbar != null && (toolbar.getMenu() == null
                            || toolbar.getMenu() != null && !toolbar.getMenu().hasVisibleItems())) {
                        try {
                            getActivity().invalidateOptionsMenu();
                            // The direct call rebuilds the toolbar menu right away instead of
                            // waiting on the invalidation.
                            onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
                        } catch (Exception e) {
                            Log(e);
                        }
                    }
                }
                if (viewModel.isLoading()) {
                    fetchProfile();
                }
            } catch (Exception e) {
                Log(e);
            }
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
     * Must run before any method that touches a view field. It creates userAttributes first so
     * that the adapter is built on the list setData later fills.
     */
    public final void initViews() throws Exception {
        userAttributes = new ArrayList<>();
        toolbar = rootView.findViewById(ViewIds.toolbar);
        btnMessage = rootView.findViewById(ViewIds.btnMessage);
        llDesignation = rootView.findViewById(ViewIds.llDesignation);
        ThemeUtils.initToolbarStyle(getActivity(), toolbar);
        tvToolbarTitle = rootView.findViewById(ViewIds.tvToolbarTitle);

        ll_title_container = rootView.findViewById(ViewIds.ll_title_container);
        appbar_layout = rootView.findViewById(ViewIds.appbar_layout);
        ivToolbarNavigation = rootView.findViewById(ViewIds.ivNavigationBack);

        appbar_layout.addOnOffsetChangedListener(this);
        appbar_layout.setEnabled(true);
        appbar_layout.setActivated(true);
        // The app bar starts gone, and the profile image below does too; no method of this class
        // shows them again, while getAppBarLayout and getProfileImage hand both views to this
        // screen's observers and targets.
        appbar_layout.setVisibility(View.GONE);

        llDesignation.setBackgroundColor(getToolbarBackgroundColor());

        /*USER Image & Attributes*/
        ivProfileImage = this.view.findViewById(ViewIds.ivProfileImage);
        // The image is looked up through the base class view field rather than rootView. Making it
        // oval, bringing it to the front and requesting layout on its parent keep the round image
        // drawn above its siblings.
        ivProfileImage.setOval(true);
        //Bringing profile pic to front
        ivProfileImage.bringToFront();
        View view = (View) ivProfileImage.getParent();
        view.requestLayout();
        // Each clickable view gets its own DebouncedClickListener wrapping this fragment, so all
        // taps arrive in onClick.
        ivProfileImage.setOnClickListener(new DebouncedClickListener(this));
        ivProfileImage.setVisibility(View.GONE);

        rvUserDetails = rootView.findViewById(ViewIds.rvUserDetails);
        rvUserDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProfileAttributeAdapter(userAttributes, getActivity(), ProfileFragment.this);
        rvUserDetails.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        llPosts = rootView.findViewById(ViewIds.llPosts);
        llRecognitions = rootView.findViewById(ViewIds.llRecognitions);
        /*
         *USER details
         */
        tvProfileName = rootView.findViewById(ViewIds.tvProfileName);
        tvProfileDesignation = rootView.findViewById(ViewIds.tvProfileDesignation);
        tvToolbarTitle = rootView.findViewById(ViewIds.tvToolbarTitle);
        // Scoped to this fragment and kept apart from the base class view model.
        userViewModel = androidx.lifecycle.ViewModelProviders.of(this).get(ShareViewModel.class);
        llPosts.setOnClickListener(new DebouncedClickListener(this));
        llRecognitions.setOnClickListener(new DebouncedClickListener(this));
        ivToolbarNavigation.setOnClickListener(new DebouncedClickListener(this));
        btnMessage.setOnClickListener(new DebouncedClickListener(this));
        // Starts with the narrower 25 dp margin, which matches isTitleVisible being false.
        setToolbarTitleMargins(false);
        TextView tvTryAgain = rootView.findViewById(ViewIds.tvTryAgain);
        // The try-again text retries through a ReloadClickListener bound to this fragment.
        tvTryAgain.setOnClickListener(new ReloadClickListener(this));
    }


    /**
     * Needs userData set; onClick checks that before calling. The tile's current title is passed
     * as the label, so the next screen shows the same wording.
     */
    public final void openRecognitions() {
        Bundle params = new Bundle();
        params.putInt("extra_content_filter_userid", userData.getId());
        params.putString("extra_user_name", userData.getFirstName());
        params.putString("extra_label", llRecognitions.getTitleText());
        ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
        listener.pushFragment(UserRecognitionsFragment.newInstance(params), sharedViews);
    }

    /**
     * Opens the fallback image URL, not the avatar URL, as a one-item media list. Nothing happens
     * without a profile or when that URL is empty.
     */
    public final void openProfileImage() {
        try {
            if (userData != null && !TextUtils.isEmpty(userData.getFallbackImageUrl())) {
                ArrayList<MediaData> items = new ArrayList<>();
                MediaData mediaItem = new MediaData();
                mediaItem.setId(1);
                mediaItem.setUrl(userData.getFallbackImageUrl());
                items.add(mediaItem);
                DragToDismissActivity.start(getActivity(), items, 1, 0, ivProfileImage);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Dispatches by identity against the stored views. The posts and recognitions tiles do nothing
     * before a profile is loaded.
     */
    @Override
    public void onClick(View v) {
        if (v == ivProfileImage) {
            openProfileImage();
        } else if (v == llPosts) {
            if (userData != null) {
                ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                Bundle params = new Bundle();
                params.putString("extra_user_name", userData.getFirstName());
                params.putString("extra_label", llPosts.getTitleText());
                params.putInt("extra_user_id", userData.getId());
                listener.pushFragment(YourPostsFragment.newInstance(params), sharedViews);
            }
        } else if (v == llRecognitions) {
            if (userData != null) {
                openRecognitions();
            }
        } else if (v == ivToolbarNavigation) {
            try {
                getActivity().onBackPressed();
            } catch (Exception e) {
                Log(e);
            }
        } else if (v == btnMessage) {
            try {
                // Requests a chat room with this user: id 42 is sent as {"userId":[42]}. Any
                // exception, including one from a missing profile, is logged.
                userViewModel.emitGetRoom(buildMessageJson(userData));
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override
    public void applyCustomStyles() {
    }


    /**
     * Runs after initViews because it reads the toolbar, the app bar and the text views. The back
     * icon is wrapped, a mutated copy is tinted, and the copy is set back on the view.
     */
    public final void applyThemeColors() throws Exception {
        toolbar.setBackgroundColor(getToolbarBackgroundColor());
        appbar_layout.setBackgroundColor(getToolbarBackgroundColor());
        tvProfileDesignation.setBackgroundColor(getToolbarBackgroundColor());
        tvProfileName.setTextColor(getToolbarForegroundColor());
        tvProfileDesignation.setTextColor(getToolbarForegroundColor());
        tvToolbarTitle.setTextColor(getToolbarForegroundColor());
        Drawable icon = androidx.core.graphics.drawable.DrawableCompat.wrap(ivToolbarNavigation.getDrawable());
        androidx.core.graphics.drawable.DrawableCompat.setTint(icon.mutate(), getToolbarForegroundColor());
        ivToolbarNavigation.setImageDrawable(icon);
    }

    /**
     * A profile attribute is read as a location: its value becomes a JSON tree whose id opens
     * LocationDetailFragment, labeled with the posts tile title. A string is emailed if it
     * validates as an email address and is otherwise dialed as a phone number.
     */
    @Override
    public void onItemChanged(int position, Object item) {
        if (item instanceof UserProfileAttribute) {
            try {
                UserProfileAttribute attribute = (UserProfileAttribute) item;
                JsonObject locationData = new Gson().toJsonTree(attribute.getValue()).getAsJsonObject();
                int locationId = locationData.get("id").getAsInt();
                ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                listener.pushFragment(LocationDetailFragment.newInstance(locationId, llPosts.getTitleText()), sharedViews);
            } catch (com.google.gson.JsonSyntaxException e) {
                Log(e);
            }
        } else if (item instanceof String) {
            String itemText = (String) item;
            if (InputValidator.isValidEmail(itemText)) {
                if (getActivity() != null) {
                    AppUtils.sendEmail(getActivity(), itemText);
                }
            } else if (item instanceof String) {
                if (getActivity() != null) {
                    AppUtils.dialPhone(getActivity(), (String) item);
                }
            }
        }
    }

    /**
     * Routes by attribute name, compared ignoring case. Email opens a mail app, but only when
     * userId differs from the stored user id. Phone, matched by type PHONE or name phone, dials
     * the number. Location opens location details. reportToUser opens another ProfileFragment for
     * the linked user. Blank text values are skipped, and any exception is logged.
     */
    @Override
    public void onAttributeSelected(UserProfileAttribute attribute, int position) {
        if (attribute != null) {
            try {
                if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("email")) {
                    if (userId != AppSettings.getUserId()) {
                        if (!TextUtils.isEmpty(attribute.getTextValue())) {
                            String email = attribute.getTextValue();
                            AppUtils.sendEmail(getActivity(), email);
                        }
                    }
                } else if ((!TextUtils.isEmpty(attribute.getAttributeType()) && attribute.getAttributeType().equalsIgnoreCase("PHONE")) || (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("phone"))) {
                    if (!TextUtils.isEmpty(attribute.getTextValue())) {
                        String phoneNumber = attribute.getTextValue();
                        AppUtils.dialPhone(getActivity(), phoneNumber);
                    }

                } else if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("location")) {
                    if (!TextUtils.isEmpty(attribute.getTextValue())) {
                        try {
                            // The value must turn into a JSON object with a numeric id; {"id": 12}
                            // opens location 12.
                            JsonObject locationData = new Gson().toJsonTree(attribute.getValue()).getAsJsonObject();
                            int locationId = locationData.get("id").getAsInt();
                            ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                            listener.pushFragment(LocationDetailFragment.newInstance(locationId, llPosts.getTitleText()), sharedViews);
                        } catch (com.google.gson.JsonSyntaxException e) {
                            Log(e);
                        }
                    }
                } else if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("reportToUser")) {
                    if (attribute.getUserData() != null) {
                        ArrayList<kotlin.Pair<View, String>> sharedViews = new ArrayList<>();
                        Bundle params = new Bundle();
                        params.putInt("extra_user_id", attribute.getUserData().getId());
                        params.putBoolean("EXTRA_IS_SHOW_MESSAGE_BUTTON", false);
                        params.putBoolean("ExtraParamsDeepLink", true);
                        // Built through newInstance with the message-button flag false and the
                        // deep link flag true; onCreate reads back only extra_user_id from these.
                        listener.pushFragment(newInstance(params), sharedViews);
                    }
                }
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    /**
     * Fades the view in when visibility is VISIBLE, otherwise fades it out.
     */
    public static void fadeView(View v, long duration, int visibility) {
        AlphaAnimation anim;
        if (visibility == View.VISIBLE) {
            anim = new AlphaAnimation(0, 1);
        } else {
            anim = new AlphaAnimation(1, 0);
        }
        anim.setDuration(duration);
        // Fill-after holds the final alpha once the animation ends. The view's visibility property
        // itself is never changed, so a faded-out view still takes up its space.
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * The offset is zero or negative as the bar collapses, so its absolute value divided by the
     * total scroll range gives how far it has collapsed. An offset of -120 with a range of 300
     * gives 0.4: the title container fades out, since that is at least 0.3, but the toolbar title
     * stays generic, since that is below 0.6. If both the range and the offset are 0, 0f/0f is
     * NaN, both comparisons fail, and the expanded state is kept.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(i) / (float) maxScroll;

        updateTitleContainer(percentage);
        updateToolbarTitle(percentage);
    }


    /**
     * Fades the title container out at 0.3 or more collapsed and back in below that; the flag
     * keeps a fade from restarting on every offset.
     */
    public final void updateTitleContainer(float percentage) {
        if (percentage >= .3f) {
            if (isTitleContainerVisible) {
                fadeView(ll_title_container, 200L, View.INVISIBLE);
                isTitleContainerVisible = false;
            }
        } else {
            if (!isTitleContainerVisible) {
                fadeView(ll_title_container, 200L, View.VISIBLE);
                isTitleContainerVisible = true;
            }
        }
    }

    /**
     * At 0.6 or more the toolbar title becomes the user's full name, in the profile style with the
     * wider left margin. Below 0.6 it reverts to the generic profile title with the narrower
     * margin.
     */
    public final void updateToolbarTitle(float percentage) {
        if (percentage >= 0.6f) {
            if (!isTitleVisible) {
                fadeView(tvToolbarTitle, 200L, View.VISIBLE);
                setToolbarTitleMargins(true);
                if (userData != null) {
                    tvToolbarTitle.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                }
                tvToolbarTitle.setTextAppearance(getActivity(), StyleIds.Style_Profile_UserName);
                // The color is set after setTextAppearance because a style can carry its own text
                // color.
                tvToolbarTitle.setTextColor(getToolbarForegroundColor());
                isTitleVisible = true;
            }
        } else {
            if (isTitleVisible) {
                fadeView(tvToolbarTitle, 200L, View.INVISIBLE);
                setToolbarTitleMargins(false);
                tvToolbarTitle.setText(getString(StringResources.profile));
                tvToolbarTitle.setTextAppearance(getActivity(), android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
                tvToolbarTitle.setTextColor(getToolbarForegroundColor());
                // This second fade starts a new animation on the same view and replaces the
                // fade-out begun above, so the generic title ends up faded in.
                fadeView(tvToolbarTitle, 200L, View.VISIBLE);
                isTitleVisible = false;
            }
        }
    }

    /**
     * true gives the 55 dp left margin used while the name shows in the collapsed toolbar, and
     * false gives the 25 dp margin used for the generic title. Both use 10 dp on the right,
     * wrap-content width, full height and weight 16, with every margin converted to pixels by
     * dpToPx.
     */
    public void setToolbarTitleMargins(boolean isLeftmost) {
        if (isLeftmost) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 16f);
            params.setMargins(Utilities.dpToPx(55, getResources()), Utilities.dpToPx(0, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(0, getResources()));
            tvToolbarTitle.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 16f);
            params.setMargins(Utilities.dpToPx(25, getResources()), Utilities.dpToPx(0, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(0, getResources()));
            tvToolbarTitle.setLayoutParams(params);
        }
    }

    /**
     * Handles only the edit screen's 101 request. A null intent or a false IS_PROFILE_EDITED extra
     * leaves the shown profile as it is; otherwise the profile is requested again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null) {
                isProfileEdited = data.getBooleanExtra("IS_PROFILE_EDITED", false);
                if (isProfileEdited) {
                    fetchProfile();
                }
            }
        }
    }

    /**
     * Needs an attached activity, since both the application and the activity are read from
     * getActivity.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        return new UserProfileViewModelFactory(this.getActivity().getApplication(), getActivity());
    }

    /**
     * Attaches a RoomChatObserver to userViewModel's room list; userViewModel must already have
     * been set by initViews.
     */
    public final void observeAttributes() {
        userViewModel.getRoomListLiveData().observe(this, new RoomChatObserver(this));
    }

    public final void observeMessageState() {
        viewModel.observeProfileData().observe(this, new UserDataObserver(this));
    }

    /**
     * Wraps the single user id in an array under userId. org.json's put can throw JSONException,
     * which is declared here as Exception.
     */
    public final JSONObject buildMessageJson(UserData userData) throws Exception {

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(userData.getId());
        jsonObject.put("userId", jsonArray);
        return jsonObject;
    }

    /**
     * Listens on userViewModel's success data, which also requires initViews to have run first.
     */
    public final void observeFlagState() {
        userViewModel.getSuccessLiveData().observe(this, new ChatPermissionObserver(this));
    }

    @Override
    public void onFlagSubmitted(String flagComment) throws Exception {
        // The flag targets the shown user's id, which a deep-linked profile has only in userData.
        // The numeric 3 is passed through unchanged.
        viewModel.sendFlag(userData.getId(), flagComment, 3);
    }

    // Accessors used by the observers and image targets of this screen.
    public static AlphabetImageView getProfileImage(ProfileFragment fragment) {
        return fragment.ivProfileImage;
    }

    public static AppBarLayout getAppBarLayout(ProfileFragment fragment) {
        return fragment.appbar_layout;
    }

    public static void applyUserData(ProfileFragment fragment, UserData userData) {
        fragment.setData(userData);
    }

    public static UserData getUserDataOf(ProfileFragment fragment) {
        return fragment.userData;
    }

    /**
     * Only shows the base class loader; it does not request any data.
     */
    public static void refreshProfile(ProfileFragment fragment) {
        fragment.showLoader();
    }

    /**
     * Only hides the base class loader; no data is reloaded.
     */
    public static void reloadUserData(ProfileFragment fragment) {
        fragment.hideLoader();
    }

    /**
     * All three log helpers forward to the same base class Log method.
     */
    public static void logErrorSecondary(ProfileFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logErrorTertiary(ProfileFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logError(ProfileFragment fragment, Throwable e) {
        fragment.Log(e);
    }
}
