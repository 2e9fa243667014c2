/*
 * Shows a RecyclerView list of Reward items in two modes, chosen by the claimable flag. Claimable
 * rows show an expiry date and a claim button; other rows show a redeemed or claimed date and no
 * button. A null entry in items stands for a loading footer row: the footer methods add and remove
 * it, and it maps to view type 0. Row and claim-button taps go through debounced RowClickListener
 * and ClaimClickListener, which reach the action listener through getListener. The items list is
 * held by reference, so any change the caller makes to it needs the matching notify call.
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

import com.cybenex.rewards.new_models.Reward;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Adapter that handles both claimable and claimed rewards
 */
public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the constructor's Context, and used to inflate rows, read strings and plurals, and
     * start image loads.
     */
    public Activity context;
    public ArrayList<Reward> items;
    public RewardAdapter.RewardActionListener listener;
    public boolean claimable;

    public RewardAdapter(Context context, ArrayList<Reward> rewards,
                         RewardAdapter.RewardActionListener listener, boolean isClaimable) {
        // A Context that is not an Activity makes this cast throw ClassCastException, so the
        // adapter must be built with an Activity.
        this.context = (Activity) context;
        this.items = rewards;
        this.listener = listener;
        this.claimable = isClaimable;
    }

    /**
     * The click listener classes call this static accessor to reach the action listener. It reads
     * the field at tap time, so a listener assigned later is the one that gets called.
     */
    public static RewardActionListener getListener(RewardAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View mainGroup;
        // View type 1 is a reward row. Any other value gets the progress footer layout, and
        // getItemViewType gives 0 only for a null entry.
        if (viewType == 1) {
            mainGroup = LayoutInflater.from(context).inflate(LayoutIds.item_reward_list, viewGroup, false);
            viewHolder = new RewardHolder(mainGroup);
        } else {
            mainGroup = LayoutInflater.from(context).inflate(LayoutIds.progress_item, viewGroup, false);
            viewHolder = new RewardProgressHolder(mainGroup);
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only reward rows hold an image. Clearing the Glide request stops a pending load from
        // landing in the row after it is reused for another reward, and any failure is logged
        // rather than thrown.
        if (holder instanceof RewardAdapter.RewardHolder) {
            RewardHolder view = (RewardHolder) holder;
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
        // Null marks the loading footer: three rewards followed by a footer give types 1, 1, 1, 0.
        return (items.get(position) == null) ? 0 : 1;
    }

    public void removeLoadingFooter() {
        // Removes only a trailing null, so with no footer this does nothing. After removal the
        // size equals the footer's old index: with four rewards and a footer, the footer sat at 4
        // and the size drops to 4.
        if (items != null && !items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    public void hideLoadMore() { removeLoadingFooter(); }

    public void showLoadMore() { addLoadingFooter(); }

    public void addLoadingFooter() {
        // Each call appends another null with no check for an existing footer. removeLoadingFooter
        // takes away only one per call, so the two calls should be paired.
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

                RewardHolder viewHolder = (RewardHolder) holder;
                Reward reward = items.get(position);
                // Claimable lists show the expiry date. A null or empty expiry hides the date
                // view, so a reused row does not keep an earlier reward's text.
                if (claimable) {
                    if (TextUtils.isEmpty(reward.getExpiresOn())) {
                        viewHolder.tvDate.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvDate.setVisibility(View.VISIBLE);
                        viewHolder.tvDate.setText(context.getString(StringResources.expires_on) + RelativeDateFormatter.formatWithSuffix(reward.getExpiresOn(), "dd MMM, yyyy"));
                    }
                } else {
                    // In non-claimable lists the redeemed date wins over the claimed date, and the
                    // date view is hidden only when both are empty.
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
                }

                viewHolder.title.setText(reward.getTitle());

                // Only an image of media type 0 is loaded from its URL; other types and a missing
                // image get the placeholder through an empty URL. Both paths first clear the
                // bitmap and background, because a reused holder may still show the previous
                // reward's picture.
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

                // The text is set for every row, hidden or not. The count both picks the locale's
                // plural form and fills its placeholder.
                String amountInLocale = context.getResources().getQuantityString(PluralsResources.plurals_points,
                        reward.getPoints(), reward.getPoints());
                viewHolder.tvPoints.setText(amountInLocale);

                // The button gets the theme's button colors, then is hidden again when a quantity
                // is given and is zero or below. A null quantity leaves it visible.
                if (claimable) {
                    viewHolder.claim.setVisibility(View.VISIBLE);
                    ThemeUtils.setBackgroundAndTextColor(viewHolder.claim, ThemeUtils.getButtonBackgroundColor(context),
                            ThemeUtils.getButtonForegroundColor(context));
                    if(reward.getAvailableQuantity() != null && reward.getAvailableQuantity() <= 0 ){
                        viewHolder.claim.setVisibility(View.GONE);
                    }
                } else {
                    //reward has been claimed and should not display claim button
                    viewHolder.claim.setVisibility(View.GONE);
                }
                // Both listeners are rebuilt on every bind with the reward and position of that
                // moment, and are wrapped in DebouncedClickListener. The claim listener is
                // attached even when the button is hidden.
                viewHolder.claim.setOnClickListener(new DebouncedClickListener(new ClaimClickListener(this, reward, position)));

                viewHolder.rlMain.setOnClickListener(new DebouncedClickListener(new RowClickListener(this, reward, position)));


                // This check runs last: the claim button stays shown only when it was left visible
                // above, so a non-claimable list or zero quantity keeps it hidden.
                if (viewHolder.claim != null && viewHolder.claim.getVisibility() == View.VISIBLE) {
                    viewHolder.claim.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.claim.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Holds the views of one item_reward_list row, looked up once when the holder is created so
     * that binding does not search the view tree again.
     */
    class RewardHolder extends RecyclerView.ViewHolder {

        public TextView tvPoints, tvDate;

        public TextView title;
        public Button claim;
        public LinearLayout rlTitle;
        public RelativeLayout rlMain;
        public RoundedImageView image;


        public RewardHolder(View itemView) {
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
     * Footer holder whose spinner is tinted once, at creation. It uses the theme's button
     * background color, or a fixed color resource when the theme helper returns -1.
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
    public interface RewardActionListener {
        /**
         * RowClickListener calls onItemClick for row taps and ClaimClickListener calls onClaim for
         * claim-button taps, each passing the position captured at bind time.
         */
        void onItemClick(Reward reward, int position);
        void onClaim(Reward reward, int position);
    }
}
