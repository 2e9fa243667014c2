/*
 * The view model's LiveData streams drive the screen through observer classes of this package, and
 * each switch has its own listener class; these classes touch the fragment only through the static
 * methods at the end. Until settings arrive the main layout stays hidden and isLoaded is false;
 * showPermissions then fills the switches and attaches the listeners. The settings object and the
 * awaitingUpdate flag are shared between those listeners and observers through the accessors. View
 * fields are set in onViewCreated and refer only to the current view.
 */
package app.settings.notifications.configure;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.BaseFragment;
import app.profile.viewmodel.NotificationPermissionsViewModel;
import app.profile.viewmodel.NotificationPermissionsViewModelFactory;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

import com.cybenex.settings.models.NotificationPermissionRequestModel;
import com.cybenex.settings.models.NotificationPermissions;

/**
 * Shows the user's notification settings, one switch each, and saves every change to the server.
 * Opened from the notifications screen, or in the first-login flow with a description and a next
 * button.
 */
public class NotificationSettingsFragment extends BaseFragment<NotificationPermissionsViewModel> {

    /**
     * Argument key read in onViewCreated; a missing bundle or key means the screen is not in the
     * flow.
     */
    private static final String EXTRA_IS_FROM_FLOW = "extra_is_from_flow";

    /**
     * The settings a switch drives; the listeners mark the one that changed last.
     */
    public enum NotificationType {
        GN, IM, CC, CCA, CL, CLA, SC, FCN, SL, SLA, EM, EMA;

        /**
         * Enum constants are single shared instances, so label and active are global: a value set
         * here is seen by every fragment and stays until it is set again.
         */
        public String label;
        public boolean active;

        /**
         * Overwrites both fields of the given constant, storing name as the label exactly as
         * given.
         */
        public static void setActiveByName(NotificationType type, String name, boolean active) {
            type.label = name;
            type.active = active;
        }
    }

    /**
     * Null until the first showPermissions, which is what isLoaded reports; saves send this same
     * object.
     */
    private NotificationPermissions notificationPermissions;
    /**
     * Read and written only through the access methods, by the observers and listeners.
     */
    private boolean awaitingUpdate;
    private boolean fromFlow;
    private boolean pendingReload;

    /**
     * Found once in onViewCreated; chatSection and the two social sections are the same views that
     * also hold their switches.
     */
    private View mainLayout;
    private View descriptionLayout;
    private TextView notificationDescriptionView;
    private View nextButton;
    private View chatSection;
    private View socialCommentsSection;
    private View socialLikesSection;

    private SwitchCompat swGeneral;
    private SwitchCompat swInstantMessages;
    private SwitchCompat swContentComments;
    private SwitchCompat swContentCommentsAfterYou;
    private SwitchCompat swContentLikes;
    private SwitchCompat swContentLikesAfterYou;
    private SwitchCompat swSocialComments;
    private SwitchCompat swSocialCommentsAfterYou;
    private SwitchCompat swSocialLikes;
    private SwitchCompat swSocialLikesAfterYou;
    private SwitchCompat swEmail;
    private SwitchCompat swEmailAutomated;

    /**
     * The flag travels in the arguments, so it survives the fragment being recreated by the
     * system.
     */
    public static NotificationSettingsFragment newInstance(boolean isFromFlow) {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_FROM_FLOW, isFromFlow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_notification_settings;
    }

    @Override
    public Class<NotificationPermissionsViewModel> getViewModelClass() {
        return NotificationPermissionsViewModel.class;
    }

    /**
     * Passes the arguments to the view model factory, so the view model receives the same bundle,
     * flag included.
     */
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new NotificationPermissionsViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    /**
     * True only after showPermissions has stored a settings object.
     */
    @Override
    public boolean isLoaded() {
        return notificationPermissions != null;
    }

