/*
 * Lists RewardClaim entries in the same row layout as the reward list. A null entry in items
 * stands for a loading footer of view type 0. Each row shows a redeemed or claimed date, a title,
 * an image and points, and the claim button is always hidden. Row taps go through a debounced
 * RewardClaimRowClickListener and button taps through RewardClaimButtonListener, and both reach
 * the action listener through getListener. The items list is held by reference, so the caller's
 * changes need the matching notify call.
 */
package app.rewards.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.helpers.ImageLoader;
import app.helpers.RelativeDateFormatter;
import app.ui.DebouncedClickListener;

import com.cybenex.rewards.new_models.RewardClaim;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Adapter for a list of reward claims, with a loading footer.
 */
public class RewardClaimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity context;
    public ArrayList<RewardClaim> items;
    public RewardClaimAdapter.RewardClaimActionListener listener;
    public boolean claimable;

    public RewardClaimAdapter(Context context, ArrayList<RewardClaim> rewards,
                         RewardClaimAdapter.RewardClaimActionListener listener, boolean isClaimable) {
        // A Context that is not an Activity makes this cast throw ClassCastException.
        this.context = (Activity) context;
        this.items = rewards;
        this.listener = listener;
        this.claimable = isClaimable;
    }

    /**
     * The two click listener classes call this static accessor at tap time, so whatever listener
     * is assigned at that moment receives the call.
     */
    public static RewardClaimActionListener getListener(RewardClaimAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View mainGroup;
        // View type 1 is a claim row. Any other value, which getItemViewType gives only as 0 for a
        // null entry, gets the progress footer layout.
        if (viewType == 1) {
            mainGroup = LayoutInflater.from(context).inflate(LayoutIds.item_reward_list, viewGroup, false);
            viewHolder = new RewardClaimAdapter.RewardClaimHolder(mainGroup);
        } else {
            mainGroup = LayoutInflater.from(context).inflate(LayoutIds.progress_item, viewGroup, false);
            viewHolder = new RewardProgressHolder(mainGroup);
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request on a claim row's image stops a pending load from landing in
        // the reused row. Any failure is only logged.
        if (holder instanceof RewardClaimAdapter.RewardClaimHolder) {
            RewardClaimHolder view = (RewardClaimHolder) holder;
            try {
                if (view.image != null) {
                    com.bumptech.glide.Glide.with(view.image.getContext()).clear(view.image);
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the loading footer: two claims followed by a footer give types 1, 1, 0.
        return (items.get(position) == null) ? 0 : 1;
    }

    public void removeLoadingFooter() {
        // Removes only a trailing null. After removal the size equals the footer's old index: with
        // two claims and a footer, the footer was at 2 and the size drops to 2.
        if (items != null && !items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    public void addLoadingFooter() {
        // Each call appends another null with no check for an existing footer, and
        // removeLoadingFooter removes only one per call.
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    // Binding view - Setting Valus
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder != null) {

            // View type 0 means onCreateViewHolder built this holder as a RewardProgressHolder.
            if (holder.getItemViewType() == 0) {
                ((RewardProgressHolder) holder).progressBar
                        .setVisibility(View.VISIBLE);
            } else {

                RewardClaimHolder viewHolder = (RewardClaimHolder) holder;
                RewardClaim reward = items.get(position);
                // The redeemed date wins over the claimed date, and the date view is hidden only
                // when both are null or empty.
                if (TextUtils.isEmpty(reward.getRedeemedOn())) {
                    if(TextUtils.isEmpty(reward.getClaimedOn())){
                        viewHolder.tvDate.setVisibility(View.GONE);
                    }else {
                        viewHolder.tvDate.setVisibility(View.VISIBLE);
                        viewHolder.tvDate.setText(context.getString(StringResources.claimed_on) + RelativeDateFormatter.formatWithSuffix(reward.getClaimedOn(), "dd MMM, yyyy"));
                    }

                } else {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    viewHolder.tvDate.setText(context.getString(StringResources.redeemed_on) + RelativeDateFormatter.formatWithSuffix(reward.getRedeemedOn(), "dd MMM, yyyy"));
                }

                // A claim that has a redemption URL shows its currency value as the title instead
                // of the reward title.
                if(reward.hasRedemptionUrl()){
                    viewHolder.title.setText(reward.getCurrencyValue());
                }else{
                    viewHolder.title.setText(reward.getTitle());
                }

                // Only an image of media type 0 is loaded from its URL; anything else, or no
                // image, gets the placeholder through an empty URL. The old bitmap and background
                // are cleared first so that a reused row drops its earlier picture.
                if (reward.getImage() != null && reward.getImage().getMediaType() == 0) {
                    viewHolder.image.setImageBitmap(null);
                    viewHolder.image.setBackground(null);
                    ImageLoader.loadImageWithPlaceholder(context, reward.getImage().getImageUrl(), viewHolder.image, DrawableIds.reward_default2);
                } else {
                    viewHolder.image.setImageBitmap(null);
                    viewHolder.image.setBackground(null);
                    app.helpers.ImageLoader.getInstance().loadWithPlaceholderId(context, "", viewHolder.image, DrawableIds.reward_default2);
                }

                // A positive point count shows the points view, and zero or below hides it. Both
                // inner branches format the text the same way.
                if (reward.getPoints() > 0) {

                    viewHolder.tvPoints.setVisibility(View.VISIBLE);
                    if (reward.getPoints() == 1) {
                        String amountInLocale = context.getResources().getQuantityString(PluralsResources.plurals_points,
                                reward.getPoints(), reward.getPoints());
                        viewHolder.tvPoints.setText(amountInLocale);
                    } else {
                        String amountInLocale = context.getResources().getQuantityString(PluralsResources.plurals_points,
                                reward.getPoints(), reward.getPoints());
                        viewHolder.tvPoints.setText(amountInLocale);
                    }
                } else {
                    viewHolder.tvPoints.setVisibility(View.GONE);
                }

                // The text is set for every row, hidden or not. The count picks the locale's
                // plural form and also fills its placeholder.
                String amountInLocale = context.getResources().getQuantityString(PluralsResources.plurals_points,
                        reward.getPoints(), reward.getPoints());
                viewHolder.tvPoints.setText(amountInLocale);

                // The claim button is hidden on every claim row, yet both listeners are still
                // rebuilt on each bind with the claim and position of that moment.
                viewHolder.claim.setVisibility(View.GONE);

                viewHolder.claim.setOnClickListener(new DebouncedClickListener(new RewardClaimButtonListener(this, reward, position)));

                viewHolder.rlMain.setOnClickListener(new DebouncedClickListener(new RewardClaimRowClickListener(this, reward, position)));


            }
        }
    }

    /**
     * Holds the views of one item_reward_list row, looked up once when the holder is created.
     */
    class RewardClaimHolder extends RecyclerView.ViewHolder {

        public TextView tvPoints, tvDate;

        public TextView title;
        public Button claim;
        public LinearLayout rlTitle;
        public RelativeLayout rlMain;
        public RoundedImageView image;


        public RewardClaimHolder(View itemView) {
            super(itemView);

            this.tvPoints = (TextView) itemView.findViewById(ViewIds.tvPoints);
            this.claim = (Button) itemView.findViewById(ViewIds.claim_rewards);
            this.tvDate = (TextView) itemView.findViewById(ViewIds.tvDate);
            this.image = itemView.findViewById(ViewIds.rewards_img);
            this.title = (TextView) itemView.findViewById(ViewIds.rewards_title);
            this.rlMain = (RelativeLayout) itemView.findViewById(ViewIds.rlMain);
            this.rlTitle = itemView.findViewById(ViewIds.rlTitle);
        }
    }

    /**
     * Footer holder whose spinner is tinted once with the theme's button background color, or with
     * a fixed color resource when the theme helper returns -1.
     */
    public class RewardProgressHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public RewardProgressHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(ViewIds.progressBar);
            if (ThemeUtils.getButtonBackgroundColor(itemView.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(itemView.getContext()), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }

    }
    /**
     * Action/click listener for items.
     */
    public interface RewardClaimActionListener {
        /**
         * RewardClaimRowClickListener calls onItemClick and RewardClaimButtonListener calls
         * onClaim, each passing the position captured at bind time.
         */
        void onItemClick(RewardClaim reward, int position);
        void onClaim(RewardClaim reward, int position);
    }
}
