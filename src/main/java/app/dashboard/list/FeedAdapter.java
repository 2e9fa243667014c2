/*
 * Binds a list of Content entries as anniversary rows, with a null entry at the tail standing for
 * a loading footer drawn as a spinner. getItemViewType maps null to -1 and anything else to 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row. Binding
 * also attaches click listeners that call back into the FeedListener through getListener. The date
 * label and the like and comment visibilities are written into the holder by DateSubscriber and
 * LikeStatusSubscriber. addLoadingItem and removeLoadingItem add and drop the footer and notify
 * the RecyclerView.
 */
package app.dashboard.list;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.helpers.RelativeDateFormatter;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed in is held, not copied, so outside changes to it need a matching notify call
     * on this adapter.
     */
    public ArrayList<Content> items;
    public FeedListener listener;
    public boolean showTitle;

    public FeedAdapter(FeedListener listener, ArrayList<Content> items, boolean showTitle) {
        this.items = items;
        this.showTitle = showTitle;
        this.listener = listener;
    }

    public FeedListener getListener() {
        return listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null when viewType is neither -1 nor 2, or when inflation throws, because the
        // exception is logged and then the holder is returned as it is.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        try {
            View view;
            switch (viewType) {
                case -1:
                    view = inflater.inflate(LayoutIds.progress_item, parent, false);
                    holder = new ProgressViewHolder(view);
                    break;

                case 2:
                    view = inflater.inflate(LayoutIds.row_anniversary, parent, false);
                    holder = new AnniversaryViewHolder(view);
                    break;
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading footer
        if (items.get(position) == null)
            return -1;
        else {
                // Every non-null entry is an anniversary row; 2 must match the cases in
                // onCreateViewHolder and onBindViewHolder.
                return 2;
        }
    }


    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View parent) {
            super(parent);
            progressBar = parent.findViewById(ViewIds.progressBar);
            // Uses the theme's button background colour unless ThemeUtils returns -1, in which
            // case the social feed username colour is used; SRC_IN keeps the spinner's shape and
            // replaces its colour.
            if (ThemeUtils.getButtonBackgroundColor(parent.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(parent.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Holds the views of one anniversary row; click listeners and subscribers keep a reference to
     * it and write into its fields after binding.
     */
    class AnniversaryViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public UserProfileImageView ivUser;
        public TextView firstName;
        public TextView tvAnniversary;
        public TextView tvDate;
        public ImageView ivLike;
        public RelativeLayout rlMain, rlLike, rlComment;

        public AnniversaryViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(ViewIds.tvTitle);
            firstName = itemView.findViewById(ViewIds.firstName);
            tvAnniversary = itemView.findViewById(ViewIds.tvAnniversary);
            tvDate = itemView.findViewById(ViewIds.tvDate);
            ivUser = itemView.findViewById(ViewIds.top_user_image);
            rlMain = itemView.findViewById(ViewIds.rlMain);
            rlLike = itemView.findViewById(ViewIds.rlLike);
            rlComment = itemView.findViewById(ViewIds.rlComment);
            ivLike = itemView.findViewById(ViewIds.ivLike);
        }
    }

    public void removeLoadingItem() {
        // Removes only a trailing null, so calling this with no footer shown, or on an empty or
        // null list, does nothing.
        if (items != null && !items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            // After removal the size equals the footer's old index: with five entries and the
            // footer at index 4, the list shrinks to 4 and item 4 is reported removed.
            notifyItemRemoved(items.size());
        }
    }

    public void addLoadingItem() throws NullPointerException, ArrayIndexOutOfBoundsException {
        // Each call appends another null, so two calls give two footers, while removeLoadingItem
        // drops one per call; a null list throws here.
        items.add(null);
        notifyItemInserted(items.size() - 1);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed, leaving the row with whatever it
        // showed before; an empty recognized-user list ends up here at get(0).
        try {
            if (holder != null) {
                switch (holder.getItemViewType()) {
                    case 2:
                        Content item = items.get(position);
                        UserData user = item.getRecognizedUsers().get(0);
                        AnniversaryViewHolder anniversaryViewHolder = (AnniversaryViewHolder) holder;
                        anniversaryViewHolder.firstName.setText(Utilities.getUserName(user.getFirstName(), user.getLastName()));

                        if (showTitle && !TextUtils.isEmpty(user.getTitle())) {
                            anniversaryViewHolder.tvTitle.setVisibility(View.VISIBLE);
                            anniversaryViewHolder.tvTitle.setText(user.getTitle().trim());
                        } else {
                            anniversaryViewHolder.tvTitle.setVisibility(View.GONE);
                        }

                        // A year of 0 hides the anniversary line; any other value is formatted by
                        // Utilities.getAnniversaryString with the localised anniversary string.
                        if (user.getAnniversaryYear() != 0) {
                            anniversaryViewHolder.tvAnniversary.setVisibility(View.VISIBLE);
                            anniversaryViewHolder.tvAnniversary.setText(Utilities.getAnniversaryString(user.getAnniversaryYear(), anniversaryViewHolder.tvAnniversary.getContext().getResources().getString(StringResources.anniversary)));
                        } else {
                            anniversaryViewHolder.tvAnniversary.setVisibility(View.GONE);
                        }

                        // Filled icon for liked items; LikeClickListener flips this same image on
                        // tap, before its listener call.
                        if (item.isLiked()) {
                            anniversaryViewHolder.ivLike.setImageResource(DrawableIds.ic_celebrate_fill);
                        } else {
                            anniversaryViewHolder.ivLike.setImageResource(DrawableIds.ic_celebrate);
                        }

                        // These starting visibilities come from the item and are overwritten by
                        // LikeStatusSubscriber when a recognized date is present.
                        anniversaryViewHolder.rlLike.setVisibility(item.getRecognizedUsersVisibility());
                        anniversaryViewHolder.rlComment.setVisibility(item.getAttachmentVisibility());

                        // Prefers the user's image URL and falls back to the display image URL
                        // when it's empty.
                        if (!TextUtils.isEmpty(user.getImageUrl())) {

                            anniversaryViewHolder.ivUser.setAvatar(Utilities.getName(user.getFirstName(), user.getLastName()), user.getImageUrl());
                        } else {
                            anniversaryViewHolder.ivUser.setAvatar(Utilities.getName(user.getFirstName(), user.getLastName()), user.getDisplayImageUrl());
                        }

                        if (!TextUtils.isEmpty(item.getRecognizedDate())) {
                            // Both values are computed right here on the calling thread, before
                            // just() is called; the Rx chains only deliver them to DateSubscriber
                            // and LikeStatusSubscriber on the main thread.
                            Observable.just(RelativeDateFormatter.getBirthdayLabel(anniversaryViewHolder.tvDate.getContext(), item.getRecognizedDate())).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DateSubscriber(this, anniversaryViewHolder));

                            Observable.just(RelativeDateFormatter.isBeforeToday(item.getRecognizedDate())).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new LikeStatusSubscriber(this, item, anniversaryViewHolder));
                        } else {
                            // Without a recognized date, the date is hidden and no subscriber
                            // runs, so rlLike and rlComment keep the visibilities set above.
                            anniversaryViewHolder.tvDate.setVisibility(View.GONE);
                        }

                        // Each listener captures this bind's position and item and is wrapped in
                        // DebouncedClickListener before being attached.
                        anniversaryViewHolder.rlMain.setOnClickListener(new DebouncedClickListener(new PostClickListener(this, item, position)));
                        anniversaryViewHolder.rlLike.setOnClickListener(new DebouncedClickListener(new LikeClickListener(this, item, anniversaryViewHolder, position)));
                        anniversaryViewHolder.rlComment.setOnClickListener(new DebouncedClickListener(new CommentClickListener(this, position, anniversaryViewHolder, item)));
                        break;

                    // The footer only needs its spinner made visible; the tint was applied when
                    // the holder was created.
                    case -1:
                        ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * onItemClick is called by PostClickListener, onLikeClick by LikeClickListener, and
     * onCommentClick, with the tapped comment view, by CommentClickListener.
     */
    public interface FeedListener {
        void onItemClick(int position, Content item);

        void onLikeClick(int position, Content item);

        void onCommentClick(int position, View rlComment, Content item);
    }
}
