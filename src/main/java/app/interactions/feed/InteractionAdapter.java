/*
 * Feeds a RecyclerView from a caller-supplied list of interactions, where a null entry stands for
 * a loading footer. getItemViewType maps models to type 1 (a card whose SurveyView is bound with
 * the listener, model and position) and nulls to type 2 (a themed progress spinner).
 * addLoadingItem and removeLoadingItem append or drop that null at the end and send the matching
 * insert or remove notification. onViewRecycled clears a card's image before its holder is reused.
 */
package app.interactions.feed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.interactions.callbacks2.ItemChangeListener;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.views.SurveyView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class InteractionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object the caller passed in, not a copy, so changes made by the caller and by
     * this adapter affect each other. The item count includes the footer null when it is present.
     */
    public ArrayList<InteractionDetailsModel> interactions;
    public ItemChangeListener listener;


    public InteractionAdapter(ItemChangeListener listener, Context context, ArrayList<InteractionDetailsModel> items) {
        this.interactions = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int type) {
        // Type 1 and any unknown type inflate a card, and type 2 inflates the progress row. If
        // inflation or holder construction throws, the exception is printed and null is returned.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        try {
            switch (type) {
                case 1:
                    return new InteractionHolder(inflater.inflate(LayoutIds.item_interaction, parent, false));
                case 2:
                    View v = inflater.inflate(LayoutIds.progress_item, parent, false);
                    return new ProgressHolder(v);
                default:
                    return new InteractionHolder(inflater.inflate(LayoutIds.item_interaction, parent, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        try {
            // For a ProgressHolder this cast throws ClassCastException, which is caught and
            // logged, so progress rows skip the image clearing. super.onViewRecycled still runs in
            // both cases.
            InteractionHolder interactionHolder = (InteractionHolder) holder;
            if (interactionHolder != null) {
                SurveyView surveyView = interactionHolder.surveyView;
                if (surveyView != null) {
                    surveyView.clearImage();
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return interactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading footer.
        return this.interactions.get(position) == null ? 2 : 1;
    }

    /**
     * Removes an entry only when the last one is null, so calling this when no footer is present
     * does nothing. Example: with a footer at index 4, removal leaves size 4, and
     * notifyItemRemoved(4) names the old footer index.
     */
    public void removeLoadingItem() {
        if (interactions != null && !interactions.isEmpty()) {
            if (interactions.get(interactions.size() - 1) == null) {
                interactions.remove(interactions.size() - 1);
                notifyItemRemoved(interactions.size());
            }
        }
    }

    /**
     * Requires a non-empty list whose last entry is not null, so there is never a footer on an
     * empty list and never a second footer. Example: with 4 items, adding makes size 5 and
     * notifies insertion at index 4.
     */
    public void addLoadingItem() {
        if (interactions != null && interactions.size() > 0) {
            if (interactions.get(interactions.size() - 1) != null) {
                interactions.add(null);
                notifyItemInserted(interactions.size() - 1);
            }
        }
    }

    public void showLoadingFooter() {
        addLoadingItem();
    }

    public void hideLoadingFooter() {
        removeLoadingItem();
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InteractionHolder interactionHolder;
        if (holder != null) {
            try {
                // The branch is chosen by the holder's view type, not by the list entry. Any
                // exception from a cast or from bind is printed and swallowed, which leaves the
                // row unbound.
                switch (holder.getItemViewType()) {
                    case 1:
                        interactionHolder = (InteractionHolder) holder;
                        interactionHolder.surveyView.bind(listener, interactions.get(position), position);
                        break;
                    case 2:
                        ProgressHolder ph = (ProgressHolder) holder;
                        ph.progressBar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        interactionHolder = (InteractionHolder) holder;
                        interactionHolder.surveyView.bind(listener, interactions.get(position), position);
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so an item's ID changes whenever entries before it are
        // inserted or removed.
        return position;
    }

    public class InteractionHolder extends RecyclerView.ViewHolder {
        public SurveyView surveyView;


        public InteractionHolder(View itemView) {
            super(itemView);
            surveyView = (SurveyView) itemView.findViewById(ViewIds.view_interaction);
        }
    }

    public class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
            // A theme button colour of -1 is treated as unset, and the spinner then falls back to
            // the social_feed_username_color resource. Either colour tints the indeterminate
            // drawable with SRC_IN.
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
