/*
 * Shows the user's claimed rewards as a paged list. onViewCreated wires the RecyclerView and swipe
 * layout, subscribes to the view model's loading, error and list LiveData, then requests the page
 * at pageOffset. Every delivered page goes through showClaims into the claims list the adapter
 * displays. The paging scroll listener reaches pageOffset, the view model and the swipe layout
 * through the static accessors at the end, and pull-to-refresh resets pageOffset to 0.
 */
package app.rewards.claim;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.rewards.list.RewardClaimAdapter;
import app.rewards.viewmodel.RewardClaimListViewModel;
import app.rewards.viewmodel.RewardClaimListViewModelFactory;
import com.cybenex.rewards.new_models.RewardClaim;

/**
 * The rewards the user has claimed, paged, with pull-to-refresh. A row opens the claimed
 * reward's detail screen.
 */
public class ClaimedRewardsFragment extends BaseFragment<RewardClaimListViewModel> implements SwipeRefreshLayout.OnRefreshListener, RewardClaimAdapter.RewardClaimActionListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    public RewardClaimAdapter adapter;
    public ArrayList<RewardClaim> claims = new ArrayList<>();
    /**
     * Page index passed to fetchRewards; at 0 showClaims replaces the list instead of appending.
     */
    public int pageOffset = 0;
    public String label = "";

    public static ClaimedRewardsFragment newInstance(String label) {
        ClaimedRewardsFragment fragment = new ClaimedRewardsFragment();
        Bundle args = new Bundle();
        // Stored in the arguments so it survives re-creation of the fragment; onCreate reads it
        // back.
        args.putString("extra_label", label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No bundle or no key falls back to the claimed_rewards string; a key stored with a null
        // value leaves the label null.
        label = getArguments() != null && getArguments().containsKey("extra_label") ? getArguments().getString("extra_label") : getString(StringResources.claimed_rewards);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_claim_reward_list;
    }

    @Override
    public Class<RewardClaimListViewModel> getViewModelClass() {
        return RewardClaimListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new RewardClaimListViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception during setup is logged and swallowed, and the steps after the failing one
        // do not run.
        try {
            setToolbarTitle(label);
            swipeLayout = view.findViewById(ViewIds.swipe_container);
            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
            recyclerView = view.findViewById(ViewIds.rvClaimRewards);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RewardClaimAdapter(getActivity(), claims, this, false);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ClaimedRewardPagingListener(this, layoutManager));

            viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::applyLoadState);
            viewModel.getErrors().observe(getViewLifecycleOwner(), this::handleError);
            viewModel.getRewardList().observe(getViewLifecycleOwner(), this::showClaims);
            // The first request uses the current pageOffset, which is 0 unless this fragment
            // object already advanced it while an earlier view existed.
            viewModel.fetchRewards(pageOffset);
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void applyLoadState(LoadingIndicatorState state) {
        if (state == LoadingIndicatorState.LOADING) {
            // The full-screen loader is shown only while the list is empty and no pull-to-refresh
            // is running; otherwise the swipe spinner or the list footer shows progress.
            if (!isLoaded() && !swipeLayout.isRefreshing()) showLoader();
        } else if (state == LoadingIndicatorState.LOADING_COMPLETED) {
            hideLoader();
            swipeLayout.setRefreshing(false);
        }
    }

    /** Page 0 replaces the list; later pages are appended after the loading footer is removed. */
    public final void showClaims(ArrayList<RewardClaim> page) {
        if (page == null) return;
        hideEmptyState();
        // Example: after a refresh pageOffset is 0, so old rows are cleared before the new page;
        // at pageOffset 2 the page is appended to the rows already shown.
        if (pageOffset == 0) claims.clear();
        // The footer comes out before appending so it never sits between old and new rows, and it
        // returns only while the view model reports a next page.
        adapter.removeLoadingFooter();
        claims.addAll(page);
        if (viewModel.isHasNextPage()) adapter.addLoadingFooter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pageOffset = 0;
        viewModel.fetchRewards(pageOffset);
    }

    @Override
    public boolean isLoaded() {
        // An empty result also counts as not loaded, so the next LOADING state shows the
        // full-screen loader again.
        return !claims.isEmpty();
    }

    @Override
    public void reload() {
        hideEmptyState();
        onRefresh();
    }

    @Override
    public void onItemClick(RewardClaim reward, int position) {
        if (reward != null && navigator != null) {
            // Nothing opens while navigator is null; otherwise the detail screen gets the claim's
            // id, its row position and false.
            navigator.openFragment(ClaimedRewardDetailsFragment.newInstance(reward.getId(), position, false), new ArrayList<>());
        }
    }

    @Override
    public void onClaim(RewardClaim reward, int position) {
        // The claim action on a row opens the same detail screen as a tap.
        onItemClick(reward, position);
    }

    // Accessors of the paging listener.
    public static int incrementPageOffset(ClaimedRewardsFragment fragment) { return fragment.pageOffset++; }
    /**
     * incrementPageOffset above uses post-increment, so with pageOffset 3 it returns 3 and leaves
     * 4.
     */
    public static int getPageOffset(ClaimedRewardsFragment fragment) { return fragment.pageOffset; }
    public static AndroidViewModel getPresenter(ClaimedRewardsFragment fragment) { return fragment.viewModel; }
    public static AndroidViewModel getActivePresenter(ClaimedRewardsFragment fragment) { return fragment.viewModel; }
    public static SwipeRefreshLayout getSwipeLayout(ClaimedRewardsFragment fragment) { return fragment.swipeLayout; }
}