    @Override
    public void reload() {
        // Only starts the fetch; the results come back through the observers attached in
        // onViewCreated.
        viewModel.fetchPermissions();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getBoolean defaults to false, so a bundle without the key also means the screen is not
        // in the flow.
        fromFlow = getArguments() != null && getArguments().getBoolean(EXTRA_IS_FROM_FLOW);
        setToolbarTitle(getString(StringResources.title_configure_notification));

        mainLayout = view.findViewById(ViewIds.llMain);
        descriptionLayout = view.findViewById(ViewIds.rlNotificationDescription);
        notificationDescriptionView = view.findViewById(ViewIds.tvNotificationDescription);
        nextButton = view.findViewById(ViewIds.btnNext);
        chatSection = view.findViewById(ViewIds.viewInstantMessages);
        socialCommentsSection = view.findViewById(ViewIds.viewSocialComments);
        socialLikesSection = view.findViewById(ViewIds.viewSocialLikes);

        // Sections without a second switch contribute only switch1.
        swGeneral = findSwitch(view, ViewIds.viewGeneralNotification, ViewIds.switch1);
        swInstantMessages = findSwitch(view, ViewIds.viewInstantMessages, ViewIds.switch1);
        swContentComments = findSwitch(view, ViewIds.viewContentComments, ViewIds.switch1);
        swContentCommentsAfterYou = findSwitch(view, ViewIds.viewContentComments, ViewIds.switch2);
        swContentLikes = findSwitch(view, ViewIds.viewContentLikes, ViewIds.switch1);
        swContentLikesAfterYou = findSwitch(view, ViewIds.viewContentLikes, ViewIds.switch2);
        swSocialComments = findSwitch(view, ViewIds.viewSocialComments, ViewIds.switch1);
        swSocialCommentsAfterYou = findSwitch(view, ViewIds.viewSocialComments, ViewIds.switch2);
        swSocialLikes = findSwitch(view, ViewIds.viewSocialLikes, ViewIds.switch1);
        swSocialLikesAfterYou = findSwitch(view, ViewIds.viewSocialLikes, ViewIds.switch2);
        swEmail = findSwitch(view, ViewIds.viewEmail, ViewIds.switch1);
        swEmailAutomated = findSwitch(view, ViewIds.viewEmailAutomated, ViewIds.switch1);

        // Starts hidden; nothing in this class shows it again, so that is left to the classes that
        // reach it through accessGetMainLayout.
        mainLayout.setVisibility(View.GONE);
        nextButton.setOnClickListener(new SkipClickListener(this));
        // Sets chat and social visibility before any data arrives, from the hub flags alone.
        updateSectionVisibility();

        // Observers are registered after every view and switch is found, since they reach those
        // fields through the accessors; tying them to the view lifecycle drops them when the view
        // is destroyed, so a recreated view gets a fresh set.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new LoadStateObserver(this));
        viewModel.getErrors().observe(getViewLifecycleOwner(), new ErrorObserver(this));
        viewModel.getAppHubData().observe(getViewLifecycleOwner(), new AppHubObserver(this));
        viewModel.getPrimaryPermissionsData().observe(getViewLifecycleOwner(), new PermissionsVisibilityObserver(this));
        viewModel.getSecondaryPermissionsData().observe(getViewLifecycleOwner(), new PermissionsObserver(this));
    }

    /**
     * Looks inside the section first, because the same switch ids repeat in every section.
     */
    private static SwitchCompat findSwitch(View root, int sectionId, int switchId) {
        return root.findViewById(sectionId).findViewById(switchId);
    }

    /**
     * Runs before the switches are set from data, so setChecked does not fire a listener and save
     * the value that was just loaded.
     */
    private void clearSwitchListeners() {
        for (CompoundButton button : switches()) {
            button.setOnCheckedChangeListener(null);
        }
    }

    /**
     * A new array on each call, in the same order as the fields.
     */
    private CompoundButton[] switches() {
        return new CompoundButton[]{swGeneral, swInstantMessages, swContentComments, swContentCommentsAfterYou,
                swContentLikes, swContentLikesAfterYou, swSocialComments, swSocialCommentsAfterYou, swSocialLikes,
                swSocialLikesAfterYou, swEmail, swEmailAutomated};
    }

    /**
     * Shows the settings with the switches set from them; listeners are attached after the switches
     * are set, so setting them saves nothing.
     */
    private void showPermissions(NotificationPermissions permissions) {
        // Stored before the switches change, so from here on isLoaded is true and saves send this
        // object.
        notificationPermissions = permissions;
        clearSwitchListeners();
        swGeneral.setChecked(permissions.isReceivePushFlag());
        swInstantMessages.setChecked(permissions.isReceivePushIM());
        swContentComments.setChecked(permissions.isReceivePushContentComments());
        swContentCommentsAfterYou.setChecked(permissions.isReceivePushContentCommentsAfterYou());
        swContentLikes.setChecked(permissions.isReceivePushContentLikes());
        swContentLikesAfterYou.setChecked(permissions.isReceivePushContentLikesAfterYou());
        swSocialComments.setChecked(permissions.isReceivePushSocialComments());
        swSocialCommentsAfterYou.setChecked(permissions.isReceivePushSocialCommentsAfterYou());
        swSocialLikes.setChecked(permissions.isReceivePushSocialLikes());
        swSocialLikesAfterYou.setChecked(permissions.isReceivePushSocialLikesAfterYou());
        swEmail.setChecked(permissions.isReceiveEmailFlag());
        swEmailAutomated.setChecked(permissions.isReceiveEmailAutomated());

        // Each call attaches new listener objects, replacing the old ones, so showing settings
        // twice still leaves one listener per switch, not two.
        swGeneral.setOnCheckedChangeListener(new GeneralNotificationListener(this));
        swInstantMessages.setOnCheckedChangeListener(new InstantMessagingListener(this));
        swContentComments.setOnCheckedChangeListener(new ContentCommentsListener(this));
        swContentCommentsAfterYou.setOnCheckedChangeListener(new ContentCommentsAfterYouListener(this));
        swContentLikes.setOnCheckedChangeListener(new ContentLikesListener(this));
        swContentLikesAfterYou.setOnCheckedChangeListener(new ContentLikesAfterYouListener(this));
        swSocialComments.setOnCheckedChangeListener(new SocialCommentsListener(this));
        swSocialCommentsAfterYou.setOnCheckedChangeListener(new CommentNotificationListener(this));
        swSocialLikes.setOnCheckedChangeListener(new SocialLikesListener(this));
        swSocialLikesAfterYou.setOnCheckedChangeListener(new SocialLikesAfterYouListener(this));
        swEmail.setOnCheckedChangeListener(new EmailNotificationListener(this));
        swEmailAutomated.setOnCheckedChangeListener(new EmailAutomatedNotificationListener(this));
    }

