/*
 * Shows a set of users as a horizontal pager of cards plus a snapping list of profile pictures,
 * starting at a given user. onViewCreated reads the users, start position and label from the
 * arguments, builds both lists on the same recognizedUsers list in setupViews, posts
 * LayoutListenerRunnable to the pager, and then registers LiveData observers on the profile and
 * share view models. Tapping a card asks ShareViewModel for a chat room with that user, and
 * tapping an attribute opens mail, the dialer, a location or a profile. The static accessors let
 * the package's observer and listener classes read and change selectedPosition, listSelection and
 * the views.
 */
package app.content.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseFragment;
import app.chat.group.ShareViewModel;
import app.feed.adapters.RecognizedUserListAdapter;
import app.feed.adapters.RecognizedUsersAdapter;
import app.feed.ProfileFragment;
import app.theme.ThemeUtils;
import app.helpers.AppUtils;
import app.locations.ui.LocationDetailFragment;
import app.profile.UserProfileViewModel;
import app.profile.UserProfileViewModelFactory;

import com.omega_r.libs.omegarecyclerview.viewpager.transform.ScaleTransformer;

import com.google.gson.Gson;
import com.cybenex.base.model.UserData;
import com.cybenex.dashboard.customviews.SnappingRecyclerView;
import com.cybenex.users.newmodels.UserProfileAttribute;
import com.omega_r.libs.omegarecyclerview.viewpager.OmegaPagerRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecognizedUsersFragment extends BaseFragment<UserProfileViewModel> implements RecognizedUsersAdapter.UserActionListener {
    /**
     * Index of the user shown in the pager; 0 unless the arguments give another, and kept in step
     * by selectUser and setCurrentPosition.
     */
    public int selectedPosition = 0;
    /**
     * One list instance is handed to both adapters in setupViews, so a change to it affects the
     * pager and the picture list alike once they are notified.
     */
    public ArrayList<UserData> recognizedUsers;
    public RecognizedUsersAdapter recognizedUsersAdapter;
    public View rootView;
    public OmegaPagerRecyclerView recognizedUsersPager;
    public boolean firstSelection = true;
    // True while a page change was started by a tap in the picture list.
    public boolean listSelection;
    public Toolbar toolbar;
    public SnappingRecyclerView rvProfileImage;
    public RecognizedUserListAdapter profileImageAdapter;
    public ShareViewModel recognitionViewModel;
    public ImageView ivCardViewAnchor;

    public String label;

    public static RecognizedUsersFragment newInstance(ArrayList<UserData> users, int selectedPosition, String label) {
        RecognizedUsersFragment fragment = new RecognizedUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_label", label);
        bundle.putParcelableArrayList("extra_recognized_users", users);
        bundle.putInt("extra_recognized_selected_position", selectedPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_recognized_users;
    }

    @Override
    public void applyCustomStyles() {
    }

    /**
     * Each observe method binds to getViewLifecycleOwner, so a registration ends when the view is
     * destroyed and a recreated view registers afresh. This one watches the loading state through
     * LoadingStateObserver.
     */
    public final void observeRecognitionUpdates() {
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new LoadingStateObserver(this));
    }

    public final void observeSelectedContent() {
        viewModel.getPositionedError().observe(getViewLifecycleOwner(), new PositionedErrorObserver(this));
    }

    public final void observeCommentRefresh() {
        viewModel.observeProfileData().observe(getViewLifecycleOwner(), new UserDataUpdateObserver(this));
    }

    /**
     * This method and observeFollowState read recognitionViewModel, which setupViews creates, so
     * both must run after it or they throw a NullPointerException.
     */
    public final void observeAttributeResult() {
        recognitionViewModel.getRoomListLiveData().observe(getViewLifecycleOwner(), new ChatRoomObserver(this));
    }

    public final void observeFollowState() {
        recognitionViewModel.getSuccessLiveData().observe(getViewLifecycleOwner(), new ChatPermissionErrorObserver(this));
    }

    public final void observeProfileSelection() {
        viewModel.getErrors().observe(getViewLifecycleOwner(), new ErrorDisplayObserver(this));
    }

    /**
     * Each value is read only if its key is present, so absent keys leave the defaults: the empty
     * list set in onViewCreated, position 0 and a null label. A users list from the arguments
     * replaces that empty list.
     */
    public final void getData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("extra_recognized_users")) {
                recognizedUsers = getArguments().<UserData>getParcelableArrayList("extra_recognized_users");
            }

            if (getArguments().containsKey("extra_recognized_selected_position")) {
                selectedPosition = getArguments().getInt("extra_recognized_selected_position");
            }

            if (getArguments().containsKey("extra_label")) {
                label = getArguments().getString("extra_label");
            }
        }
    }

    @Override
    public void onPermissionGranted(int permissionType) {
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void reload() {
    }

    @Override
    public Class<UserProfileViewModel> getViewModelClass() {
        return UserProfileViewModel.class;
    }

    /**
     * Calls getActivity, so it only works while the fragment is attached.
     */
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new UserProfileViewModelFactory(getActivity().getApplication(), getActivity());
    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Order matters: getData fills the fields that setupViews reads, and setupViews creates the
     * pager that postPagerSetup posts to and the recognitionViewModel that two observers need. An
     * exception at any step is logged and skips every later step, so some observers may stay
     * unregistered.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            rootView = view;
            recognizedUsers = new ArrayList<>();
            getData();
            setupViews();

            postPagerSetup();

            observeRecognitionUpdates();

            observeSelectedContent();
            observeProfileSelection();
            observeCommentRefresh();
            observeAttributeResult();
            observeFollowState();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void postPagerSetup() {
        try {
            // post queues LayoutListenerRunnable on the UI thread, so it runs later, after
            // onViewCreated has returned.
            recognizedUsersPager.post(new LayoutListenerRunnable(this));
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Moves the pager to the given position if it differs from the current selection.
     *
     * @param position
     */
    public final void selectUser(int position) {
        // The guard skips redundant moves: with selectedPosition 2, selectUser(2) does nothing,
        // while selectUser(4) stores 4 and smooth-scrolls the pager there.
        if (position != selectedPosition) {
            selectedPosition = position;
            recognizedUsersPager.setCurrentItem(position, true);
        }
    }

    public final void setupViews() throws Exception {

        toolbar = rootView.findViewById(ViewIds.app_bar);
        // A null or empty label falls back to the recognized_users string.
        if (!TextUtils.isEmpty(label)) {
            ThemeUtils.initToolbarLabel(getActivity(), toolbar, label);
        } else {
            ThemeUtils.initToolbarLabel(getActivity(), toolbar, getString(StringResources.recognized_users));
        }
        viewModel.resetPositionedError();

        // ViewModelProviders.of(this) scopes this view model to this fragment, not to the
        // activity.
        recognitionViewModel = ViewModelProviders.of(this).get(ShareViewModel.class);

        rvProfileImage = rootView.findViewById(ViewIds.rvProfileImage);

        rvProfileImage.setSnapEnabled(true);

        profileImageAdapter = new RecognizedUserListAdapter(getActivity(), recognizedUsers);
        rvProfileImage.setHasFixedSize(true);
        rvProfileImage.setAdapter(profileImageAdapter);

        rvProfileImage.setOnViewSelectedListener(new SnapItemClickListener(this));


        recognizedUsersPager = view.findViewById(ViewIds.rvRecognizedUsersHorizontal);
        ivCardViewAnchor = view.findViewById(ViewIds.ivCardViewAnchor);
        recognizedUsersAdapter = new RecognizedUsersAdapter(recognizedUsers, getActivity());
        recognizedUsersAdapter.setListener(this);
        // The transformer scales cards between 0.9 and 1.0 as the pager scrolls.
        ScaleTransformer.Builder transformerBuilder = new ScaleTransformer.Builder();
        transformerBuilder.setMaxScale(1.0f);
        transformerBuilder.setMinScale(0.9f);
        recognizedUsersPager.setItemTransformer(transformerBuilder.build());

        recognizedUsersPager.setAutoScrollEnabled(false);


        recognizedUsersPager.setAdapter(recognizedUsersAdapter);
        recognizedUsersAdapter.notifyDataSetChanged();

        // The jump to the start position has no animation and happens before the listeners below
        // are added, so they do not receive it.
        recognizedUsersPager.setCurrentItem(selectedPosition);

        recognizedUsersPager.addOnPageChangeListener(new PagerPageChangeListener(this));
        recognizedUsersPager.addScrollStateChangeListener(new PagerScrollStateListener(this));

        // getChildCount counts only attached child views, so within that count the child at that
        // index is used; beyond it the list scrolls by adapter position, e.g. position 6 with 4
        // children calls scrollToItem(6).
        if (selectedPosition <= rvProfileImage.getChildCount()) {
            rvProfileImage.scrollToView(rvProfileImage.getChildAt(selectedPosition));
        } else {
            rvProfileImage.scrollToItem(selectedPosition);
        }
    }

    @Override
    public void onItemClick(int position) {
        try {
            // An out-of-range position throws, and the exception is only logged.
            int recognizedUserId = recognizedUsers.get(position).getId();
            recognitionViewModel.emitGetRoom(buildUserIdPayload(recognizedUserId));

        } catch (Exception e) {
            Log(e);
        }

    }

    /**
     * Wraps the id in a one-element array under userId; id 42 gives {"userId":[42]}.
     */
    public final JSONObject buildUserIdPayload(int recognizedUserId) throws Exception {
        JSONObject body = new JSONObject();
        JSONArray userArray = new JSONArray();
        userArray.put(recognizedUserId);
        body.put("userId", userArray);
        return body;
    }

    public final boolean hasAttributes(int position) {
        // The checks short-circuit in order, so a null list, a position at or past the end, a null
        // user or missing attributes return false before any later call; with 3 users, position 3
        // returns false without calling get.
        return recognizedUsers != null &&
                recognizedUsers.size() > position &&
                recognizedUsers.get(position) != null &&
                recognizedUsers.get(position).getAttributes() != null &&
                !recognizedUsers.get(position).getAttributes().isEmpty();

    }

    /**
     * Dispatches on the attribute name, compared ignoring case: email and phone use the text
     * value, location reads an id from the value object, and reportToUser opens the linked user's
     * profile. Any other name, or a null attribute, does nothing.
     */
    @Override
    public void onAttributeClick(UserProfileAttribute userProfileAttribute, int position) {
        try {
            if (userProfileAttribute != null) {

                if (!TextUtils.isEmpty(userProfileAttribute.getAttributeName()) && userProfileAttribute.getAttributeName().equalsIgnoreCase("email")) {
                    if (!TextUtils.isEmpty(userProfileAttribute.getTextValue())) {
                        String email = userProfileAttribute.getTextValue();
                        AppUtils.sendEmail(getActivity(), email);
                    }
                } else if (!TextUtils.isEmpty(userProfileAttribute.getAttributeName()) && userProfileAttribute.getAttributeName().equalsIgnoreCase("phone")) {
                    if (!TextUtils.isEmpty(userProfileAttribute.getTextValue())) {
                        String phone = userProfileAttribute.getTextValue();
                        AppUtils.dialPhone(getActivity(), phone);
                    }
                } else if (!TextUtils.isEmpty(userProfileAttribute.getAttributeName()) && userProfileAttribute.getAttributeName().equalsIgnoreCase("location")) {
                    if (!TextUtils.isEmpty(userProfileAttribute.getTextValue())) {
                        try {
                            // A non-empty text value is required first, but the id comes from the
                            // value turned into a JSON tree; a value serializing to {"id":7} opens
                            // LocationDetailFragment for 7. Only JsonSyntaxException is caught
                            // here, and other failures such as a missing id field reach the outer
                            // catch.
                            int locationId = new Gson().toJsonTree(userProfileAttribute.getValue()).getAsJsonObject().get("id").getAsInt();
                            ArrayList<kotlin.Pair<View, String>> transitionViews = new ArrayList<>();
                            listener.openFragment(LocationDetailFragment.newInstance(locationId, ""), transitionViews);

                        } catch (com.google.gson.JsonSyntaxException e) {
                            Log(e);
                        }

                    }
                } else if (!TextUtils.isEmpty(userProfileAttribute.getAttributeName()) && userProfileAttribute.getAttributeName().equalsIgnoreCase("reportToUser")) {
                    if (userProfileAttribute.getUserData() != null) {


                        ArrayList<kotlin.Pair<View, String>> transitionViews = new ArrayList<>();
                        Bundle bundle = new Bundle();
                        // The profile opens for the linked user's id with the message button flag
                        // false and the deep-link flag true.
                        bundle.putInt("extra_user_id", userProfileAttribute.getUserData().getId());
                        bundle.putBoolean("EXTRA_IS_SHOW_MESSAGE_BUTTON", false);
                        bundle.putBoolean("ExtraParamsDeepLink", true);
                        listener.openFragment(ProfileFragment.newInstance(bundle), transitionViews);
                    }

                }
            }
        } catch (Exception e) {

            Log(e);
        }
    }

    // Accessors for the observers and listeners of this package.

    public static ArrayList<UserData> getUsers(RecognizedUsersFragment f) { return f.recognizedUsers; }

    /**
     * getUsersAdapter and getPagerAdapter return the same field, as do getProfileImageList and
     * getSnappingRecyclerView.
     */
    public static RecognizedUsersAdapter getUsersAdapter(RecognizedUsersFragment f) { return f.recognizedUsersAdapter; }

    public static ImageView getAnchorImage(RecognizedUsersFragment f) { return f.ivCardViewAnchor; }

    public static SnappingRecyclerView getProfileImageList(RecognizedUsersFragment f) { return f.rvProfileImage; }

    public static OmegaPagerRecyclerView getRecognizedPager(RecognizedUsersFragment f) { return f.recognizedUsersPager; }

    public static RecognizedUsersAdapter getPagerAdapter(RecognizedUsersFragment f) { return f.recognizedUsersAdapter; }

    /**
     * The log helpers differ only in name; each passes the throwable to Log.
     */
    public static void logFetchError(RecognizedUsersFragment f, Throwable t) { f.Log(t); }

    public static View getRootView(RecognizedUsersFragment f) { return f.rootView; }

    public static SnappingRecyclerView getSnappingRecyclerView(RecognizedUsersFragment f) { return f.rvProfileImage; }

    public static androidx.lifecycle.AndroidViewModel getViewModel(RecognizedUsersFragment f) { return f.viewModel; }

    public static int getCurrentPosition(RecognizedUsersFragment f) { return f.selectedPosition; }

    public static void setCurrentPosition(RecognizedUsersFragment f, int position) { f.selectedPosition = position; }

    public static boolean isListSelection(RecognizedUsersFragment f) { return f.listSelection; }

    public static void setListSelection(RecognizedUsersFragment f, boolean fromList) { f.listSelection = fromList; }

    /** A tap in the picture list moves the pager to that user. */
    public static void selectUserAt(RecognizedUsersFragment f, int position) {
        // The flag is set before selectUser, so it is already true when the pager reports the
        // move. It is set even when the position equals selectedPosition and no move happens, and
        // in this file only setListSelection changes it again.
        f.listSelection = true;
        f.selectUser(position);
    }

    /** A user counts as loaded once the user's attributes are there. */
    public static boolean isUserLoaded(RecognizedUsersFragment f, int position) { return f.hasAttributes(position); }

    public static void logDeleteError(RecognizedUsersFragment f, Throwable t) { f.Log(t); }

    public static void logLoadError(RecognizedUsersFragment f, Throwable t) { f.Log(t); }

    public static void logRefreshError(RecognizedUsersFragment f, Throwable t) { f.Log(t); }

    public static void logSaveError(RecognizedUsersFragment f, Throwable t) { f.Log(t); }

    public static void logUpdateError(RecognizedUsersFragment f, Throwable t) { f.Log(t); }

    public static void logUserDataError(RecognizedUsersFragment f, Throwable t) { f.Log(t); }

    public static void showLoading(RecognizedUsersFragment f) { f.showLoader(); }

    public static void hideLoading(RecognizedUsersFragment f) { f.hideLoader(); }
}
