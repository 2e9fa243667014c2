/*
 * Feeds a RecyclerView from a mutable list of Content, where a null entry stands for a trailing
 * loading row. getItemViewType picks a row kind for each entry: a null entry, type 7, or a
 * "birthday" or "service" category. onCreateViewHolder then inflates the matching layout and
 * holder, and the two onBindViewHolder overloads fill it. The full bind sets up a fresh row, while
 * the payload bind only rebinds recognition rows after updateItem. addLoadingItem and
 * removeLoadingItem append and drop the null placeholder, and every change to the shared list
 * needs the matching notify call so the view stays in step.
 */
package app.dashboard.list;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.interactions.callbacks2.ItemChangeListener;
import app.listeners.RefreshListener;
import app.theme.ThemeUtils;

import com.cybenex.content.new_models.Content;
import com.cybenex.content.views.ContentView;
import com.cybenex.dashboard.views.AnniversaryView;
import com.cybenex.dashboard.views.BirthdayView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as the very list passed to the constructor, not a copy, so edits made by the caller
     * show up here but need a notify call from them; null entries become loading rows.
     */
    public ArrayList<Content> contents;
    public ItemChangeListener contentHost;
    public RefreshListener actionListener;
    /**
     * Read only when birthday and anniversary rows are bound.
     */
    public boolean compactView;

    public ContentAdapter(ItemChangeListener contentHost, RefreshListener actionListener, ArrayList<Content> contents) {
        this.contents = contents;
        this.actionListener = actionListener;
        this.contentHost = contentHost;
    }

    /**
     * Only stores the flag; rows already on screen keep their look until they are bound again.
     */
    public void setCompactView(boolean compactView) {
        this.compactView = compactView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, or a first payload that is not a Content, the base class routes to the
        // two-argument onBindViewHolder below for a full bind.
        if (payloads == null || payloads.isEmpty() || !(payloads.get(0) instanceof Content)) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        // case: update item
        try {
            // Only recognition rows take a partial bind, through bind rather than setup, so the
            // background and comment section from the full bind are left as they were; other row
            // types ignore a Content payload.
            if (holder != null && holder.getItemViewType() == 7) {
                Content content = contents.get(position);
                RecognitionViewHolder feedItemViewHolder = (RecognitionViewHolder) holder;
                feedItemViewHolder.contentView.bind(content, position);
            }
        } catch (Exception e) {
            // A position outside the list or a failed cast is logged here and the row keeps what
            // it showed.
            Utilities.Log(e);
        }
    }

    /**
     * Replaces the content and rebinds its row in place (the Content payload above).
     */
    public void updateItem(int position, Content content) {
        // set throws if position is outside the list; passing the content as payload sends the
        // rebind to the payload overload above.
        contents.set(position, content);
        notifyItemChanged(position, content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        try {
            switch (viewType) {
                default:
                    // Type -1 and any type not listed below get the empty header layout.
                    v = layoutInflater.inflate(LayoutIds.layout_sticky_view_header_null, parent, false);
                    return new HeaderViewHolder(v);
                case 7:
                    v = layoutInflater.inflate(LayoutIds.item_recognition, parent, false);
                    return new RecognitionViewHolder(v);
                case 14:
                    v = layoutInflater.inflate(LayoutIds.progress_item, parent, false);
                    return new ProgressViewHolder(v);
                case 26:
                    v = layoutInflater.inflate(LayoutIds.item_birthday, parent, false);
                    return new BirthdayViewHolder(v);
                case 27:
                    v = layoutInflater.inflate(LayoutIds.item_anniversary, parent, false);
                    return new AnniversaryViewHolder(v);
            }
        } catch (Exception e) {
            Utilities.Log(e);
            return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return contents != null ? contents.size() : 0;
    }

    // view types: 7 recognition, 14 loading item, 26 birthday, 27 anniversary, -1 header
    @Override
    public int getItemViewType(int position) {
        // Checks run in order: null first, then type 7, then category, so a type 7 item whose
        // category is "birthday" still gets 7, not 26.
        Content content = contents.get(position);
        if (content == null) {
            return 14;
        } else if (contents.get(position).getType() == 7) {
            return 7;
        }
        try {
            // Category matching ignores case, so "Birthday" gives 26 and "SERVICE" gives 27; an
            // empty category or any exception falls through to -1.
            if (!TextUtils.isEmpty(contents.get(position).getCategory()) && contents.get(position).getCategory().equalsIgnoreCase("birthday"))
                return 26;
            else if (!TextUtils.isEmpty(contents.get(position).getCategory()) && contents.get(position).getCategory().equalsIgnoreCase("service"))
                return 27;
        } catch (Exception e) {
        }
        return -1;
    }


    public void removeLoadingItem() {
        // Removes only when the last entry is null, so a call with no placeholder present does
        // nothing.
        if (contents != null && !contents.isEmpty()) {
            if (contents.get(contents.size() - 1) == null) {
                contents.remove(contents.size() - 1);
                // After removal the size equals the placeholder's old index: a list of 11 with
                // null at index 10 shrinks to 10, and position 10 is reported removed.
                notifyItemRemoved(contents.size());
            }
        }
    }

    public void addLoadingItem() {
        // No check for an existing placeholder, so two calls append two null rows and each
        // removeLoadingItem drops only one.
        contents.add(null);
        notifyItemInserted(contents.size() - 1);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            try {
                // Uses the type stored on the holder when it was created, not a fresh
                // getItemViewType call.
                int viewType = holder.getItemViewType();

                switch (viewType) {
                    case 7:
                        RecognitionViewHolder feedItemViewHolder = (RecognitionViewHolder) holder;
                        // setup hands contentHost to the row for item callbacks; background and
                        // comment section are set on every full bind because a recycled holder may
                        // still show another item.
                        feedItemViewHolder.contentView.setup(contentHost, contents.get(position), position);
                        feedItemViewHolder.contentView.setBackground(feedItemViewHolder.contentView.getContext().getResources().getDrawable(DrawableIds.bg_recognition));
                        feedItemViewHolder.contentView.updateCommentSection();
                        break;
                    case 14:
                        ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 26:
                        BirthdayViewHolder birthdayViewHolder = (BirthdayViewHolder) holder;
                        birthdayViewHolder.birthdayView.loadContent(compactView, contents.get(position), actionListener);
                        break;
                    case 27:
                        AnniversaryViewHolder anniversaryViewHolder = (AnniversaryViewHolder) holder;
                        anniversaryViewHolder.anniversaryView.loadContent(compactView, contents.get(position), actionListener);
                        break;
                    // Header rows carry no data to bind.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any failure while binding is logged and the row keeps its previous content.
                Utilities.Log(e);
            }
        }

    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the Content in it.
        return position;
    }


    public class RecognitionViewHolder extends RecyclerView.ViewHolder {
        public ContentView contentView;

        public RecognitionViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(ViewIds.contentview);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ViewIds.progressBar);
            // Tints the spinner with the theme button color unless ThemeUtils returns -1, in which
            // case a fixed color resource is used.
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1)
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            else
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The only holder declared private; it is created and bound solely inside this adapter.
     */
    private class BirthdayViewHolder extends RecyclerView.ViewHolder {
        public BirthdayView birthdayView;

        public BirthdayViewHolder(View v) {
            super(v);
            birthdayView = v.findViewById(ViewIds.birthdayview);
        }
    }

    public class AnniversaryViewHolder extends RecyclerView.ViewHolder {
        public AnniversaryView anniversaryView;

        public AnniversaryViewHolder(View v) {
            super(v);
            anniversaryView = v.findViewById(ViewIds.anniversaryview);
        }
    }


}
