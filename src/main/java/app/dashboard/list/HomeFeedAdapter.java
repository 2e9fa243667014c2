/*
 * Turns the dashboard's mixed feed list into RecyclerView rows and answers the header questions of
 * the sticky header decoration. getItemViewType maps each entry's rank to a view type,
 * onCreateViewHolder inflates one layout per type, and two onBindViewHolder overloads fill the
 * rows: a full bind, and a partial one when updateItem or the pager handler methods send a
 * payload. feedItems is shared with the caller and also edited here by the footer and error
 * helpers, which depend on their entries being last. The decoration calls isStickyHeader,
 * getHeaderPosition, getStickyHeaderLayout and bindStickyHeader on every draw to build the
 * floating copy of a header row.
 */
package app.dashboard.list;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.sdk.feed.callbacks.SocialFeedCallback;
import app.listeners.ContentSelectListener;
import app.interactions.callbacks2.ItemChangeListener;
import feed.listener.RetryListener;
import app.sdk.dashboard.stickyheader.StickyHeaders.StickyHeaderAdapter;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.content.new_models.Content;
import com.cybenex.content.views.ContentView;
import com.cybenex.dashboard.customviews.CustomErrorView;
import com.cybenex.dashboard.customviews.CustomViewPagerLayoutUsingRecyclerView;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.interactions.views.SurveyView;
import com.cybenex.socialfeed.view.SocialFeedView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the dashboard feed that also supplies sticky headers. Each item's rank chooses its
 * view type, a null entry is the loading footer, and contents feeds the pager row.
 */
