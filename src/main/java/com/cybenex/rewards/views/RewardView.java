/*
 * The constructor inflates the reward layout into the view itself and makes the row its own click
 * listener. bindReward fills the row from one Reward and keeps host, reward and position. Row
 * taps, the description's view-more tap and onScrollEnd all go through openDetails, which asks the
 * hosting context to open RewardDetailsFragment.
 */
package com.cybenex.rewards.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.base.ui.BaseFragment;
import app.callback.ScrollCallback;
import app.helpers.ImageLoader;
import app.interactions.callbacks2.ItemChangeListener;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.rewards.claim.RewardDetailsFragment;
import app.rewards.views.RewardImageTarget;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.rewards.new_models.Reward;
import com.cybenex.socialfeed.view.ExpandableTextView;
import com.cybenex.util.Utilities;

/**
 * Feed row for a reward: image, title, points and description. Tapping the row (or the
 * description's "view more") opens the reward's detail screen.
 */
public class RewardView extends RelativeLayout implements ScrollCallback, View.OnClickListener {

    public ListAspectRatioImageViewWithFixedWidth ivImage;
    public TextView tvTitle;
    public TextView tvPoints;
    public ExpandableTextView tvDescription;
    public ItemChangeListener host;
    public Reward reward;
    public int position;

    public RewardView(Context context) {
        this(context, null);
    }

    public RewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(LayoutIds.view_reward, this, true);
        ivImage = findViewById(ViewIds.ivImage);
        tvTitle = findViewById(ViewIds.tvTitle);
        tvPoints = findViewById(ViewIds.tvPoints);
        tvDescription = findViewById(ViewIds.tvDescription);
        setOnClickListener(this);
    }

    public void bindReward(ItemChangeListener host, Reward reward, int position) {
        this.host = host;
        this.reward = reward;
        this.position = position;
        // host, reward and position are stored even for a null reward; the views are then left
        // unchanged and openDetails does nothing.
        if (reward == null) return;
        try {
            tvTitle.setText(reward.getTitle());
            tvPoints.setText(String.valueOf(reward.getPoints()));
            // The description view may be absent from the inflated layout, so it is checked before
            // use.
            if (tvDescription != null) {
                tvDescription.setText(reward.getDescription());
                tvDescription.setViewMoreClickListener(this);
            }
            // Without an image url the image view is hidden, so no earlier picture stays visible.
            if (!TextUtils.isEmpty(reward.getImageUrl())) {
                ivImage.setVisibility(View.VISIBLE);
                // The image arrives through RewardImageTarget, which is given this row and the
                // image view.
                ImageLoader.getInstance().loadAsBitmap(getContext(), reward.getImageUrl(), new RewardImageTarget(this, ivImage));
            } else {
                ivImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onScrollEnd() {
        // The end of a scroll opens the details just as a tap does.
        openDetails();
    }

    @Override
    public void onClick(View v) {
        openDetails();
    }

    public final void openDetails() {
        // The context must implement BaseFragment.SharedElementListener; otherwise nothing opens.
        // The fragment gets the reward id, this row's position and false, and the list is empty,
        // so no shared views are passed.
        if (reward != null && getContext() instanceof BaseFragment.SharedElementListener) {
            ((BaseFragment.SharedElementListener) getContext()).openFragment(RewardDetailsFragment.newInstanceFromMenu(reward.getId(), position, false), new ArrayList<>());
        }
    }
}