    private void saveNotificationSettings() {
        // Sends the whole settings object, not only the setting that changed; it must not run
        // before showPermissions, while the object is still null.
        viewModel.updatePermissions(new NotificationPermissionRequestModel(notificationPermissions));
    }

    /**
     * Chat and social feed settings show only while the hub has those features.
     */
    private void updateSectionVisibility() {
        // Read from HubAppHelper on every call, so calling it again picks up changes to the hub's
        // features.
        chatSection.setVisibility(HubAppHelper.isChatEnabled(getActivity()) ? View.VISIBLE : View.GONE);
        int feed = HubAppHelper.isFeedEnabled(getActivity()) ? View.VISIBLE : View.GONE;
        socialCommentsSection.setVisibility(feed);
        socialLikesSection.setVisibility(feed);
    }

    /*
     * Accessors for the observers and listeners of this package.
     */
    public static boolean accessIsAwaitingUpdate(NotificationSettingsFragment fragment) {
        return fragment.awaitingUpdate;
    }

    public static void accessSetAwaitingUpdate(NotificationSettingsFragment fragment, boolean awaitingUpdate) {
        fragment.awaitingUpdate = awaitingUpdate;
    }

    public static NotificationPermissions accessGetNotificationPermissions(NotificationSettingsFragment fragment) {
        // May be null before the first showPermissions.
        return fragment.notificationPermissions;
    }

    public static void accessCallSaveNotificationSettings(NotificationSettingsFragment fragment) {
        // Same precondition as saveNotificationSettings: settings must have been shown first.
        fragment.saveNotificationSettings();
    }

    public static void setPermissions(NotificationSettingsFragment fragment, NotificationPermissions permissions) {
        // Also replaces the listeners, as showPermissions does.
        fragment.showPermissions(permissions);
    }

    public static void accessCallClearSwitchListeners(NotificationSettingsFragment fragment) {
        // Lets a caller set switches without triggering saves; the listeners stay off until
        // showPermissions runs again.
        fragment.clearSwitchListeners();
    }

    public static View accessGetMainLayout(NotificationSettingsFragment fragment) {
        return fragment.mainLayout;
    }

    public static View accessGetDescriptionLayout(NotificationSettingsFragment fragment) {
        return fragment.descriptionLayout;
    }

    public static TextView accessGetNotificationDescriptionView(NotificationSettingsFragment fragment) {
        return fragment.notificationDescriptionView;
    }

    public static View accessGetNextButton(NotificationSettingsFragment fragment) {
        return fragment.nextButton;
    }

    public static boolean isFromFlow(NotificationSettingsFragment fragment) {
        // The value read from the arguments in onViewCreated, and false before that.
        return fragment.fromFlow;
    }

    public static void setPendingReload(NotificationSettingsFragment fragment, boolean pendingReload) {
        fragment.pendingReload = pendingReload;
    }

    public static void callUpdateSectionVisibility(NotificationSettingsFragment fragment) {
        fragment.updateSectionVisibility();
    }

    public static NotificationPermissionsViewModel getPresenterField(NotificationSettingsFragment fragment) {
        return fragment.viewModel;
    }

    public static void accessOnLoading(NotificationSettingsFragment fragment) {
        // showLoader and hideLoader are inherited from BaseFragment.
        fragment.showLoader();
    }

    public static void accessOnLoadingCompleted(NotificationSettingsFragment fragment) {
        fragment.hideLoader();
    }

    public static void logError(NotificationSettingsFragment fragment, Exception e) {
        // Passes the exception to the inherited Log method.
        fragment.Log(e);
    }
}
