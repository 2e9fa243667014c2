/*
 * Displays the details of one claimed reward. onViewCreated reads the reward id and flags from the
 * fragment arguments, finds and colours the views, asks the view model to fetch the claim, then
 * observes its error, claim and loading-state streams through observer objects that are given this
 * fragment. The claim field is the shared state: isLoaded is true once it is non-null, and each
 * bind method hides its view when the matching claim data is missing. The public static helpers
 * take the fragment as an argument and expose its fields and actions to other code.
 */
package app.rewards.claim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseFragment;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.helpers.RelativeDateFormatter;
import app.helpers.ImageLoader;
import app.rewards.viewmodel.RewardClaimViewModel;
import app.rewards.viewmodel.RewardClaimViewModelFactory;
import app.theme.ThemeUtils;
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.rewards.new_models.RewardClaim;

public class ClaimedRewardDetailsFragment extends BaseFragment<RewardClaimViewModel> {
    /**
     * Null until a claim is stored through setClaim; isLoaded and every bind method read it.
     */
    public RewardClaim claim;
    public ProgressBar loader;
    public TextView claimText;
    /**
     * Read only by the claim button's click listener; nothing in this class sets it to true.
     */
    public boolean redeemed = false;
    public TextView titleText;
    public TextView tvDate, tvPoints;
    public Button claimButton;
    public TextView description;
    public RelativeLayout rlClaimButtonContainer;
    public int rewardId;
    /**
     * Shown as the collapsing toolbar title when a media-type-0 image has an empty URL.
     */
    public String title = "";
    public int pageSize = 1;
    public int pageNumber = 1;
    public View rootView;
    public boolean isLoadingMore = false;
    public boolean isFromDeepLink;
    public DeepLinkData deepLinkData;
    public ListAspectRatioImageViewWithFixedWidth rewardImage;
    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;
    public int itemPosition;
    public boolean isFromMenu;
    public LocalBroadcastManager localBroadcastManager;
    public Toolbar toolbar;

