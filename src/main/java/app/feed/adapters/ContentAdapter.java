/*
 * Shows a list of Content items in a RecyclerView, with each item drawn by a ContentView inside
 * its holder. getItemViewType picks the progress footer (2) for a null entry, the recognition
 * layout (3) for content type 7 and the idea layout (1) otherwise. A full bind calls
 * ContentView.setup with the ItemChangeListener, while updateItem replaces one entry and sends it
 * as a payload, so only ContentView.bind runs. Recycled content holders are cleared before they go
 * back to the pool.
 */
package app.feed.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.interactions.callbacks2.ItemChangeListener;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;

import com.cybenex.content.new_models.Content;
import com.cybenex.content.views.ContentView;
import com.cybenex.util.Utilities;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference. A null entry marks the loading footer and has to stay last
     * for removeLoadingFooter to find it.
     */
    public List<Content> contents;

    /**
     * Passed to every ContentView in setup; the payload path does not pass it again.
     */
    public ItemChangeListener listener;

    public ContentAdapter(ItemChangeListener listener,List<Content> contents) {
        this.contents = contents;
        this.listener = listener;
    }


    /**
     * Partial bind, used only when the first payload is a Content, as updateItem sends; in every
     * other case super falls through to the full two-argument bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty() || !(payloads.get(0) instanceof Content)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder != null) {
                try {
                    switch (holder.getItemViewType()) {

                        case 1:
                            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                            // Both content types rebind through bind alone, without setup, the
                            // listener or the recognition background; the footer type has no case
                            // here.
                            contentViewHolder.contentView.bind(contents.get(position), position);
                            break;
                        case 3:
                            ContentViewHolder cHolder = (ContentViewHolder) holder;
                            cHolder.contentView.bind(contents.get(position), position);
                            break;
                    }
                } catch (Exception e) {
                    Utilities.Log(e);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = null;
        try {
            switch (viewType) {
                // Types 1 and 3 share ContentViewHolder and differ only in layout; an unknown type
                // or a failed inflation returns null.
                case 1:
                    v = inflater.inflate(LayoutIds.item_idea, parent, false);
                    vh = new ContentViewHolder(v);
                    break;
                case 2:
                    v = inflater.inflate(LayoutIds.progress_item, parent, false);
                    vh = new ContentProgressViewHolder(v);
                    break;
                case 3:
                    v = inflater.inflate(LayoutIds.item_recognition, parent, false);
                    vh = new ContentViewHolder(v);
                    break;
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return vh;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        try {
            if (holder instanceof ContentViewHolder) {
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                if (contentViewHolder.contentView != null) {
                    // Clears the view's content before super hands the holder back to the recycled
                    // pool.
                    contentViewHolder.contentView.clearContent();
                }
            }
        } catch (Exception e){
            Utilities.Log(e);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }


    @Override
    public int getItemViewType(int position) {
        Content content = contents.get(position);
        if (content == null) {
            return 2;
        } else {
            // content type 7 is shown with the recognition layout
            if (contents.get(position).getType() == 7) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    /**
     * Puts the changed item in place and rebinds only that row (the item goes as payload).
     */
    public void updateItem(int position, Content content) {
        // An index outside 0..size()-1 is ignored: with three items, position 3 changes nothing
        // and sends no notification.
        if (position >= 0 && position < contents.size()) {
            contents.set(position, content);
            notifyItemChanged(position, content);
        }
    }

    /**
     * Removes the footer only if the last entry is null. After the removal, size() is the footer's
     * old index, which is the position reported as removed.
     */
    public void removeLoadingFooter() {
        if (contents != null && !contents.isEmpty()) {
            Content cc = contents.get(contents.size() - 1);
            if (cc == null) {
                contents.remove(contents.size() - 1);
                notifyItemRemoved(contents.size());
            }
        }
    }

    public void addLoadingFooter() {
        // The footer is appended and announced at size()-1: with five items it lands at index 5,
        // and size() becomes 6.
        contents.add(null);
        notifyItemInserted(contents.size() - 1);
    }

    /**
     * Spinner holder for the footer. It is tinted with the theme button colour unless the theme
     * returns -1, in which case social_feed_username_color is used.
     */
    public class ContentProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ContentProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1)
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Wraps the layout's ContentView, which does all the drawing for types 1 and 3.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {

        public ContentView contentView;

        public ContentViewHolder(View v) {
            super(v);
            contentView = v.findViewById(ViewIds.contentview);

        }

    }

    /**
     * Full bind; after setup, type 3 rows also get the recognition background and a refresh of the
     * comment section.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder != null) {
                    try {
                switch (holder.getItemViewType()) {
                    case 1:
                        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                        contentViewHolder.contentView.setup(listener,contents.get(position), position);
                        break;
                    case 2:
                        ContentProgressViewHolder holderProgress = (ContentProgressViewHolder) holder;
                        holderProgress.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ContentViewHolder cHolder = (ContentViewHolder) holder;
                        cHolder.contentView.setup(listener,contents.get(position), position);
                        // RecyclerView pools holders by view type, so this background stays on
                        // type-3 holders and never reaches type-1 rows.
                        cHolder.contentView.setBackground(cHolder.contentView.getContext().getResources().getDrawable(DrawableIds.bg_recognition));
                        cHolder.contentView.updateCommentSection();
                        break;
                }
            } catch (Exception e) {
                // A failure during setup is logged, and the row keeps whatever was set before it.
                Utilities.Log(e);
            }

        }


    }
}