public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {

    /**
     * Entries may be null (the loading footer), and the order must stay as it was when the last
     * notify told RecyclerView about it, because every bind reads by position.
     */
    public ArrayList<UnifiedFeed> feedItems;
    public Context context;
    /**
     * One list object for the adapter's lifetime. setContents refills it, so every pager bind
     * receives this same instance.
     */
    public ArrayList<Content> contents;
    /**
     * Gates refreshFeatured; nothing here starts or stops a timer.
     */
    public boolean featuredEnabled;
    public SocialFeedCallback interactionListener;
    public ItemChangeListener itemClickListener;
    public ContentSelectListener pagerClickListener;
    /**
     * Read inside click lambdas when the click happens, so a listener set after binding still
     * takes effect.
     */
    public RetryListener headerClickListener;
    /**
     * True from showError until clearError. While it is true, the error item is expected to be the
     * last entry.
     */
    public boolean hasError = false;

    /**
     * The adapter holds feedItems by reference rather than copying it, so later edits to that list
     * by the caller or by this adapter are shared.
     */
    public HomeFeedAdapter(Context context, ArrayList<UnifiedFeed> feedItems) {
        this.context = context;
        this.feedItems = feedItems;
        // Starts empty, so pager binds can call isEmpty without checking for null.
        contents = new ArrayList<>();
    }

    /**
     * Reports whether the pager has anything to show. A null or empty contents list counts as no
     * contents.
     */
    public boolean hasContents() {
        return contents != null && !contents.isEmpty();
    }

    /**
     * Returns the position of the nearest visible sticky header at or before itemPosition. With
     * headers at 0 and 5, item 7 gives 5.
     */
    @Override
    public int getHeaderPosition(int itemPosition) {
        // Walks back to the nearest visible sticky header, or 0 if there is none
        while (!isStickyHeader(itemPosition)) {
            // If no visible header is found before the start, this returns 0 even when position 0
            // is not itself a header.
            if (--itemPosition < 0) {
                // Trace with no visible header at 0 to 3: item 3 steps 3, 2, 1, 0, then -1 and
                // returns 0. The decoration calls this on every frame, so a long stretch without
                // headers costs a walk each time.
                itemPosition = 0;
                break;
            }
        }
        return itemPosition;
    }

    /**
     * Replaces the pager contents in place, so the same list object that onBindViewHolder passes
     * to the pager is kept. A null argument throws inside addAll; the exception is caught and only
     * logged, and the old contents have already been cleared.
     */
    public void setContents(List<Content> mContents) {
        try {
            if (contents != null) {
                contents.clear();
                // Nothing is notified here, so the caller must trigger a rebind for the pager row
                // to change its data or its visibility.
                contents.addAll(mContents);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a layout for each view type from getItemViewType. Type 13 and any other type not
     * listed here fall through to the no-internet layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if inflation throws, because the exception is only logged.
        RecyclerView.ViewHolder viewHolder = null;
        final LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // The cases mirror the types returned by getItemViewType, so a new rank needs a case
            // here, a case in the binds, and a branch there.
            switch (viewType) {
                case 15:
                    View viewAnnouncement = inflater.inflate(LayoutIds.item_announcements, parent, false);
                    viewHolder = new AnnouncementViewHolder(viewAnnouncement);
                    break;
                case 0:

                    View viewContent = inflater.inflate(LayoutIds.item_idea, parent, false);
                    viewHolder = new ContentViewHolder(viewContent);
                    break;
                case 8:
                    View viewGadget = inflater.inflate(LayoutIds.item_socialfeed, parent, false);
                    viewHolder = new SocialFeedViewHolder(viewGadget);

                    break;
                case 9:
                    View viewInteraction = inflater.inflate(LayoutIds.item_interaction, parent, false);
                    viewHolder = new SurveyViewHolder(viewInteraction);
                    break;
                case 12:
                    View viewCustomViewPager = inflater.inflate(LayoutIds.item_custom_view_pager_layout, parent, false);
                    viewHolder = new PagerViewHolder(viewCustomViewPager);
                    break;
                case 11:
                    // Header rows use the same layout as the floating copy from
                    // getStickyHeaderLayout, so both are bound with the same view ids.
                    View headerView = inflater.inflate(LayoutIds.layout_sticky_view_header, parent, false);
                    viewHolder = new StickyHeaderViewHolder(headerView);
                    break;
                case 14:
                    // The progress holder tints its spinner in its constructor, so the colour is
                    // fixed when the holder is created.
                    View viewProgress = inflater.inflate(LayoutIds.progress_item, parent, false);
                    viewHolder = new ProgressViewHolder(viewProgress);
                    break;
                case 18:
                    View viewError = inflater.inflate(LayoutIds.item_error_view, parent, false);
                    viewHolder = new ErrorViewHolder(viewError);
                    break;
                default:
                    View viewNoInternet = inflater.inflate(LayoutIds.layout_no_internet, parent, false);
                    viewHolder = new NoInternetViewHolder(viewNoInternet);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    /**
     * For social feed rows, images are released before the parent call. For content rows, the
     * content is cleared first. Other holder types get no call here at all.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        try {
            // Each release runs in its own try, so a failure while releasing still lets
            // super.onViewRecycled run for that holder.
            if (holder instanceof SocialFeedViewHolder) {
                try {
                    // Socialfeed
                    if (((SocialFeedViewHolder) holder).socialFeedView != null) {
                        ((SocialFeedViewHolder) holder).socialFeedView.releaseImages();
                    }
                } catch (Exception e) {
                    Utilities.Log(e);
                }
                super.onViewRecycled(holder);
            } else if (holder instanceof ContentViewHolder) {
                try {
                    if (((ContentViewHolder) holder).contentView != null) {
                        ((ContentViewHolder) holder).contentView.clearContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onViewRecycled(holder);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }


    /**
     * Full bind keyed by view type. Every branch reads feedItems at position, so the list and the
     * holder types must line up with getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // The switch uses the holder's type, so each cast matches. The item at the position
            // must carry the data that type reads, such as getContent for 0 or getInteraction for
            // 9.
            switch (holder.getItemViewType()) {

                // Announcement rows only cast the holder; no data is bound to them here.
                case 15:
                    AnnouncementViewHolder mAnnouncementViewHolder = (AnnouncementViewHolder) holder;

                    break;
                case 0:
                    ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                    // The position goes to the view with the listener, so callbacks from this row
                    // report the position as of this bind.
                    contentViewHolder.contentView.setup(itemClickListener, feedItems.get(position).getContent(), position);
                    break;
                case 8:
                    SocialFeedViewHolder videoViewHolder = (SocialFeedViewHolder) holder;
                    // The full bind always passes both listeners; the payload bind does so only
                    // for unpinned items.
                    videoViewHolder.socialFeedView.setFeedData(feedItems.get(position).getSocialFeedData(), position, itemClickListener, interactionListener);
                    break;

                case 9:
                    SurveyViewHolder interactionViewHolder = (SurveyViewHolder) holder;
                    interactionViewHolder.surveyView.setup(itemClickListener, feedItems.get(position).getInteraction(), position);
                    break;
                // The pager row shows the shared contents list and collapses to zero size when
                // that list is empty.
                case 12:
                    PagerViewHolder mPagerViewHolder = (PagerViewHolder) holder;;
                    // The pager gets the shared contents list itself, so refills through
                    // setContents are what it receives on the next bind.
                    mPagerViewHolder.pager.setData(contents);
                    if (pagerClickListener != null) {
                        // A null pager listener leaves any listener set by an earlier bind on the
                        // view.
                        mPagerViewHolder.pager.setOnViewPagerItemClickListener(pagerClickListener);
                    }
                    if (!contents.isEmpty()) {
                        mPagerViewHolder.setPagerVisible(true);
                    } else {
                        mPagerViewHolder.setPagerVisible(false);
                    }
                    break;
                // A header row is bound only while its header reports VISIBLE. Otherwise it
                // collapses to zero size.
                case 11:
                    StickyHeaderViewHolder mStickyHeaderViewHolder = (StickyHeaderViewHolder) holder;
                    if (feedItems.get(position).getHeader().getVisibility() == View.VISIBLE) {
                        mStickyHeaderViewHolder.setHeaderVisible(true);

                        // Here the header row becomes clickable for retry only when it has an
                        // icon, and the icon takes the header's visibility, which is VISIBLE in
                        // this branch.
                        if(feedItems.get(position).getHeader().getIconResId()!=0) {

                            try {
                                mStickyHeaderViewHolder.iconView.setVisibility(feedItems.get(position).getHeader().getVisibility());
                                mStickyHeaderViewHolder.iconView.setImageResource(feedItems.get(position).getHeader().getIconResId());
                            }catch (Exception e){
                                Utilities.Log(e);
                            }
                            // The lambda checks headerClickListener when tapped, so a retry
                            // listener installed later is still used and a null one makes the tap
                            // do nothing.
                            mStickyHeaderViewHolder.rootView.setOnClickListener(new DebouncedClickListener(v -> {
                                if (headerClickListener != null) {
                                    headerClickListener.onRetry();
                                }
                            }));
                        }else{
                            mStickyHeaderViewHolder.iconView.setVisibility(View.GONE);
                        }
                        // Title visibility is set in both branches, so a recycled row never keeps
                        // another header's title.
                        if(feedItems.get(position).getHeader().getTitle()!=null) {
                            mStickyHeaderViewHolder.titleView.setVisibility(View.VISIBLE);
                            mStickyHeaderViewHolder.titleView.setText(feedItems.get(position).getHeader().getTitle());
                        }else{
                            mStickyHeaderViewHolder.titleView.setVisibility(View.GONE);
                        }

                        // Both dividers take the same visibility value from the header.
                        mStickyHeaderViewHolder.dividerBottom.setVisibility(feedItems.get(position).getHeader().getDividerVisibility());
                        mStickyHeaderViewHolder.dividerTop.setVisibility(feedItems.get(position).getHeader().getDividerVisibility());


                        // A background colour of 0 leaves the previous background alone, so a
                        // recycled row can keep a colour from an earlier header.
                        if(feedItems.get(position).getHeader().getBackgroundColor()!=0){
                            mStickyHeaderViewHolder.rootView.setBackgroundColor(feedItems.get(position).getHeader().getBackgroundColor());
                        }


                    } else {
                        mStickyHeaderViewHolder.setHeaderVisible(false);
                    }
                    break;
                case 18:
                    ErrorViewHolder mErrorViewHolder = (ErrorViewHolder) holder;
                    // The error item carries the throwable stored by showError, and the error view
                    // decides what to show from it.
                    mErrorViewHolder.errorView.setErrorData(feedItems.get(position).getError());
                    if(itemClickListener!=null) {
                        mErrorViewHolder.errorView.setOnUnifiedFeedItemClickListener(itemClickListener);
                    }
                    break;
                // A null feed entry maps to this type; it stands for the loading footer added by
                // addLoadingFooter.
                case 14:
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    NoInternetViewHolder mNoInternetViewHolder = (NoInternetViewHolder) holder;
                    mNoInternetViewHolder.textView.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no other position-based method is called in that case.
        return feedItems != null ? feedItems.size() : 0;
    }

    /**
     * Maps rank to view type. A null entry gives 14, the footer, and any unlisted rank gives 8,
     * the social feed row.
     */
    @Override
    public int getItemViewType(int position) {
        // The null check comes first because every later test calls getRank on the entry.
        if (feedItems.get(position) == null) {
            return 14;
        }
        // Each listed rank maps to the same number. For example, rank 9 gives type 9, while an
        // unlisted rank such as 5 falls to 8.
        if (feedItems.get(position).getRank() == 11) {
            return 11;
        } else if (feedItems.get(position).getRank() == 12) {
            return 12;
        } else if (feedItems.get(position).getRank() == 13) {
            return 13;
        } else if (feedItems.get(position).getRank() == 0) {
            return 0;
        } else if (feedItems.get(position).getRank() == 9) {
            return 9;
        } else if (feedItems.get(position).getRank() == 8) {
            return 8;
        } else if (feedItems.get(position).getRank() == 15) {
            return 15;
        }else if (feedItems.get(position).getRank() == 18) {
            return 18;
        }

        return 8;
    }

    /**
     * Adds a null entry as the loading footer. Do not call this twice without removing the first
     * footer.
     */
    public void addLoadingFooter() {
        // The null goes at the end, so getItemViewType returns 14 there and the other footer
        // helpers find it by checking only the last slot.
        feedItems.add(null);
        notifyItemInserted(feedItems.size() - 1);
    }

    public boolean hasLoadingFooter() {
        // The footer counts only when it is the very last entry; a null anywhere else is not
        // detected.
        if (feedItems != null && !feedItems.isEmpty() && feedItems.get(feedItems.size() - 1) == null) {
            return true;
        }
        return false;
    }


    /**
     * Removes the last entry only when it is the null footer, so a real last item is never dropped
     * here.
     */
    public void removeLoadingFooter() {
        if (feedItems == null || feedItems.isEmpty() || feedItems.get(feedItems.size() - 1) != null) {
            return;
        }
        feedItems.remove(feedItems.size() - 1);
        // After the removal the size equals the old last index, so it is the position to report.
        // With 6 entries and the footer at 5, the size becomes 5.
        notifyItemRemoved(feedItems.size());
    }

    /**
     * Sends a String payload to position 0. Only a pager holder at that position reacts, in the
     * payload overload of onBindViewHolder.
     */
    /**
     * Replaces the item and rebinds its row in place (the UnifiedFeed payload).
     */
    public void updateItem(int position, UnifiedFeed item) {
        // The new item is also the payload, so the payload overload does a partial update of that
        // row rather than a full bind.
        feedItems.set(position, item);
        notifyItemChanged(position, item);
    }

    public void setFeaturedEnabled(boolean featuredEnabled) {
        this.featuredEnabled = featuredEnabled;
    }

    /**
     * On each refresh tick the featured pager moves on, when it is enabled.
     */
    public void refreshFeatured() {
        if (featuredEnabled) {
            enableViewPagerHandler();
        }
    }

    public void enableViewPagerHandler() {
        // The count check prevents notifying position 0 on an empty list. Only a type-12 holder at
        // that position acts on the string payload.
        if (getItemCount() >= 1) {
            notifyItemChanged(0, "ENABLE_HANDLER");
        }
    }

    public void disableViewPagerHandler() {
        if (getItemCount() >= 1) {
            // Same guard as enableViewPagerHandler, so an empty feed sends no payload.
            notifyItemChanged(0, "DISABLE_HANDLER");
        }
    }


    /**
     * Returns the flag set by showError and cleared by clearError.
     */
    public boolean hasError() {
        if (hasError) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends an error item with rank 18 and refreshes the whole list. Because it is appended
     * last, clearError can remove it.
     */
    public void showError(Throwable throwable) {
        // The flag is set before the item is added, and clearError relies on both.
        hasError = true;
        UnifiedFeed unifiedFeedErrorItem = new UnifiedFeed();
        unifiedFeedErrorItem.setRank(18);
        unifiedFeedErrorItem.setError(throwable);
        // If a loading footer is still present, it must be removed first. Once this item is last,
        // removeLoadingFooter sees a non-null last entry and does nothing.
        feedItems.add(unifiedFeedErrorItem);
        // Every row is rebound, not only the new one.
        notifyDataSetChanged();
    }

    public void setOnUnifiedFeedItemClickListener(ItemChangeListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null listener is ignored, so the previous pager listener stays set.
     */
    public void setOnViewPagerItemClickListener(ContentSelectListener listener) {
        if (listener != null) {
            this.pagerClickListener = listener;
        }
    }


    /**
     * Removes the last entry, assuming that entry is the error item added by showError. If
     * anything was appended after it, the wrong item is removed.
     */
    public void clearError() {
        if (hasError()) {
            hasError = false;
            feedItems.remove(feedItems.size() - 1);
            // The old last index is reported, as in removeLoadingFooter.
            notifyItemRemoved(feedItems.size());
        }
    }

    /**
     * Only rank-11 items whose header is VISIBLE count as headers. A null item, an out-of-range
     * position or a missing header gives false, because the exception is caught.
     */
    @Override
    public boolean isStickyHeader(int position) {
        boolean status = false;
        try {
            // Checks run in order: null first, then rank, then header. Items with other ranks
            // never call getHeader.
            if (feedItems.get(position) != null && feedItems.get(position).getRank() == 11 && feedItems.get(position).getHeader().getVisibility() == View.VISIBLE) {
                status = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Binds the floating sticky copy of a header. It does nothing when the item has no header, and
     * it hides the view when the header is not VISIBLE.
     */
    @Override
    public void bindStickyHeader(View view, int position) {
        try {
            if (feedItems.get(position).getHeader() != null) {
                if (feedItems.get(position).getHeader().getVisibility() == View.VISIBLE) {
                    // Views are found by id on each call because the view passed in is the
                    // decoration's cached header, not a holder.
                    ImageView iconView = (ImageView) view.findViewById(ViewIds.iv_sticky_header_title);
                    TextView titleView = (TextView) view.findViewById(ViewIds.tv_sticky_header_title);

                    try {
                        if(feedItems.get(position).getHeader().getIconResId()!=0) {
                            iconView.setVisibility(View.VISIBLE);
                            iconView.setImageResource(feedItems.get(position).getHeader().getIconResId());
                        }else{
                            iconView.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        Utilities.Log(e);
                    }
                    // Unlike the in-list row, the floating header is always clickable for retry,
                    // whether or not it has an icon.
                    view.setOnClickListener(new DebouncedClickListener(v -> {
                        if (headerClickListener != null) {
                            headerClickListener.onRetry();
                        }
                    }));

                    // A null title is set as is here, unlike the in-list row, which hides the
                    // title view.
                    titleView.setText(feedItems.get(position).getHeader().getTitle());
                } else {
                    // The decoration sets the view back to VISIBLE before every bind, so this only
                    // hides the copy for the current draw.
                    view.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-header items and hidden headers get the null header layout. So does any failure, such as
     * an out-of-range position.
     */
    @Override
    public int getStickyHeaderLayout(int position) {
        try {
            // The returned id is also the decoration's cache key, so shown and hidden headers get
            // separate cached views.
            if (feedItems.get(position).getRank() == 11) {
                if (feedItems.get(position).getHeader().getVisibility() == View.VISIBLE) {
                    return LayoutIds.layout_sticky_view_header;
                } else {
                    return LayoutIds.layout_sticky_view_header_null;
                }
            } else {
                return LayoutIds.layout_sticky_view_header_null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return LayoutIds.layout_sticky_view_header_null;
        }
    }


    public void setHeaderClickListener(RetryListener listener) {
        this.headerClickListener = listener;
    }

    public void setInteractionListener(SocialFeedCallback listener) {
        this.interactionListener = listener;
    }

    /**
     * Uses the position as the item id, so ids change whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tvAnnouncement;
        public ImageView ivAnnouncement;

        public AnnouncementViewHolder(View view) {
            super(view);
            rootView = view;
            tvAnnouncement = view.findViewById(ViewIds.tvAnnouncement);
            ivAnnouncement = view.findViewById(ViewIds.ivAnnouncement);
        }
    }

    private class NoInternetViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public NoInternetViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(ViewIds.tvNoConnection);
        }
    }


    /**
     * Tints the spinner with the theme button colour. A value of -1 means no theme colour is set,
     * so the fallback colour resource is used.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
            // SRC_IN colours only the drawable's own pixels, so the spinner's shape is kept.
            if(ThemeUtils.getButtonBackgroundColor(view.getContext())!=-1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(view.getContext()), PorterDuff.Mode.SRC_IN);
            }else{
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public class ErrorViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public CustomErrorView errorView;
        public ErrorViewHolder(View view) {
            super(view);
            rootView = view;
            errorView =  view.findViewById(ViewIds.errorView);

        }

    }

    public class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public ImageView iconView;
        public View dividerTop;
        public View dividerBottom;

        public StickyHeaderViewHolder(View view) {
            super(view);
            rootView = view;
            // A missing id does not throw here; findViewById returns null, and the binds then fail
            // on that field inside their own try blocks.
            try {
                titleView = view.findViewById(ViewIds.tv_sticky_header_title);
                iconView = view.findViewById(ViewIds.iv_sticky_header_title);
                dividerTop = view.findViewById(ViewIds.dividerTop);
                dividerBottom = view.findViewById(ViewIds.dividerBottom);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Hiding sets the row to GONE and also shrinks its layout params to 0x0, so a recycled
         * header row takes no space. Showing uses the margin_45 height.
         */
        public void setHeaderVisible(boolean isVisible) {

            // The cast relies on the row having RecyclerView.LayoutParams, which it gets from
            // being inflated with the list as parent.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            if (isVisible) {
                //set height
                params.height = HomeFeedAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.margin_45);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
                //set height
                params.height = 0;
                params.width = 0;
            }
            // Setting the params back after changing their fields is what makes the row lay out
            // again at its new size.
            rootView.setLayoutParams(params);
        }
    }

    public class PagerViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public CustomViewPagerLayoutUsingRecyclerView pager;

        /**
         * The pager starts hidden until a bind decides, from contents, whether to show it.
         */
        public PagerViewHolder(View view) {
            super(view);
            rootView = view;
            pager = view.findViewById(ViewIds.mCustomViewPagerLayout);
            try {
                // This pager call and the hiding share one try, so if the call throws, the view is
                // not hidden here and stays as inflated.
                pager.setStickyHeaderVisible(true);
                view.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setPagerVisible(boolean isVisible) {

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            if (isVisible) {
                //set height
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
                //set height
                params.height = 0;
                params.width = 0;
            }
            rootView.setLayoutParams(params);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public ContentView contentView;

        public ContentViewHolder(View view) {
            super(view);
            contentView = view.findViewById(ViewIds.contentview);



        }


    }
    /**
     * Static, unlike the other holders, so it holds no reference to the adapter.
     */
    public static class SocialFeedViewHolder extends RecyclerView.ViewHolder {
        public SocialFeedView socialFeedView;

        public SocialFeedViewHolder(View view) {
            super(view);
            socialFeedView = (SocialFeedView) view.findViewById(ViewIds.view_socialfeed);
        }
    }

    public class SurveyViewHolder extends RecyclerView.ViewHolder {
        public SurveyView surveyView;

        public SurveyViewHolder(View view) {
            super(view);
            surveyView = view.findViewById(ViewIds.view_interaction);
        }
    }

    /**
     * Payload bind. A UnifiedFeed first payload triggers a partial update. A String first payload
     * only drives the pager's handler. Anything else, including an empty payload list, falls back
     * to a full bind through super.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {

        // Only the first payload is examined. RecyclerView can merge several notify calls into one
        // list, so any later payloads are ignored.
        if (payloads == null || (payloads.isEmpty()) || !(payloads.get(0) instanceof UnifiedFeed)) {
            if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof String) {
                // A string payload on any row that is not a pager does nothing at all, not even a
                // full bind.
                if (holder != null && holder.getItemViewType() == 12) {
                    PagerViewHolder mPagerViewHolder = (PagerViewHolder) holder;
                    try {
                        // ENABLE_HANDLER, compared without case, advances the pager. Any other
                        // string calls onResume on it.
                        if(((String) payloads.get(0)).equalsIgnoreCase("ENABLE_HANDLER")) {
                            mPagerViewHolder.pager.autoScrollNext();
                        }else{
                            mPagerViewHolder.pager.onResume();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The pager's visibility is worked out again from contents, so a refill that
                    // emptied the list collapses the row on this payload too.
                    if (!contents.isEmpty()) {
                        mPagerViewHolder.setPagerVisible(true);
                    } else {
                        mPagerViewHolder.setPagerVisible(false);
                    }
                }
            } else {
                // The three-argument super hands over to the two-argument onBindViewHolder above,
                // which does the full bind.
                super.onBindViewHolder(holder, position, payloads);
            }
        } else if (holder != null) {
            try {
                // Types 14, 15, 18 and the default have no case, so a UnifiedFeed payload leaves
                // those rows unchanged.
                switch (holder.getItemViewType()) {
                    case 0:
                        ContentViewHolder mContentViewHolder = (ContentViewHolder) holder;
                        // Unlike the full bind, no listener is passed, only the content and the
                        // position.
                        mContentViewHolder.contentView.bind(feedItems.get(position).getContent(), position);
                        break;
                    case 8:
                        SocialFeedViewHolder videoViewHolder = (SocialFeedViewHolder) holder;
                        // A pinned social feed item is refreshed in place.
                        // Otherwise it is fully rebound with its listeners.
                        if (feedItems.get(position).getSocialFeedData().isPinned()) {
                            videoViewHolder.socialFeedView.bindFeed(feedItems.get(position).getSocialFeedData(), position);
                        } else {
                            videoViewHolder.socialFeedView.setFeedData(feedItems.get(position).getSocialFeedData(), position, itemClickListener, interactionListener);
                        }
                        break;

                    case 9:
                        SurveyViewHolder surveyViewHolder = (SurveyViewHolder) holder;
                        // Only the interaction is passed; the listener and position from the full
                        // bind are not sent again.
                        surveyViewHolder.surveyView.update(feedItems.get(position).getInteraction());
                        break;
                    case 12:
                        PagerViewHolder mPagerViewHolder = (PagerViewHolder) holder;;
                        // As in the full bind, the shared contents list is passed, and the
                        // visibility follows whether it is empty.
                        mPagerViewHolder.pager.setData(contents);
                        if (!contents.isEmpty()) {
                            mPagerViewHolder.setPagerVisible(true);
                        } else {
                            mPagerViewHolder.setPagerVisible(false);
                        }
                        break;
                    case 11:
                        StickyHeaderViewHolder mStickyHeaderViewHolder = (StickyHeaderViewHolder) holder;
                        if (feedItems.get(position).getHeader().getVisibility() == View.VISIBLE) {
                            mStickyHeaderViewHolder.setHeaderVisible(true);

                            // This sets the icon to VISIBLE directly rather than copying the
                            // header visibility; both give the same result in this branch.
                            if(feedItems.get(position).getHeader().getIconResId()!=0) {
                                mStickyHeaderViewHolder.iconView.setVisibility(View.VISIBLE);

                                mStickyHeaderViewHolder.iconView.setVisibility(View.VISIBLE);

                                mStickyHeaderViewHolder.iconView.setImageResource(feedItems.get(position).getHeader().getIconResId());
                                // As in the full bind, only headers with an icon get a retry click
                                // listener here.
                                mStickyHeaderViewHolder.rootView.setOnClickListener(new DebouncedClickListener(v -> {
                                    if (headerClickListener != null) {
                                        headerClickListener.onRetry();
                                    }
                                }));
                            }else{
                                mStickyHeaderViewHolder.iconView.setVisibility(View.GONE);
                            }
                            if(feedItems.get(position).getHeader().getTitle()!=null) {
                                mStickyHeaderViewHolder.titleView.setVisibility(View.VISIBLE);
                                mStickyHeaderViewHolder.titleView.setText(feedItems.get(position).getHeader().getTitle());
                            }else{
                                mStickyHeaderViewHolder.titleView.setVisibility(View.GONE);
                            }

                            mStickyHeaderViewHolder.dividerBottom.setVisibility(feedItems.get(position).getHeader().getDividerVisibility());
                            mStickyHeaderViewHolder.dividerTop.setVisibility(feedItems.get(position).getHeader().getDividerVisibility());

                            if(feedItems.get(position).getHeader().getBackgroundColor()!=0){
                                mStickyHeaderViewHolder.rootView.setBackgroundColor(feedItems.get(position).getHeader().getBackgroundColor());
                            }
                        } else {
                            mStickyHeaderViewHolder.setHeaderVisible(false);
                        }

                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
