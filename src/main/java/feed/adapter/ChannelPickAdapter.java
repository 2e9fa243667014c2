/*
 * RecyclerView adapter for picking one channel from a list, in which a null entry stands for a
 * loading row at the end. getItemViewType maps null to 0 (progress row) and any channel to 1.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the name,
 * description, avatar and radio state. A row click goes through ChannelClickListener to the
 * ChannelSelectListener. The adapter itself never changes isSelected, so the caller must update
 * the models and rebind. addLoadingItem and removeLoadingItem add and remove the trailing null
 * placeholder.
 */
package feed.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.helpers.ImageLoader;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class ChannelPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and, from ChannelViewHolder, to read the theme button colour for the
     * radio tint.
     */
    public Context context;

    /**
     * The caller's list, held by reference rather than copied. Null elements are loading rows, and
     * addLoadingItem and removeLoadingItem change this same list.
     */
    public ArrayList<SocialChannelModel> channels;
    /**
     * Receives the tapped channel and its position from ChannelClickListener.
     */
    public ChannelSelectListener listener;

    public ChannelPickAdapter(Context context, ArrayList<SocialChannelModel> channels, ChannelSelectListener listener) {
        this.context = context;
        this.channels = channels;
        this.listener = listener;
    }

    /**
     * Static accessors through which ChannelClickListener reaches the adapter's list and listener.
     */
    public static ArrayList<SocialChannelModel> getChannels(ChannelPickAdapter adapter) {
        return adapter.channels;
    }

    public static ChannelSelectListener getListener(ChannelPickAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(ChannelPickAdapter adapter) {
        return adapter.context;
    }

    /**
     * Clears the avatar's drawable and bitmap and calls ImageLoader's clear on it. This way a
     * reused row does not show the icon of the channel it held before.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        try {
            // Only ChannelViewHolder instances are cleared and passed to super.onViewRecycled;
            // progress holders go through untouched.
            if (holder instanceof ChannelPickAdapter.ChannelViewHolder) {
                if (((ChannelPickAdapter.ChannelViewHolder) holder).ivIcon != null) {
                    ((ChannelPickAdapter.ChannelViewHolder) holder).ivIcon.setImageDrawable(null);
                    ((ChannelPickAdapter.ChannelViewHolder) holder).ivIcon.setImageBitmap(null);
                    ImageLoader.getInstance().clear(((ChannelPickAdapter.ChannelViewHolder) holder).ivIcon);
                }
                super.onViewRecycled(holder);
            }

        } catch (Exception e) {
            // Failures while recycling are only printed, not thrown.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the loading placeholder, so three channels plus a trailing null give
        // 4.
        return channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any null entry is the loading placeholder, type 0; any channel object is type 1.
        if (channels.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Removes the placeholder only when the last element is null. On a null or empty list, or when
     * the last item is a real channel, nothing happens.
     */
    public void removeLoadingItem() {
        if (channels != null &&
                !channels.isEmpty() && (channels.get(channels.size() - 1) == null)) {
            channels.remove(channels.size() - 1);
            // After removal, size() equals the old last index: with five entries and the null at
            // index 4, size becomes 4, and 4 is the position reported as removed.
            notifyItemRemoved(channels.size());

        }
    }

    /**
     * Appends a null and reports it inserted at size() - 1, which is index 4 after four channels.
     */
    public void addLoadingItem() {
        channels.add(null);
        notifyItemInserted(channels.size() - 1);
    }

    /**
     * Type 1 rows are filled from the channel at this position, and type 0 rows only show the
     * progress bar.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (getItemViewType(position) == 1) {
                if (channels.get(position) != null) {
                    ChannelPickAdapter.ChannelViewHolder viewHolder = (ChannelPickAdapter.ChannelViewHolder) holder;
                    // A null or empty name hides the title. Visibility is set in both branches
                    // because a reused holder may still show another channel's title.
                    if (!TextUtils.isEmpty(channels.get(position).getName())) {
                        viewHolder.tvTitle.setVisibility(View.VISIBLE);
                        viewHolder.tvTitle.setText(channels.get(position).getName());
                    }
                    else viewHolder.tvTitle.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(channels.get(position).getDescription())) {
                        viewHolder.tvDescription.setVisibility(View.VISIBLE);
                        viewHolder.tvDescription.setText(channels.get(position).getDescription());
                    }
                    else viewHolder.tvDescription.setVisibility(View.GONE);
                    // For channel rows, the global icon is always hidden and the avatar view
                    // always shown.
                    viewHolder.ivIconGlobal.setVisibility(View.GONE);
                    viewHolder.ivIcon.setVisibility(View.VISIBLE);
                    // The avatar is set only when the channel has a name: with an image URL it
                    // gets that URL, otherwise an empty string. A channel without a name leaves
                    // the avatar as it was last bound.
                    if (channels.get(position).getMedia() != null && !TextUtils.isEmpty(channels.get(position).getMedia().getImageUrl())) {
                        if (!TextUtils.isEmpty(channels.get(position).getName())) {
                            viewHolder.ivIcon.setAvatar(Utilities.getName(channels.get(position).getName(), ""), channels.get(position).getMedia().getImageUrl());
                        }
                    }
                    else {
                        if (!TextUtils.isEmpty(channels.get(position).getName()))
                            viewHolder.ivIcon.setAvatar(Utilities.getName(channels.get(position).getName(), ""), "");
                    }
                    // The radio mirrors the model's isSelected flag and is set both ways because
                    // holders are reused.
                    if(channels.get(position).isSelected()) {
                        viewHolder.radioButton.setChecked(true);
                    } else {
                        viewHolder.radioButton.setChecked(false);
                    }
                    // Each bind wraps a new ChannelClickListener in DebouncedClickListener. That
                    // listener keeps this position until the row is bound again.
                    viewHolder.Fab.setOnClickListener(new DebouncedClickListener(new ChannelClickListener(this, position)));
                }
            } else if (getItemViewType(position) == 0) {
                ChannelPickAdapter.ProgressViewHolder progressViewHolder = (ChannelPickAdapter.ProgressViewHolder) holder;
                progressViewHolder.progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Resources.NotFoundException e) {
            // Only resource lookup failures are caught and logged here; any other exception from
            // binding propagates.
            Utilities.Log(e);
        }
    }

    /**
     * Type 0 inflates the progress row, while type 1 and any unknown type inflate the channel row.
     * Passing false for attachToRoot lets RecyclerView add the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1:
                View v = inflater.inflate(LayoutIds.item_social_channel_pick, parent, false);
                viewHolder = new ChannelPickAdapter.ChannelViewHolder(v);
                break;
            case 0:
                View vProgress = inflater.inflate(LayoutIds.progress_item, parent, false);
                viewHolder = new ChannelPickAdapter.ProgressViewHolder(vProgress);
                break;
            default:
                View vDefault = inflater.inflate(LayoutIds.item_social_channel_pick, parent, false);
                viewHolder = new ChannelPickAdapter.ChannelViewHolder(vDefault);
                break;
        }
        return viewHolder;
    }

    /**
     * Looks up the row's child views once. As an inner class, it reads the adapter's context to
     * tint the radio button.
     */
    private class ChannelViewHolder extends RecyclerView.ViewHolder {
        public View Fab;
        public UserProfileImageView ivIcon;
        public ImageView ivIconGlobal;
        public TextView tvTitle;
        public TextView tvDescription;
        public RadioButton radioButton;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            // Fab is the whole row view; onBindViewHolder sets the click listener on it.
            Fab = itemView;
            ivIcon        = (UserProfileImageView) Fab.findViewById(ViewIds.ivIcon);
            ivIconGlobal  = (ImageView) Fab.findViewById(ViewIds.ivIconGlobal);
            tvDescription = (TextView) Fab.findViewById(ViewIds.tvDescription);
            tvTitle       = (TextView) Fab.findViewById(ViewIds.tvTitle);
            radioButton   = (RadioButton) Fab.findViewById(ViewIds.radioButton);

            // Both unchecked and checked states map to the same theme button colour, so the radio
            // keeps one tint whichever state it is in.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][] {
                            new int[] { -android.R.attr.state_checked },
                            new int[] {  android.R.attr.state_checked }
                    },new int[] {
                    ThemeUtils.getButtonBackgroundColor(context),
                    ThemeUtils.getButtonBackgroundColor(context)
            }
            );

            androidx.core.widget.CompoundButtonCompat.setButtonTintList(radioButton, colorStateList);
        }
    }

    /**
     * Tints the loading spinner with the theme button colour. When ThemeUtils returns -1, it uses
     * the social_feed_username_color resource instead.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
                // SRC_IN keeps the drawable's shape and replaces its pixels with the filter
                // colour.
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Callback for the adapter's owner. It receives a tapped channel that was not already
     * selected, together with the position bound to that row.
     */
    public interface ChannelSelectListener {
        void onChannelSelected(final SocialChannelModel channelModel, int position);
    }
}
