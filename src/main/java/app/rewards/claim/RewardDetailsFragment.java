/*
 * Shows one reward and lets the user claim it. The id, row position and menu flag come from the
 * arguments. reload asks RewardViewModel for the reward, showReward fills the views and enables
 * the button, and a tap sends a one-unit claim. When the claim result arrives, onClaimed shows a
 * toast and notifies local receivers and RewardsManager listeners, then reloads so the screen
 * reflects the reward after the claim.
 */
package app.rewards.claim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.helpers.ImageLoader;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.rewards.viewmodel.RewardViewModel;
import app.rewards.viewmodel.RewardViewModelFactory;
import app.rewards.views.RewardImageTarget;
import app.ui.DebouncedClickListener;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.rewards.new_models.ClaimRewardRequest;
import com.cybenex.rewards.new_models.Reward;

/**
 * One reward that can be claimed: image, title, points, description and a claim button. A
 * successful claim is broadcast ("extra_reward_action") so the rewards list updates the row.
 */
public class RewardDetailsFragment extends BaseFragment<RewardViewModel> {

    public int rewardId;
    public int position;
    public boolean fromMenu;
    public Reward reward;
    public ListAspectRatioImageViewWithFixedWidth ivImage;
    public TextView tvTitle, tvPoints, tvDescription;
    public Button btnClaim;

    public static RewardDetailsFragment newInstanceFromMenu(int rewardId, int position, boolean fromMenu) {
        RewardDetailsFragment fragment = new RewardDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_REWARD_ID", rewardId);
        args.putInt("EXTRA_REWARD_ITEM_POSITION", position);
        args.putBoolean("EXTRA_REWARD_IS_FROM_MENU", fromMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments rewardId stays 0 and reload fetches reward "0"; a single missing key
        // likewise reads back as 0 or false.
        if (getArguments() != null) {
            rewardId = getArguments().getInt("EXTRA_REWARD_ID");
            position = getArguments().getInt("EXTRA_REWARD_ITEM_POSITION");
            fromMenu = getArguments().getBoolean("EXTRA_REWARD_IS_FROM_MENU");
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_reward_details;
    }

    @Override
    public Class<RewardViewModel> getViewModelClass() {
        return RewardViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new RewardViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ivImage = view.findViewById(ViewIds.ivImage);
            tvTitle = view.findViewById(ViewIds.tvTitle);
            tvPoints = view.findViewById(ViewIds.tvPoints);
            tvDescription = view.findViewById(ViewIds.tvDescription);
            btnClaim = view.findViewById(ViewIds.btnClaim);
            // claim returns early until showReward has stored a reward, so a tap before the first
            // load sends nothing.
            btnClaim.setOnClickListener(new DebouncedClickListener(v -> claim()));
            viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::applyLoadState);
            viewModel.getErrors().observe(getViewLifecycleOwner(), this::handleError);
            viewModel.getRewardDetail().observe(getViewLifecycleOwner(), this::showReward);
            viewModel.getClaimResult().observe(getViewLifecycleOwner(), this::onClaimed);
            // Called after every observer is attached, so the fetch's loading, error and detail
            // results all reach this fragment.
            reload();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void applyLoadState(LoadingIndicatorState state) {
        if (state == LoadingIndicatorState.LOADING) showLoader();
        else if (state == LoadingIndicatorState.LOADING_COMPLETED) hideLoader();
    }

    public final void showReward(Reward data) {
        if (data == null) return;
        reward = data;
        tvTitle.setText(data.getTitle());
        // Points show as their plain decimal value, e.g. 250 as "250", with no grouping.
        tvPoints.setText(String.valueOf(data.getPoints()));
        tvDescription.setText(data.getDescription());
        // A null or empty URL hides the image with GONE so it takes no space; otherwise the view
        // is made visible before the load starts.
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAsBitmap(getActivity(), data.getImageUrl(), new RewardImageTarget(null, ivImage));
        } else {
            ivImage.setVisibility(View.GONE);
        }
        // A null available quantity counts as unlimited and keeps the button enabled; e.g. 3
        // enables it, while 0 or a negative count disables it.
        boolean claimable = data.getAvailableQuantity() == null || data.getAvailableQuantity() > 0;
        btnClaim.setEnabled(claimable);
    }

    public final void claim() {
        if (reward == null) return;
        ClaimRewardRequest request = new ClaimRewardRequest();
        request.setRewardId(reward.getId());
        // Each claim requests exactly one unit of the shown reward.
        request.setQuantity(1);
        viewModel.claimReward(request);
    }

    public final void onClaimed(Reward claimed) {
        if (claimed == null) return;
        // The claimed reward's own message wins; a null or empty one falls back to the
        // reward_claim_successful string.
        Toast.makeText(getActivity(), TextUtils.isEmpty(claimed.getClaimMessage()) ? getString(StringResources.reward_claim_successful) : claimed.getClaimMessage(), Toast.LENGTH_SHORT).show();
        android.content.Intent intent = new android.content.Intent("extra_reward_action");
        // The int 107 is stored under the key that equals the action name, so receivers must read
        // it with that key.
        intent.putExtra("extra_reward_action", 107);
        intent.putExtra("extra_reward", claimed);
        // The row index from the arguments, 0 when the argument was missing.
        intent.putExtra("extra_reward_position", position);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        // LocalBroadcastManager.sendBroadcast queues delivery for later on the main thread, so
        // RewardsManager listeners run before the broadcast receivers do.
        app.rewards.RewardsManager.notifyRewardClaimed(claimed);
        reload();
    }

    @Override
    public boolean isLoaded() {
        // Stays false until a non-null reward has been shown, so a failed first fetch keeps the
        // screen unloaded.
        return reward != null;
    }

    @Override
    public void reload() {
        hideEmptyState();
        // The id goes out as a string with an empty map of extra parameters.
        viewModel.fetchRewardDetail(String.valueOf(rewardId), new HashMap<>());
    }
}
