/*
 * RecyclerView adapter that shows a social feed from one shared list with two row kinds: a post
 * row for each non-null entry and a progress spinner row for each null entry. addLoadingItem and
 * removeLoadingItem append or drop a trailing null to show paging progress. updateItem and
 * refreshItem pass the post as a payload, so the payload bind path rebinds only that row. The list
 * is held by reference, so any other holder sees these edits and must keep its own edits in step,
 * as removeItem requires.
 */
package feed.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.view.SocialFeedView;

import java.util.ArrayList;
import java.util.List;

public class SocialFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Null entries are spinner placeholders. The caller's list is stored as given, not copied, and
     * getItemCount reads it directly, so it must be non-null once the adapter is attached.
     */
    public ArrayList<SocialFeedDataModel> items;
    /**
     * The listener and the display options are handed to every full post bind through setFeedData.
     */
    public ItemChangeListener listener;
    public SocialFeedCallback displayOptions;

    public SocialFeedAdapter(Context context, ArrayList<SocialFeedDataModel> items, ItemChangeListener listener, SocialFeedCallback displayOptions) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.displayOptions = displayOptions;
    }

    /**
     * Holds the post view found by id in the inflated row. It is null if the layout lacks that id,
     * which onViewRecycled checks.
     */
    public static class SocialFeedViewHolder extends RecyclerView.ViewHolder {

        public SocialFeedView feedView;

        public SocialFeedViewHolder(View view) {
            super(view);
            feedView = view.findViewById(ViewIds.view_socialfeed);
        }
    }

    @SuppressLint("ResourceAsColor")
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ViewIds.progressBar);
            // Tints the spinner with the theme's button background color unless ThemeUtils returns
            // -1, in which case a fixed color resource is used instead. SRC_IN paints the
            // indeterminate drawable in that single color.
            if (!(ThemeUtils.getButtonBackgroundColor(v.getContext()) == -1)) {
                progressBar.getIndeterminateDrawable().
                        setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().
                        setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Null entries map to type 2 (spinner) and all others to type 1 (post). onCreateViewHolder
        // and both bind methods switch on these same two numbers.
        return items.get(position) == null ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        LayoutInflater inflater = LayoutInflater.from(context);
        // An unknown type falls back to a post row. Any inflation failure is printed and null is
        // returned, which is why both bind methods check the holder for null.
        try {
            switch (viewType) {
                case 1:
                  v = inflater.inflate(LayoutIds.item_socialfeed, parent, false);
                  return new SocialFeedViewHolder(v);

                case 2:
                    v = inflater.inflate(LayoutIds.progress_item, parent, false);
                     return new ProgressViewHolder(v);

                default:
                    v = inflater.inflate(LayoutIds.item_socialfeed, parent, false);
                    return new SocialFeedViewHolder(v);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Drops the trailing spinner only if the last entry is null, so a repeated call, or a call on
     * an empty or null list, does nothing.
     */
    public void removeLoadingItem() {
        if (items != null && !items.isEmpty()) {
            if (items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
                // After removal the size equals the old last index. With 11 entries and a null at
                // index 10, removing it leaves 10 entries and notifies position 10.
                notifyItemRemoved(items.size());
            }
        }

    }

    /**
     * Appends a spinner only when the list is non-empty and does not already end in null. A second
     * call therefore adds no second spinner, and an empty feed gets none.
     */
    public void addLoadingItem() {
        if (items != null && items.size() > 0) {
            if (items.get(items.size() - 1) != null) {
                items.add(null);
                notifyItemInserted(items.size() - 1);
            }
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Exceptions during binding, such as a failed cast, are printed and the row is left
        // unbound instead of propagating.
        try {
            if (holder != null) {
                switch (holder.getItemViewType()) {
                    case 1:
                        ((SocialFeedViewHolder) holder).feedView.setFeedData(items.get(position), position, listener, displayOptions);
                        break;

                    case 2:
                        ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;

                    default:
                        ((SocialFeedViewHolder) holder).feedView.setFeedData(items.get(position), position, listener, displayOptions);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The partial path runs only when the first payload is a post, as sent by updateItem and
        // refreshItem. Any other payload, or none, goes to super, which calls the full
        // two-argument bind.
        if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof SocialFeedDataModel) {
            try {
                if (holder != null) {
                    switch (holder.getItemViewType()) {
                        case 1:
                            // Pinned posts are rebound with bindFeed, which gets no listener or
                            // display options. Other posts get the full setFeedData. Spinner rows
                            // get no action on this path.
                            if(items.get(position).isPinned()){
                                ((SocialFeedViewHolder) holder).feedView.bindFeed(items.get(position), position);
                            }else{
                                ((SocialFeedViewHolder) holder).feedView.setFeedData(items.get(position), position, listener, displayOptions);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Perform a full update
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Puts the changed post in place and rebinds only its row (the post goes as payload).
     */
    public void updateItem(int position, SocialFeedDataModel item) {
        // Out-of-range positions are ignored: with 5 entries, position 5 or -1 changes nothing.
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position, item);
        }
    }

    public void refreshItem(int position) {
        if (position >= 0 && position < items.size()) {
            // A spinner entry is null, so it sends a null payload and RecyclerView treats that as
            // a full rebind.
            notifyItemChanged(position, items.get(position));
        }
    }

    /**
     * The caller has already taken the post out of the shared list; the row goes away.
     */
    public void removeItem(int position) {
        // Only notifies. The position is not checked and the list is not touched here.
        notifyItemRemoved(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
       // Frees the post view's images when its row is recycled. For a spinner row the cast throws
       // and the empty catch skips the release, so super is still called.
       try {
           SocialFeedViewHolder viewHolder = (SocialFeedViewHolder) holder;
           if (viewHolder != null) {
               SocialFeedView socialFeedView = viewHolder.feedView;
               if (socialFeedView != null) {
                   socialFeedView.releaseImages();
               }
           }
       }catch (Exception e){
       }
        super.onViewRecycled(holder);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Spinner entries are counted as rows.
        return items.size();
    }


}
