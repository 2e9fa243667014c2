/*
 * Drives a mixed campaign feed in a RecyclerView, mapping each item's type string to a content,
 * survey, social or reward row and each null entry to a loading spinner. getItemViewType picks the
 * code, onCreateViewHolder inflates the matching layout into a holder, and the two bind methods
 * fill it from the item. The three-argument bind handles light updates carrying a UnifiedFeed
 * payload. addLoadingItem, removeLoadingItem, updateItem and removeItem change the shared items
 * list and notify the adapter. When views are recycled, social images are released and content
 * views cleared.
 */
package app.dashboard.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.interactions.callbacks2.ItemChangeListener;
import app.theme.ThemeUtils;
import app.sdk.feed.callbacks.SocialFeedCallback;

import com.cybenex.content.views.ContentView;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;
import com.cybenex.interactions.views.SurveyView;
import com.cybenex.rewards.views.RewardView;
import com.cybenex.socialfeed.view.SocialFeedView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ArrayList<NotificationCampaignItem> items;
    public SocialFeedCallback interactionListener;
    public ItemChangeListener host;

    /**
     * Codes returned by getItemViewType and switched on in creation and binding; TYPE_PROGRESS
     * marks a null placeholder entry.
     */
    private final static int TYPE_PROGRESS = -1;
    private final static int TYPE_CONTENT = 0;
    private final static int TYPE_SOCIAL = 8;
    private final static int TYPE_SURVEY = 9;
    private final static int TYPE_REWARD = 24;

    public FeedAdapter(ItemChangeListener host, SocialFeedCallback interactionListener,
                       ArrayList<NotificationCampaignItem> items)
    {
        this.items = items;
        this.interactionListener = interactionListener;
        this.host = host;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads)
    {
        // Only a first payload that is a UnifiedFeed triggers the partial update below. Any other
        // payload, or none, goes to super, which performs the full two-argument bind.
        if (payloads == null || payloads.isEmpty() || !(payloads.get(0) instanceof UnifiedFeed))
            super.onBindViewHolder(viewHolder, position, payloads);
        else {

            if (viewHolder == null)
                return;

            try {
                switch (viewHolder.getItemViewType()) {
                    case TYPE_SOCIAL:
                        SocialFeedViewHolder sfViewHolder = (SocialFeedViewHolder) viewHolder;
                        // Pinned social items are rebound through bindFeed; other social items get
                        // a full setFeedData with the host and listener.
                        if (items.get(position).getSocialFeedData().isPinned()) {
                            sfViewHolder.socialFeedView.bindFeed(items.get(position).getSocialFeedData(), position);
                        } else {
                            sfViewHolder.socialFeedView.setFeedData(items.get(position).getSocialFeedData(), position, host, interactionListener);
                        }
                        break;
                    case TYPE_CONTENT:
                        ContentViewHolder contentHolder = (ContentViewHolder) viewHolder;

                        // Content whose type equals 7 is deleted and then played; any other
                        // content is flagged and then paused. Other view types get no partial
                        // update.
                        if (items.get(position).getContent().getType() == 7) {
                            contentHolder.contentView.deleteContent(items.get(position).getContent());
                            contentHolder.contentView.playContent(items.get(position).getContent());
                        } else {
                            contentHolder.contentView.flagContent(items.get(position).getContent());
                            contentHolder.contentView.pauseContent(items.get(position).getContent());
                        }
                }
            } catch (Exception e) {
                // A failed partial update is logged and the row keeps its previous state.
                Utilities.Log(e);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // This stays null only if inflation throws, in which case the exception is logged.
        RecyclerView.ViewHolder viewHolder = null;

        try
        {
            switch (viewType)
            {
                case TYPE_SOCIAL:
                    view = inflater.inflate(LayoutIds.item_socialfeed, parent, false);
                    viewHolder = new SocialFeedViewHolder(view);
                    break;

                case TYPE_SURVEY:
                    view = inflater.inflate(LayoutIds.item_interaction, parent, false);
                    viewHolder = new SurveyViewHolder(view);
                    break;

                case TYPE_CONTENT:
                    view = inflater.inflate(LayoutIds.item_idea, parent, false);
                    viewHolder = new ContentViewHolder(view);
                    break;
                case TYPE_PROGRESS:
                    view = inflater.inflate(LayoutIds.progress_item, parent, false);
                    viewHolder = new ProgressViewHolder(view);
                    break;

                case TYPE_REWARD:
                    view = inflater.inflate(LayoutIds.item_reward, parent, false);
                    viewHolder = new RewardViewHolder(view);
                    break;

                // Unknown codes fall back to the social layout, matching the fallback in
                // getItemViewType.
                default:
                    view = inflater.inflate(LayoutIds.item_socialfeed, parent, false);
                    viewHolder = new SocialFeedViewHolder(view);
                    break;
            }
        }
        catch(Exception ex)
        {
            Utilities.Log(ex);
        }

        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        try {
            // Only social and content holders have cleanup here. Social views release their images
            // and content views are cleared, so recycled rows hold no old media.
            if (holder instanceof SocialFeedViewHolder) {
                try {
                    SocialFeedView socialFeedView = ((SocialFeedViewHolder) holder).socialFeedView;

                    if (socialFeedView != null)
                        socialFeedView.releaseImages();
                } catch (Exception e) {
                    Utilities.Log(e);
                }
                super.onViewRecycled(holder);
            } else if (holder instanceof ContentViewHolder) {
                try {
                    ContentView contentView = ((ContentViewHolder) holder).contentView;
                    if (contentView != null)
                        contentView.clearContent();

                    super.onViewRecycled(holder);
                } catch (Exception e) {
                    Utilities.Log(e);
                }
            }
        }
        catch (Exception ex)
        {
            Utilities.Log(ex);
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows instead of throwing.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes whenever items above it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Types are compared case-insensitively, so "Survey" maps like "survey". Any unlisted type
        // string, for example "poll", is shown as a social row.
        if (items.get(position) != null) {

            if (items.get(position).getType().equalsIgnoreCase("content"))
                return TYPE_CONTENT;
            else if (items.get(position).getType().equalsIgnoreCase("survey"))
                return TYPE_SURVEY;
            else if (items.get(position).getType().equalsIgnoreCase("social"))
                return TYPE_SOCIAL;
            else if (items.get(position).getType().equalsIgnoreCase("reward"))
                return TYPE_REWARD;
            else
                return TYPE_SOCIAL;
        }
        else {
            return TYPE_PROGRESS;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        try
        {
            // Performs a full bind for each type; a failure is logged and the row stays as it was.
            switch (holder.getItemViewType())
            {
                case TYPE_SOCIAL:
                    ((SocialFeedViewHolder) holder).socialFeedView.setFeedData(items.get(position).getSocialFeedData(), position, host, interactionListener);
                    break;

                case TYPE_SURVEY:
                    ((SurveyViewHolder) holder).surveyView.bindSurvey(host, items.get(position).getInteraction(), position);
                    break;

                case TYPE_REWARD:
                    ((RewardViewHolder) holder).rewardView.bindReward(host, rewardOf(items.get(position).getReward()), position);
                    break;

                case TYPE_CONTENT:
                    ((ContentViewHolder) holder).contentView.setup(host, items.get(position).getContent(), position);
                    break;
                case TYPE_PROGRESS:
                    ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    break;

            }
        }
        catch(Exception ex)
        {
            Utilities.Log(ex);
        }
    }

    /** A campaign item holds the claim; its row shows the reward claimed, opened by the reward id. */
    public static com.cybenex.rewards.new_models.Reward rewardOf(com.cybenex.rewards.new_models.RewardClaim claim) {
        // A null claim gives a null reward, which bindReward then receives. Otherwise id is taken
        // from the claim's rewardId and title, points, description and image from its getters.
        if (claim == null) return null;
        com.cybenex.rewards.new_models.Reward reward = new com.cybenex.rewards.new_models.Reward();
        reward.id = claim.rewardId;
        reward.title = claim.getTitle();
        reward.points = claim.getPoints();
        reward.description = claim.getDescription();
        reward.image = claim.getImage();
        return reward;
    }

    public static class SocialFeedViewHolder extends RecyclerView.ViewHolder
    {
        public SocialFeedView socialFeedView;

        public SocialFeedViewHolder(View view)
        {
            super(view);
            socialFeedView = (SocialFeedView) view.findViewById(ViewIds.view_socialfeed);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ViewIds.progressBar);

            // A theme button colour of -1 makes the spinner use the social-feed username colour
            // resource instead.
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1)
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            else progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
        }
    }

    public class SurveyViewHolder extends RecyclerView.ViewHolder
    {
        public SurveyView surveyView;

        public SurveyViewHolder(View view)
        {
            super(view);
            surveyView = (SurveyView) view.findViewById(ViewIds.view_interaction);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder
    {
        public ContentView contentView;

        public ContentViewHolder(View view)
        {
            super(view);
            contentView = (ContentView) view.findViewById(ViewIds.contentview);
        }
    }

    public static class RewardViewHolder extends RecyclerView.ViewHolder
    {
        public RewardView rewardView;

        public RewardViewHolder(View view)
        {
            super(view);
            rewardView = (RewardView) view.findViewById(ViewIds.rewardView);
        }
    }

    public void removeLoadingItem() {
        // Removes only a trailing null placeholder. With 5 entries ending in null, index 4 is
        // removed, the size drops to 4, and notifyItemRemoved(4) names the removed slot.
        if (items != null && !items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    public void addLoadingItem() {
        // A null entry becomes a progress row through getItemViewType. Two calls add two
        // placeholders, and removeLoadingItem removes only the last one.
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    public void updateItem(int position, NotificationCampaignItem item) {
        items.set(position, item);
        // Passing the item as a payload takes the partial path only when it is a UnifiedFeed;
        // otherwise it becomes a full rebind.
        notifyItemChanged(position, item);
    }

    public void refreshItem(int position) {
        // Carries no payload, so the row is fully rebound through the two-argument
        // onBindViewHolder.
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list before any
        // notification is sent.
        items.remove(position);
        notifyItemRemoved(position);
    }
}
