/*
 * Shows a list of UnifiedFeed items in a RecyclerView, with one row kind per item chosen from its
 * rank. A null entry stands for a loading footer, which addLoadingItem and removeLoadingItem add
 * and remove at the end of the list. getItemViewType maps a position to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it. A
 * rebind with a UnifiedFeed payload updates content and social rows in place. The adapter keeps
 * the caller's list reference rather than a copy, so changes made through either side are seen by
 * both, and every change must be followed by the matching notify call.
 */
package feed.adapter2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.interactions.callbacks2.ItemChangeListener;
import app.theme.ThemeUtils;
import app.sdk.feed.callbacks.SocialFeedCallback;

import com.cybenex.content.views.ContentView;
import com.cybenex.dashboard.customviews.CustomErrorView;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.socialfeed.view.SocialFeedView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Used only to get the LayoutInflater for new rows.
         */
        public Context context;
        /**
         * May hold null entries, each shown as a loading footer; getItemCount treats a null list
         * as empty.
         */
        public ArrayList<UnifiedFeed> feedItems;
        /**
         * Handed to content, social and error rows when they are bound.
         */
        public ItemChangeListener itemClickListener;
        /**
         * Null until setSocialFeedListener is called; it is passed as it stands to social rows on
         * a full bind and on a non-pinned payload bind.
         */
        public SocialFeedCallback socialFeedListener;

        /**
         * Creates a feed list adapter with given context and data list
         *
         * @param context  context
         * @param feedItems data list
         */
        public FeedAdapter(Context context, ArrayList<UnifiedFeed> feedItems, ItemChangeListener itemClickListener) {
            this.context = context;
            this.feedItems = feedItems;
            this.itemClickListener = itemClickListener;
        }


    /**
     * notifyItemChanged without a payload, so the row is rebound through the two-argument
     * onBindViewHolder; position must be within 0 to size minus 1, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void updateItem(int position, UnifiedFeed item) {
        feedItems.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Only notifies; the caller must already have changed the item at this position, and
     * updateItemAt does the same.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void updateItemAt(int position) {
        notifyItemChanged(position);
    }

    /**
     * The list is changed before notifying, so getItemCount already reflects the removal when
     * RecyclerView asks for it.
     */
    public void removeItem(int position) {
        feedItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only notifies; the item must already have been inserted into the shared list.
     */
    public void notifyInsertedAt(int position) {
        notifyItemInserted(position);
    }

    public void setSocialFeedListener(SocialFeedCallback socialFeedListener) {
        this.socialFeedListener = socialFeedListener;
    }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(context);
            try {
                // 0: content, 8: social feed, 14: loading footer, 18: error; anything else shows the no-connection row
                switch (viewType) {
                    case 0:
                        view = inflater.inflate(LayoutIds.item_idea, parent, false);
                        return new IdeaViewHolder(view);
                    // Although default sits between the cases, it still takes only the types not
                    // listed, such as 13 from a rank-13 item, because a Java switch does not match
                    // in case order; each case returns, so none falls through.
                    default:
                        view = inflater.inflate(LayoutIds.layout_no_internet, parent, false);
                        return new NoConnectionViewHolder(view);
                    case 8:
                        view = inflater.inflate(LayoutIds.item_socialfeed, parent, false);
                        return new SocialFeedViewHolder(view);
                    case 18:
                        view = inflater.inflate(LayoutIds.item_error_view, parent, false);
                        return new ErrorViewHolder(view);
                    case 14:
                        view = inflater.inflate(LayoutIds.progress_item, parent, false);
                        return new ProgressViewHolder(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Social rows release their images and content rows clear their content before the holder
         * is reused; no other holder type reaches super.onViewRecycled.
         */
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            try {
                if (holder instanceof SocialFeedViewHolder) {
                    try {
                        SocialFeedView socialFeedView = ((SocialFeedViewHolder) holder).socialFeedView;
                        if (socialFeedView != null) {
                            socialFeedView.releaseImages();
                        }
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }
                    super.onViewRecycled(holder);
                } else if (holder instanceof IdeaViewHolder) {
                    try {
                        IdeaViewHolder contentViewHolder = (IdeaViewHolder) holder;
                        if (((IdeaViewHolder) holder).contentView != null) {
                            contentViewHolder.contentView.clearContent();
                        }
                        super.onViewRecycled(holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e)
            {
                Utilities.Log(e);
            }


        }

        @Override
        public int getItemCount() {
            return feedItems != null ? feedItems.size() : 0;
        }

        /**
         * Ranks 0, 8, 13 and 18 become view types of the same number, and any other rank falls
         * back to 8. For example, rank 5 gives 8 and a SocialFeedViewHolder, while rank 13 gives
         * 13, which onCreateViewHolder sends to its default no-connection row.
         */
        @Override
        public int getItemViewType(int position) {

                // a null item is the loading footer
                if (feedItems.get(position) == null) {
                    return 14;
                } else if (feedItems.get(position).getRank() == 13) {
                    return 13;
                } else if (feedItems.get(position).getRank() == 0) {
                    return 0;
                } else if (feedItems.get(position).getRank() == 8) {
                    return 8;
                } else if (feedItems.get(position).getRank() == 18) {
                    return 18;
                }
                return 8;

        }

        /**
         * Removes the last entry only when it is the null footer, so calling it with no footer, or
         * on an empty or null list, changes nothing.
         */
        public void removeLoadingItem() {
            if(feedItems == null || feedItems.isEmpty()) {
                return;
            }

            if (feedItems.get(feedItems.size() - 1) == null) {
                this.feedItems.remove(feedItems.size() - 1);
                // After removal the size equals the old last index: with 11 entries and the footer
                // at 10, the size drops to 10 and position 10 is notified.
                notifyItemRemoved(feedItems.size());
            }
        }
        /**
         * Appends a null that getItemViewType reports as type 14; there is no check for an
         * existing footer, so two calls add two nulls, and removeLoadingItem takes off only one
         * per call.
         */
        public void addLoadingItem()
        {
            this.feedItems.add(null);
            // The new footer's index is size minus 1, for example 5 after a fifth item is followed
            // by the footer.
            notifyItemInserted(feedItems.size()-1);
        }

        /**
         * The switch reads the holder's own view type rather than recomputing it; type 13 lands in
         * default and only shows the no-connection text. A thrown exception is printed, and the
         * row keeps whatever it showed before.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            try {
                switch (viewHolder.getItemViewType()) {
                    case 0:
                        ((IdeaViewHolder) viewHolder).contentView.setup(itemClickListener, feedItems.get(position).getContent(), position);
                        break;
                    default:
                        ((NoConnectionViewHolder) viewHolder).textView.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ((SocialFeedViewHolder) viewHolder).socialFeedView.setFeedData(feedItems.get(position).getSocialFeedData(), position, itemClickListener, socialFeedListener);
                        break;
                    case 18:
                        ((ErrorViewHolder)viewHolder).errorView.setErrorData(feedItems.get(position).getError());
                        if (itemClickListener != null)
                        {
                            ((ErrorViewHolder)viewHolder).errorView.setOnUnifiedFeedItemClickListener(itemClickListener);
                        }
                        break;
                    case 14:
                        ( (ProgressViewHolder)viewHolder).progressBar.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The payload object is only type-checked: both branches read the current item from
         * feedItems at position. A UnifiedFeed payload on an error, footer or no-connection row
         * does nothing.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads!=null && !payloads.isEmpty() && payloads.get(0) instanceof UnifiedFeed) {
                if (holder != null) {
                    try {
                        switch (holder.getItemViewType()) {
                            case 0:
                                IdeaViewHolder ideaViewHolder = (IdeaViewHolder) holder;
                                // flagContent runs before bind with the same content object from
                                // the list.
                                ideaViewHolder.contentView.flagContent(feedItems.get(position).getContent());
                                ideaViewHolder.contentView.bind(feedItems.get(position).getContent(), position);
                                break;
                            case 8:
                                SocialFeedViewHolder socialFeedViewHolder = (SocialFeedViewHolder) holder;
                                // A pinned item rebinds social data without passing the
                                // listeners, so the ones already on the view stay in use.
                                if (feedItems.get(position).getSocialFeedData().isPinned()) {
                                    socialFeedViewHolder.socialFeedView.bindFeed(feedItems.get(position).getSocialFeedData(), position);
                                } else {
                                    socialFeedViewHolder.socialFeedView.setFeedData(feedItems.get(position).getSocialFeedData(), position, itemClickListener, socialFeedListener);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Covers an empty payload list or a first payload that is not a UnifiedFeed;
                // RecyclerView's default then calls the two-argument onBindViewHolder for a full
                // bind.
                super.onBindViewHolder(holder, position, payloads);
            }
        }


        /**
         * Created for view type 0 from item_idea; contentView is found by id and is the view set
         * up, rebound and cleared by the adapter.
         */
        public class IdeaViewHolder extends RecyclerView.ViewHolder {
            public ContentView contentView;

            public IdeaViewHolder(View itemView) {
                super(itemView);
                contentView = (ContentView) itemView.findViewById(ViewIds.contentview);
            }
        }

        public  class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public ProgressViewHolder(View v) {
                super(v);
                progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
                // A result of -1 means no theme button color, so the indeterminate spinner is
                // tinted with the social_feed_username_color resource instead.
                // getButtonBackgroundColor is called once for the check and again for the tint.
                if (ThemeUtils.getButtonBackgroundColor(v.getContext())!=-1){
                    progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
                }else {
                    progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
                }
            }
        }

        private class NoConnectionViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public NoConnectionViewHolder(View v) {
                super(v);
                textView = (TextView) v.findViewById(ViewIds.tvNoConnection);
            }
        }

        public static class SocialFeedViewHolder extends RecyclerView.ViewHolder {
            public SocialFeedView socialFeedView;
            public SocialFeedViewHolder(View itemView) {
                super(itemView);
                socialFeedView = (SocialFeedView) itemView.findViewById(ViewIds.view_socialfeed);
            }
        }

        public class ErrorViewHolder extends RecyclerView.ViewHolder {
            /**
             * This field hides ViewHolder's own itemView field but is set to the same view passed
             * to super.
             */
            public View itemView;
            public CustomErrorView errorView;
            public ErrorViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                errorView = (CustomErrorView) itemView.findViewById(ViewIds.errorView);
            }
        }

    }