    /**
     * The argument keys written here must match the ones readArguments looks up. The deep-link
     * keys are not set here, so they can only arrive through newInstanceFromArgs.
     */
    public static ClaimedRewardDetailsFragment newInstance(
            int rewardId,
            int position,
            boolean isFromMenu) {
        ClaimedRewardDetailsFragment fragment = new ClaimedRewardDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_REWARD_ID", rewardId);
        args.putInt("EXTRA_REWARD_ITEM_POSITION", position);
        args.putBoolean("EXTRA_REWARD_IS_FROM_MENU", isFromMenu);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The bundle is attached unchanged. readArguments picks out only the keys it knows, and
     * getViewModelFactory hands the same bundle to the view model factory.
     */
    public static ClaimedRewardDetailsFragment newInstanceFromArgs(Bundle args) {
        ClaimedRewardDetailsFragment fragment = new ClaimedRewardDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applying the saved locale first lets later getString calls use that language; a failure
        // is logged and setup continues.
        try {
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Log(e);
        }

        rootView = view;
        // readArguments runs first so that rewardId is set before loadReward. applyColors follows
        // initViews because it uses the toolbar and button that initViews finds. Any exception
        // stops the remaining steps but is only printed.
        try {
            readArguments();
            initViews();
            applyColors();
            loadReward();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The observers are registered outside the try block, so they are attached even if view
        // setup or the fetch request threw.
        observeRewardState();
        observeRewardClaim();
        observeRedeemState();
    }

    public final void observeRewardClaim() {
        viewModel.getErrors().observe(this, new ClaimErrorObserver(this));
    }

    public final void observeRedeemState() {
        viewModel.getClaim().observe(this, new ClaimResultObserver(this));
    }

    public final void observeRewardState() {
        viewModel.getLoadingState().observe(this, new ClaimStateObserver(this));
    }

    @Override
    public void onLoadStart() throws Exception {
    }

    @Override
    public void onPostLoad() throws Exception {
    }

    @Override
    public void reload() {
        // Once a claim has been stored, reload makes no new request; before that, each call asks
        // the view model to fetch again.
        if (!isLoaded()) {
            loadReward();
        }
    }

    public final void loadReward() {
        viewModel.fetchRewardClaim(rewardId);
    }

    /**
     * @return Class of the ViewModel to be used with this Fragment.
     */
    @Override
    public Class<RewardClaimViewModel> getViewModelClass() {
        return RewardClaimViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the fragment arguments, so the view model sees the same reward id
        // and flags as readArguments.
        return new RewardClaimViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    public final void initViews() throws Exception {
        toolbar = (Toolbar) rootView.findViewById(ViewIds.app_bar);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        titleText = rootView.findViewById(ViewIds.tvTitle);
        tvDate = rootView.findViewById(ViewIds.tvDate);
        tvPoints = rootView.findViewById(ViewIds.tvPoint);
        description = rootView.findViewById(ViewIds.tvDescription);
        claimButton = rootView.findViewById(ViewIds.btnClaim);
        claimText = rootView.findViewById(ViewIds.claimText);
        rewardImage = rootView.findViewById(ViewIds.ivImage);
        loader = rootView.findViewById(ViewIds.loader);
        appBar = rootView.findViewById(ViewIds.appbarLayout);
        collapsingToolbar = rootView.findViewById(ViewIds.toolbar_layout);
        // The collapsed title is always white, whatever colour the toolbar background takes.
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(ColorResources.white));
        rlClaimButtonContainer = rootView.findViewById(ViewIds.rlClaimButtonContainer);
        // The claim button and its container start hidden, and bindClaimDetails hides them again
        // on every bind.
        rlClaimButtonContainer.setVisibility(View.GONE);
        setupToolbar();
        // The listener receives this fragment so it can react to the app bar collapsing and
        // expanding.
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // The click only reads the redeemed flag and has no further effect.
        claimButton.setOnClickListener(new DebouncedClickListener(v -> {
            boolean isRedeemed = redeemed;
        }));
        claimButton.setVisibility(View.GONE);
        // Ends view setup by passing an ERROR_VIEW error to the base class handleError.
        handleError(new AppException(ErrorType.ERROR_VIEW));
    }


    public final void setupToolbar() throws Exception {
        // The casts and getSupportActionBar calls fail if the host is not an AppCompatActivity or
        // has no action bar. The exception is printed and the rest of onViewCreated continues.
        try {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(getResources()
                    .getDrawable(DrawableIds.ic_back_arrow_shadow));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getWindow().setStatusBarColor(getToolbarBackgroundColor());
            // The scrim colours match the status bar colour set above, so the collapsed bar and
            // status bar show one colour.
            collapsingToolbar.setContentScrimColor(getToolbarBackgroundColor());
            collapsingToolbar.setStatusBarScrimColor(getToolbarBackgroundColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyColors() throws Exception {
        try {
            toolbar.setBackgroundColor(getToolbarBackgroundColor());
            // The points label uses the same button background and foreground colours as the claim
            // button.
            ThemeUtils.setBackgroundAndTextColor(claimButton, ThemeUtils
                            .getButtonBackgroundColor(getActivity())
                    , ThemeUtils
                            .getButtonForegroundColor(getActivity()));
            ThemeUtils.setBackgroundAndTextColor(tvPoints, ThemeUtils
                            .getButtonBackgroundColor(getActivity())
                    , ThemeUtils
                            .getButtonForegroundColor(getActivity()));
        } catch (Exception ex) {
            Log(ex);
        }
    }

    public final void readArguments() throws Exception {
        // Each key is checked with containsKey, so an absent key leaves the field at its default
        // (rewardId 0, flags false).
        if (getArguments() != null) {
            if (getArguments().containsKey("EXTRA_REWARD_ID")) {
                rewardId = getArguments().getInt("EXTRA_REWARD_ID");
            }
            if (getArguments().containsKey("EXTRA_REWARD_ITEM_POSITION")) {
                itemPosition = getArguments().getInt("EXTRA_REWARD_ITEM_POSITION", 0);
            }
            if (getArguments().containsKey("EXTRA_REWARD_IS_FROM_MENU")) {
                isFromMenu = getArguments().getBoolean("EXTRA_REWARD_IS_FROM_MENU", false);
            }
            // isFromDeepLink is read only when deep-link data is present, and it defaults to false
            // if its own key is missing.
            if (getArguments().containsKey("extra_deep_link_data")) {
                isFromDeepLink = (getArguments().getBoolean("is_from_deep_link"));
                deepLinkData = getArguments().getParcelable("extra_deep_link_data");
            }

        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_claimed_reward_details;
    }

    @Override
    public boolean isLoaded() {
        return claim != null;
    }

    /**
     * Binds each part in turn. A null claim hides every view that has a null check and leaves the
     * image and date untouched.
     */
    public final void bindClaimDetails() throws Exception {
        rlClaimButtonContainer.setVisibility(View.GONE);
        claimButton.setVisibility(View.GONE);
        bindTitle();
        bindImage();
        bindDate();
        bindPoints();
        bindDescription();
        bindRedeemState();
    }

    public final void bindDate() throws Exception {
        try {
            if (claim != null) {
                // A redemption date takes precedence over a claim date, and the view is hidden
                // only when both are empty. Example: redeemedOn empty and claimedOn set gives the
                // claimed_on string followed by the claim date formatted with the "dd MMM, yyyy"
                // pattern.
                if (TextUtils.isEmpty(claim.getRedeemedOn())) {
                    if (TextUtils.isEmpty(claim.getClaimedOn()))
                        tvDate.setVisibility(View.GONE);
                    else {
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText(getString(StringResources.claimed_on) + RelativeDateFormatter.formatWithSuffix(claim.getClaimedOn(), "dd MMM, yyyy"));
                    }

                } else {
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(getString(StringResources.redeemed_on) + RelativeDateFormatter.formatWithSuffix(claim.getRedeemedOn(), "dd MMM, yyyy"));
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void bindTitle() throws Exception {
        if (claim == null || TextUtils.isEmpty(claim.getTitle())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(claim.getTitle());
        }
    }

    public final void bindImage() throws Exception {
        try {
            // Only media type 0 is handled. For any other type, or a missing image, the image view
            // and toolbar keep their current state.
            if (claim != null && claim.getImage() != null
                    && claim.getImage().getMediaType() == 0) {
                if (TextUtils.isEmpty(claim.getImage().getImageUrl())) {
                    rewardImage.setVisibility(View.GONE);
                    // Without an image the toolbar falls back to the theme background colour, and
                    // the collapsing toolbar shows the title field.
                    toolbar.setBackgroundColor(getToolbarBackgroundColor());
                    collapsingToolbar.setTitle(title);
                } else {
                    // The image is loaded as a bitmap asynchronously and is then delivered to
                    // ClaimHeaderImageTarget.
                    rewardImage.setVisibility(View.VISIBLE);
                    // The aspect ratio is read but not applied.
                    claim.getImage().getAspectRatio().doubleValue();
                    ClaimHeaderImageTarget target = new ClaimHeaderImageTarget(this);
                    ImageLoader.getInstance()
                            .loadAsBitmap(getActivity(), claim
                                    .getImage()
                                    .getImageUrl(), target);
                }
            }
        } catch (Exception ex) {
            Log(ex);
        }
    }

    public final void bindPoints() throws Exception {
        // Zero or negative points hide the label.
        if (claim == null || claim.getPoints() <= 0) {
            tvPoints.setVisibility(View.GONE);
        } else {
            tvPoints.setVisibility(View.VISIBLE);
            if (claim.getPoints() == 1) {
                // getQuantityString picks the plural form for the count and formats the count into
                // it, so 5 points uses the language's form for 5.
                String points = getResources().getQuantityString(PluralsResources.plurals_points,
                        claim.getPoints(), claim.getPoints());
                tvPoints.setText(points);
            } else {
                String points = getResources().getQuantityString(PluralsResources.plurals_points,
                        claim.getPoints(), claim.getPoints());
                tvPoints.setText(points);
            }
        }
    }

    public final void bindDescription() throws Exception {
        if (claim == null || TextUtils.isEmpty(claim.getDescription())) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(claim.getDescription());
        }
    }

    public final void bindRedeemState() throws Exception {
        // Uses the claim's claimMessage field directly rather than a getter.
        if (claim == null || TextUtils.isEmpty(claim.claimMessage)) {
            claimText.setVisibility(View.GONE);
        } else {
            claimText.setVisibility(View.VISIBLE);
            claimText.setText(claim.claimMessage);
        }
    }

    /**
     * Sends the throwable to the fragment's Log method.
     */
    public static void logLoadError(ClaimedRewardDetailsFragment fragment, Throwable throwable) {
        fragment.Log(throwable);
    }

    /**
     * Stores the claim, which makes isLoaded true, and returns the same object so the caller can
     * chain on it.
     */
    public static RewardClaim setClaim(ClaimedRewardDetailsFragment fragment, RewardClaim rewardClaim) {
        fragment.claim = rewardClaim;
        return rewardClaim;
    }

    /**
     * Despite its name, this only hides the loader.
     */
    public static void applyStatusBarTheme(ClaimedRewardDetailsFragment fragment) {
        fragment.hideLoader();
    }

    /**
     * Despite its name, this only shows the loader and starts no fetch.
     */
    public static void refreshRewardData(ClaimedRewardDetailsFragment fragment) {
        fragment.showLoader();
    }

    /**
     * Only hides the empty state; applyThemeColorsAgain does the same.
     */
    public static void applyThemeColors(ClaimedRewardDetailsFragment fragment) {
        fragment.hideEmptyState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets code that holds only a fragment reference bind the stored claim into the views.
     */
    public static void bindClaimDetails(ClaimedRewardDetailsFragment fragment) throws Exception {
        fragment.bindClaimDetails();
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    public void onRefresh() {

    }

    public static RewardClaim getClaim(ClaimedRewardDetailsFragment fragment) {
        return fragment.claim;
    }

    /**
     * Returns the same toolbar background colour as getStatusBarColorValue.
     */
    public static int getThemeColorValue(ClaimedRewardDetailsFragment fragment) {
        return fragment.getToolbarBackgroundColor();
    }

    public static void logClaimError(ClaimedRewardDetailsFragment fragment, Throwable throwable) {
        fragment.Log(throwable);
    }

    public static void applyThemeColorsAgain(ClaimedRewardDetailsFragment fragment) {
        fragment.hideEmptyState();
    }

    public static ListAspectRatioImageViewWithFixedWidth getRewardImage(ClaimedRewardDetailsFragment fragment) {
        return fragment.rewardImage;
    }

    public static String getTitle(ClaimedRewardDetailsFragment fragment) {
        return fragment.title;
    }

    public static Toolbar getToolbar(ClaimedRewardDetailsFragment fragment) {
        return fragment.toolbar;
    }

    public static int getStatusBarColorValue(ClaimedRewardDetailsFragment fragment) {
        return fragment.getToolbarBackgroundColor();
    }

    public static CollapsingToolbarLayout getCollapsingToolbar(ClaimedRewardDetailsFragment fragment) {
        return fragment.collapsingToolbar;
    }

    public static AppBarLayout getAppBar(ClaimedRewardDetailsFragment fragment) {
        return fragment.appBar;
    }

    public static ProgressBar getLoader(ClaimedRewardDetailsFragment fragment) {
        return fragment.loader;
    }

}
