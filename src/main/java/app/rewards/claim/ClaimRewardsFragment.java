/*
 * Shows a paged, swipe-refreshable list of claimable rewards and runs the claim flow for the one
 * the user picks. onViewCreated builds the views, requests page 0 and then attaches observer
 * classes to the view model's LiveData. Those classes reach the adapter, list, page counter and
 * quantity state through the static accessors at the bottom. onClaim sends a reward that allows
 * multiple items to a quantity stepper dialog and any other reward to a confirmation dialog. A
 * local broadcast receiver for "extra_reward_action" is registered in onResume and unregistered in
 * onPause.
 */
package app.rewards.claim;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.helpers.AppUtils;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.rewards.list.RewardAdapter;
import app.rewards.viewmodel.RewardListViewModel;
import app.rewards.viewmodel.RewardListViewModelFactory;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;

import com.cybenex.rewards.new_models.Reward;

import java.util.ArrayList;

import kotlin.Pair;

public class ClaimRewardsFragment extends BaseFragment<RewardListViewModel> implements
        SwipeRefreshLayout.OnRefreshListener, RewardAdapter.RewardActionListener {

    public RecyclerView rvClaimRewards;
    public RewardAdapter rewardsAdapter;
    /**
     * Created in initViews and handed to RewardAdapter; isLoaded is true only while it holds at
     * least one reward.
     */
    public ArrayList<Reward> rewards;
    public LinearLayoutManager layoutManager;
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver rewardReceiver;
    public View rootView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeLayout;
    public boolean firstLoad;
    public String type;
    public String label;
    /**
     * Adapter position that onClaim records for the reward being claimed.
     */
    public int claimPosition;
    /**
     * Zero-based page index, set to 0 before every first-page load in onRefresh, reload and
     * onViewCreated, and moved on through incrementPage.
     */
    public int page = 0;
    /**
     * Stepper state for the quantity dialog; showQuantityDialog resets both values to 1 each time
     * it opens, then maxQuantity may take the reward's available quantity.
     */
    public int quantity = 1, maxQuantity = 1;
    /**
     * Set when the reward reports a null available quantity, in which case the limit message is
     * hidden and maxQuantity stays 1.
     */
    public boolean noLimit = false;

    public ClaimRewardsFragment() {
        this.firstLoad = true;
        this.type = "";
        this.label = "";
        this.quantity = 1;
        this.maxQuantity = 1;
        this.noLimit = false;
        // The receiver is built once, here, so the same instance can be registered in onResume
        // and unregistered in onPause and onDestroyView.
        this.rewardReceiver = new RewardUpdateReceiver(this);
    }

    /**
     * onCreate reads the label back from "extra_label", and getViewModelFactory passes this same
     * arguments bundle to the view model factory.
     */
    public static ClaimRewardsFragment newInstance(String label) {
        Bundle args = new Bundle();
        args.putString("extra_label", label);
        ClaimRewardsFragment fragment = new ClaimRewardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void applyCustomStyles() {
        try {
            // Each view is null-checked because swipeLayout is set only in initViews; both the
            // toolbar and the refresh spinner take the toolbar background color.
            if (toolbar != null) {
                toolbar.setBackgroundColor(getToolbarBackgroundColor());
            }
            if (swipeLayout != null) {
                swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Each observe method binds one LiveData to the view lifecycle owner, so its observer stops
     * with the view and a recreated view attaches a new one.
     */
    public final void observeErrorData() {
        viewModel.getErrorData().observe(getViewLifecycleOwner(), new ErrorDisplayObserver(this));
    }

    public final void observeClaims() {
        viewModel.getClaimLoadingState().observe(getViewLifecycleOwner(), new LoadProgressObserver(this));
    }

    public final void observeSelectedReward() {
        viewModel.getSelectedReward().observe(getViewLifecycleOwner(), new RewardChangeObserver(this));
    }

    public final void observeRewards() {
        viewModel.getRewards().observe(getViewLifecycleOwner(), new RewardListObserver(this));
    }

    public void hideLoaderAndShow() throws Exception {
    }

    public final void observeErrors() {
        viewModel.getErrors().observe(getViewLifecycleOwner(), new ErrorRecoveryObserver(this));
    }

    public final void observeLoadingState() {
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new RewardListLoadStateObserver(this));
    }

    /**
     * Needs rootView set first, because the swipe layout and the list are looked up in it. The
     * progress bar comes from the base class view field, may be missing and is null-checked.
     * broadcastManager is first set here, so onResume can register only after this has run.
     */
    public final void initViews() throws Exception {
        rewards = new ArrayList<>();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        swipeLayout = rootView.findViewById(ViewIds.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setEnabled(true);
        swipeLayout.setActivated(true);
        progressBar = view.findViewById(ViewIds.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            // SRC_IN tints the spinner's indeterminate drawable with the toolbar color.
            progressBar.getIndeterminateDrawable().setColorFilter(getToolbarBackgroundColor(), PorterDuff.Mode.SRC_IN);
        }
        rvClaimRewards = rootView.findViewById(ViewIds.rvClaimRewards);
        layoutManager = new LinearLayoutManager(getActivity());
        rvClaimRewards.setLayoutManager(layoutManager);
        // The pagination listener gets the same layout manager that the list uses.
        rvClaimRewards.addOnScrollListener(createScrollListener(layoutManager));
        rewardsAdapter = new RewardAdapter(getActivity(), rewards, this, true);
        rvClaimRewards.setAdapter(rewardsAdapter);
        rewardsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Swipe refresh starts again from page 0; the results arrive through the rewards observer,
        // not through this method.
        page = 0;
        viewModel.loadReward(page);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_claim_reward_list;
    }

    @Override
    public boolean isLoaded() {
        return rewards != null && !rewards.isEmpty();
    }

    @Override
    public void onCreate(Bundle extras) {
        super.onCreate(extras);
        // Without arguments the label stays empty. With arguments but no "extra_label" key, it
        // falls back to the claim_rewards string, which only happens for bundles not made by
        // newInstance.
        if (getArguments() != null) {
            if (getArguments().containsKey("extra_label")) {
                label = getArguments().getString("extra_label");
            } else {
                label = getString(StringResources.claim_rewards);
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        try {
            // Unregistering here as well as in onPause covers the view being torn down. Any
            // exception is logged and super.onDestroyView still runs.
            if (broadcastManager != null)
                broadcastManager.unregisterReceiver(rewardReceiver);
        } catch (Exception e) {
            Log(e);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            if (broadcastManager != null)
                broadcastManager.unregisterReceiver(rewardReceiver);
        } catch (Exception e) {
            Log(e);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration needs broadcastManager, which initViews creates; the filter matches only
        // the "extra_reward_action" action.
        if (broadcastManager != null)
            broadcastManager.registerReceiver(rewardReceiver, new IntentFilter("extra_reward_action"));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        try {
            // The locale is set in its own try, so a failure there does not stop the screen from
            // being built.
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Log(e);
        }
        // An exception in any of these steps is logged and the steps after it are skipped. For
        // example, a failure in initViews leaves no data requested and no observers attached.
        try {
            rootView = view;
            setToolbarTitle(label);
            initViews();
            applyCustomStyles();
            page = 0;
            viewModel.loadReward(page);
            observeLoadingState();
            observeClaims();
            observeErrors();
            observeErrorData();
            observeRewards();
            observeSelectedReward();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void reload() {
        // Unlike onRefresh, reload also hides the empty state before it requests page 0.
        hideEmptyState();
        page = 0;
        viewModel.loadReward(page);
    }

    @Override
    public Class<RewardListViewModel> getViewModelClass() {
        return RewardListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new RewardListViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    @Override
    public void onPostLoad() throws Exception {
    }

    /**
     * Uses the reward's own claim message when it is non-empty, else the generic success string.
     * Any exception while building or showing the dialog, including from a null reward, is logged.
     */
    public final void showSuccessDialog(Reward reward) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            if (!TextUtils.isEmpty(reward.getClaimMessage())) {
                dialog.setMessage(reward.getClaimMessage());
            } else {
                dialog.setMessage(getString(StringResources.reward_claim_successful));
            }
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResources.ok), new DialogDismissListener(this));
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void showQuantityDialog(Reward reward) {
        // The stepper state is reset each time the dialog opens, so the previous dialog's count
        // does not carry over.
        quantity = 1;
        maxQuantity = 1;
        noLimit = false;
        final Dialog quantityDialog = new Dialog(getActivity());
        quantityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not dismiss this dialog; the close icon and the claim
        // button are wired below.
        quantityDialog.setCancelable(false);
        quantityDialog.setContentView(LayoutIds.layout_stepper_dialog);
        TextView tvTitle = quantityDialog.findViewById(ViewIds.tvTitle);
        tvTitle.setText(getString(StringResources.claim_quintity_message));
        final TextView tvQuantity = quantityDialog.findViewById(ViewIds.tvQuantity);
        final TextView tvLimit = quantityDialog.findViewById(ViewIds.tvLimit);
        ImageView ivMinus = quantityDialog.findViewById(ViewIds.ivMinus);
        ImageView ivPlus = quantityDialog.findViewById(ViewIds.ivPlus);
        ImageView ivClose = quantityDialog.findViewById(ViewIds.ivClose);
        Button btnClaim = quantityDialog.findViewById(ViewIds.btnClaim);
        tvQuantity.setText(String.valueOf(quantity));
        // Example: an available quantity of 3 sets maxQuantity to 3 and shows the limit message
        // with 3. A null value sets noLimit and hides the message.
        if (reward.getAvailableQuantity() != null) {
            maxQuantity = reward.getAvailableQuantity();
        } else {
            noLimit = true;
        }
        if (!noLimit) {
            tvLimit.setText(getString(StringResources.reward_max_claim_message, maxQuantity));
            tvLimit.setVisibility(View.VISIBLE);
        } else {
            tvLimit.setVisibility(View.GONE);
        }
        ivMinus.setOnClickListener(new DecrementQuantityListener(this, tvQuantity));
        ivPlus.setOnClickListener(new IncrementQuantityListener(this, tvQuantity));
        btnClaim.setOnClickListener(new ClaimRewardListener(this, reward, quantityDialog));
        // Only the close icon is wrapped in DebouncedClickListener; the minus, plus and claim
        // buttons use their listeners directly.
        ivClose.setOnClickListener(new DebouncedClickListener(new CloseDialogListener(this, quantityDialog)));
        quantityDialog.show();
        quantityDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public final EndlessScrollListener createScrollListener(LinearLayoutManager lm) {
        return new RewardPaginationListener(this, lm);
    }

    public final void showClaimDialog(Reward reward) {
        // A null reward opens nothing; OK hands the reward to ClaimRewardDialogListener.
        if (reward != null) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setMessage(getString(StringResources.claim_dialog_message));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResources.ok), new ClaimRewardDialogListener(this, reward));
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    public void onClaim(Reward reward, int position) {
        // The position is recorded before either dialog opens, whichever path the reward takes.
        claimPosition = position;
        if (reward.isClaimMultipleItems()) {
            showQuantityDialog(reward);
        } else {
            showClaimDialog(reward);
        }
    }

    @Override
    public void onItemClick(Reward item, int position) {
        // The list of shared-element pairs stays empty, so no views are passed for a transition.
        ArrayList<Pair<View, String>> pairs = new ArrayList<>();
        navigator.openFragment(RewardDetailsFragment.newInstanceFromMenu(item.getId(), position, true), pairs);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    // Accessors used by the listener and observer classes of this screen.
    public static void logErrorFromA(ClaimRewardsFragment fragment, Throwable th) {
        fragment.Log(th);
    }

    /**
     * logErrorFromA through logErrorFromG are identical: each one passes the throwable to the
     * fragment's Log.
     */
    public static void logErrorFromB(ClaimRewardsFragment fragment, Throwable th) {
        fragment.Log(th);
    }

    public static void logErrorFromC(ClaimRewardsFragment fragment, Throwable th) {
        fragment.Log(th);
    }

    public static void logErrorFromD(ClaimRewardsFragment fragment, Throwable th) {
        fragment.Log(th);
    }

    public static void logErrorFromE(ClaimRewardsFragment fragment, Throwable th) {
        fragment.Log(th);
    }

    public static void logErrorFromF(ClaimRewardsFragment fragment, Throwable th) {
        fragment.Log(th);
    }

    public static void logErrorFromG(ClaimRewardsFragment fragment, Throwable th) {
        fragment.Log(th);
    }

    // The observers call the same steps under these names too.
    public static void logRecoveryError(ClaimRewardsFragment fragment, Throwable th) { logErrorFromA(fragment, th); }
    /**
     * Each named logger calls one lettered method, for example logProgressError calls
     * logErrorFromB, so every one of them ends in Log.
     */
    public static void logProgressError(ClaimRewardsFragment fragment, Throwable th) { logErrorFromB(fragment, th); }
    public static void logLoadStateError(ClaimRewardsFragment fragment, Throwable th) { logErrorFromC(fragment, th); }
    public static void logErrorOfClaims(ClaimRewardsFragment fragment, Throwable th) { logErrorFromD(fragment, th); }
    public static void logPaginationError(ClaimRewardsFragment fragment, Throwable th) { logErrorFromE(fragment, th); }
    public static void logRewardUpdateError(ClaimRewardsFragment fragment, Throwable th) { logErrorFromF(fragment, th); }
    public static void logRewardListError(ClaimRewardsFragment fragment, Throwable th) { logErrorFromG(fragment, th); }
    /**
     * Despite their names, both load wrappers only call showLoader, through loadRewardsFromQ or
     * loadRewardsFromR; neither one requests data or touches the swipe layout.
     */
    public static void loadRewardsWithSwipe(ClaimRewardsFragment fragment) { loadRewardsFromQ(fragment); }
    public static void loadRewardsWithoutSwipe(ClaimRewardsFragment fragment) { loadRewardsFromR(fragment); }
    public static RewardListViewModel getClaimViewModel(ClaimRewardsFragment fragment) { return fragment.viewModel; }

    /**
     * Only hides the loader; no data is requested.
     */
    public static void refreshData(ClaimRewardsFragment fragment) {
        fragment.hideLoader();
    }

    public static void loadRewardsFromQ(ClaimRewardsFragment fragment) {
        fragment.showLoader();
    }

    public static void loadRewardsFromR(ClaimRewardsFragment fragment) {
        fragment.showLoader();
    }

    public static void showClaimConfirm(ClaimRewardsFragment fragment, Reward reward) {
        fragment.showSuccessDialog(reward);
    }

    public static int getQuantity(ClaimRewardsFragment fragment) {
        return fragment.quantity;
    }

    /**
     * Post-increment, so it returns the count from before the change. For example, quantity 2
     * returns 2 and leaves 3, and getQuantity then reports 3.
     */
    public static int incrementQuantity(ClaimRewardsFragment fragment) {
        return fragment.quantity++;
    }

    /**
     * Also post-decrement with no bound checked here. For example, quantity 1 returns 1 and leaves
     * 0.
     */
    public static int decrementQuantity(ClaimRewardsFragment fragment) {
        return fragment.quantity--;
    }

    public static boolean isNoLimit(ClaimRewardsFragment fragment) {
        return fragment.noLimit;
    }

    public static int getMaxQuantity(ClaimRewardsFragment fragment) {
        return fragment.maxQuantity;
    }

    public static RewardAdapter getRewardsAdapter(ClaimRewardsFragment fragment) {
        return fragment.rewardsAdapter;
    }

    public static ArrayList<Reward> getRewards(ClaimRewardsFragment fragment) {
        return fragment.rewards;
    }

    /**
     * These five accessors return the same view model typed as AndroidViewModel, while
     * getClaimViewModel returns it as RewardListViewModel.
     */
    public static AndroidViewModel getViewModelOfRewards(ClaimRewardsFragment fragment) {
        return fragment.viewModel;
    }

    public static AndroidViewModel getViewModelOfClaims(ClaimRewardsFragment fragment) {
        return fragment.viewModel;
    }

    public static AndroidViewModel getViewModelOfLoading(ClaimRewardsFragment fragment) {
        return fragment.viewModel;
    }

    public static AndroidViewModel getViewModelOfHeader(ClaimRewardsFragment fragment) {
        return fragment.viewModel;
    }

    public static AndroidViewModel getViewModelOfState(ClaimRewardsFragment fragment) {
        return fragment.viewModel;
    }

    public static SwipeRefreshLayout getSwipeLayout(ClaimRewardsFragment fragment) {
        return fragment.swipeLayout;
    }

    public static int getPage(ClaimRewardsFragment fragment) {
        return fragment.page;
    }

    /**
     * Returns the page before it advances. For example, page 0 returns 0 and leaves the next
     * request at page 1.
     */
    public static int incrementPage(ClaimRewardsFragment fragment) {
        return fragment.page++;
    }

}
