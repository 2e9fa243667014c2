/*
 * Shows a mixed search feed of UnifiedFeed items, where an item's rank, and for rank 0 its content
 * type, decide which custom view draws it, and null entries draw a loading spinner.
 * getItemViewType and onCreateViewHolder must agree on the numbers 0, 7, 8, 9, 13 and 14.
 * onBindViewHolder hands the item's content, social feed data or interaction to that view together
 * with the shared ItemChangeListener and the position. Type 13 rows are blank and are never bound.
 */
package app.dashboard.list;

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

import com.cybenex.content.views.ContentSearchView;
import com.cybenex.content.views.RecognitionSearchView;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.interactions.views.InteractionSearchView;
import com.cybenex.socialfeed.view.SocialFeedSearchView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class UnifiedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type for null entries; it must stay distinct from the rank-derived types 0, 7, 8, 9 and 13.
     */
    private static final int VIEW_TYPE_LOADING = 14;
    /**
     * Passed to every bound row view, which reports item changes through it.
     */
    public ItemChangeListener listener;
    /**
     * Feed entries, with a null entry standing for the loading row; the constructor keeps the
     * caller's list itself.
     */
    public ArrayList<UnifiedFeed> feedItems;


    public UnifiedFeedAdapter(ItemChangeListener listener, ArrayList<UnifiedFeed> feedItems) {
        this.feedItems = feedItems;
        this.listener = listener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        try {
            // View types 0, 7, 8 and 9 follow the values returned by getItemViewType. Type 13 has
            // no layout here, so it gets an empty row.
            if (viewType == 0) {

                View view = inflater.inflate(LayoutIds.item_content_search, parent, false);
                return new ContentSearchHolder(view);

            } else if (viewType == 8) {

                View view = inflater.inflate(LayoutIds.item_socialfeed_search, parent, false);
                return new SocialFeedHolder(view);

            } else if (viewType == 9) {

                View view = inflater.inflate(LayoutIds.item_interaction_search, parent, false);
                return new InteractionHolder(view);

            } else if (viewType == 7) {

                View view = inflater.inflate(LayoutIds.item_recognition_search, parent, false);
                return new RecognitionHolder(view);

            } else if (viewType == VIEW_TYPE_LOADING) {

                View view = inflater.inflate(LayoutIds.progress_item, parent, false);
                return new ProgressHolder(view);
            } else if (viewType == 13) {

                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // blank View.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
        // Reached for an unhandled viewType or after a logged inflation failure.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Does nothing beyond the default behaviour.
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return feedItems != null ? feedItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Maps each entry to a type. Example: rank 0 with content type 7 gives 7; rank 0 with any
        // other content type gives 0; rank 9 gives 9; rank 13 gives 13; any other rank, such as 5,
        // falls through to 8, the social feed row.
        if (feedItems.get(position) == null)
            return VIEW_TYPE_LOADING;
        else if (feedItems.get(position).getRank() == 13)
            return 13;
        else if (feedItems.get(position).getRank() == 0)
            if (feedItems.get(position).getContent().getType() == 7) {
                return 7;
            } else {
                return 0;
            }
        else if (feedItems.get(position).getRank() == 9) {
            return 9;
        } else
            return 8;
    }

    public void removeLoadingItem() {
        // Removes the trailing spinner only if the last entry is null. The index passed to
        // notifyItemRemoved equals the new size, because that is where the spinner was.
        if (feedItems != null && !feedItems.isEmpty()
                && feedItems.get(feedItems.size() - 1) == null) {
            feedItems.remove(feedItems.size() - 1);
            notifyItemRemoved(feedItems.size());
        }
    }

    public void addLoadingItem() {
        // Appends a null spinner entry at the end and reports its index, which is the size minus
        // one.
        feedItems.add(null);
        notifyItemInserted(feedItems.size() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Uses the type the holder was created with. Type 13 has no case, so its blank row is
            // left untouched, and any failure is logged by the catch.
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 0:
                    ((ContentSearchHolder) holder).contentSearchView.bind(listener, feedItems.get(position).getContent(), position);
                    break;
                case 7:
                    ((RecognitionHolder) holder).recognitionSearchView.bind(listener, feedItems.get(position).getContent(), position);
                    break;
                case 8:
                    ((SocialFeedHolder) holder).socialSearchView.bindFeedItem(feedItems.get(position).getSocialFeedData(), position, listener, null);
                    break;
                case 9:
                    ((InteractionHolder) holder).interactionSearchView.bind(listener, feedItems.get(position).getInteraction(), position);
                    break;
                case VIEW_TYPE_LOADING:
                    ((ProgressHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    break;
            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    /**
     * Holds the custom view for rank-0 content rows.
     */
    private class ContentSearchHolder extends RecyclerView.ViewHolder {
        public ContentSearchView contentSearchView;

        public ContentSearchHolder(View itemView) {
            super(itemView);
            contentSearchView = itemView.findViewById(ViewIds.contentSearchView);

        }
    }

    /**
     * Holds the custom view for type-8 rows.
     */
    private class SocialFeedHolder extends RecyclerView.ViewHolder {
        public SocialFeedSearchView socialSearchView;

        public SocialFeedHolder(View itemView) {
            super(itemView);
            socialSearchView = itemView.findViewById(ViewIds.rlSocialSearch);

        }
    }

    /**
     * Holds the custom view for rank-9 interaction rows.
     */
    public class InteractionHolder extends RecyclerView.ViewHolder {
        public InteractionSearchView interactionSearchView;

        public InteractionHolder(View itemView) {
            super(itemView);
            interactionSearchView = itemView.findViewById(ViewIds.view_interaction);

        }
    }

    /**
     * Tints the spinner with the theme's button color, or with a fixed color resource when the
     * theme helper returns -1.
     */
    public class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.progressBar);
            if (ThemeUtils.getButtonBackgroundColor(itemView.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(itemView.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color),
                        PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Holds the custom view for rank-0 content rows whose content type is 7.
     */
    private class RecognitionHolder extends RecyclerView.ViewHolder {
        public RecognitionSearchView recognitionSearchView;

        public RecognitionHolder(View itemView) {
            super(itemView);
            recognitionSearchView = itemView.findViewById(ViewIds.recognitionSearchView);

        }
    }
}
