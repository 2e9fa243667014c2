/*
 * Shows a list of birthday Content rows, each describing the first recognized user, and ends with
 * a null entry drawn as a loading spinner while more rows are fetched. getItemViewType turns each
 * entry into one of two view types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row and attaches debounced click handlers that report back through
 * ItemActionListener. addLoadingItem and removeLoadingItem append and drop that trailing null
 * entry. The constructor stores the caller's list itself, so the caller and the adapter change the
 * same ArrayList.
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

public class BirthdayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for null entries in contentList; it must differ from VIEW_TYPE_BIRTHDAY so
     * getItemViewType and onCreateViewHolder can tell the two apart.
     */
    private static final int VIEW_TYPE_LOADING = -1;

    private static final int VIEW_TYPE_BIRTHDAY = 2;

    /**
     * Rows to display, where a null entry stands for the loading row; getItemCount treats a null
     * list as empty, but getItemViewType and addLoadingItem need it to be non-null.
     */
    public ArrayList<Content> contentList;
    public ItemActionListener listener;
    /**
     * When true, a row shows the user's title under the name, provided the title is non-empty.
     */
    public boolean showTitle;

    public BirthdayAdapter(ItemActionListener listener, ArrayList<Content> contentList, boolean showTitle) {
        this.contentList = contentList;
        this.showTitle = showTitle;
        this.listener = listener;
    }

    // Gives the row click and date subscriber classes access to the listener
    public static ItemActionListener getListener(BirthdayAdapter adapter) {
        return adapter.listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than the two constants, or an inflation failure that is logged in the
        // catch, leaves this method returning null.
        try {
            if (viewType == VIEW_TYPE_LOADING) {

                View view = inflater.inflate(LayoutIds.progress_item, parent, false);
                return new ProgressHolder(view);

            } else if (viewType == VIEW_TYPE_BIRTHDAY) {

                View view = inflater.inflate(LayoutIds.row_birthday, parent, false);
                return new BirthdayHolder(view);

            }

        } catch (Exception e) {
            Utilities.Log(e);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return contentList != null ? contentList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null entry gets the loading type; every other Content is drawn as a birthday row.
        if (contentList.get(position) == null)
            return VIEW_TYPE_LOADING;
        else
            return VIEW_TYPE_BIRTHDAY;
    }

    public void removeLoadingItem() {
        // Removes the spinner only when the last entry is null. Example: five entries with null at
        // index 4; after the removal the size is 4, so notifyItemRemoved(4) reports the index the
        // spinner had.
        if (contentList != null && !contentList.isEmpty()
                && contentList.get(contentList.size() - 1) == null) {
            contentList.remove(contentList.size() - 1);
            notifyItemRemoved(contentList.size());
        }
    }

    public void addLoadingItem() throws NullPointerException, ArrayIndexOutOfBoundsException {
        // Appends the null spinner entry and reports its index. Example: three rows plus this
        // entry give size 4, so index 3 is inserted. Two calls add two nulls, and each
        // removeLoadingItem call drops only one.
        contentList.add(null);
        notifyItemInserted(contentList.size() - 1);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a cast or an empty recognized-user list, is logged,
        // and the row stays partly bound.
        try {
            if (holder != null) {
                switch (holder.getItemViewType()) {
                    case VIEW_TYPE_BIRTHDAY:
                        Content content = contentList.get(position);
                        // Only the first recognized user is shown, and it must be a UserData.
                        UserData user = (UserData) content.getRecognizedUsers().get(0);
                        ((BirthdayHolder) holder).firstName.setText(Utilities.getUserName(user.getFirstName(), user.getLastName()));

                        // The else branch hides tvTitle, so a recycled row never keeps a title
                        // from its previous item.
                        if (showTitle && !TextUtils.isEmpty(user.getTitle())) {
                            ((BirthdayHolder) holder).tvTitle.setVisibility(View.VISIBLE);
                            ((BirthdayHolder) holder).tvTitle.setText(user.getTitle().trim());
                        } else
                            ((BirthdayHolder) holder).tvTitle.setVisibility(View.GONE);

                        // The filled celebrate icon marks content the viewer has already liked.
                        if (content.isLiked())
                            ((BirthdayHolder) holder).ivLike.setImageResource(DrawableIds.ic_celebrate_fill);
                        else
                            ((BirthdayHolder) holder).ivLike.setImageResource(DrawableIds.ic_celebrate);

                        ((BirthdayHolder) holder).rlLike.setVisibility(content.getRecognizedUsersVisibility());
                        ((BirthdayHolder) holder).rlComment.setVisibility(content.getAttachmentVisibility());
                        // Observable.just evaluates its argument right away on the binding thread,
                        // so both formatter calls run here. Only delivery moves: the results reach
                        // the two subscribers, which hold this holder, on the main thread. An
                        // empty date hides tvDate instead.
                        if (!TextUtils.isEmpty(content.getRecognizedDate())) {
                            Observable.just(RelativeDateFormatter.getBirthdayLabel(((BirthdayHolder) holder).tvDate.getContext(),
                                            content.getRecognizedDate()))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new LegacyDateSubscriber(this, (BirthdayHolder) holder));

                            // The result of comparing the date with today goes to a subscriber
                            // that also gets the content and the holder.
                            Observable.just(RelativeDateFormatter.isBeforeToday(content.getRecognizedDate()))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new LegacyLikeStatusSubscriber(this, content, (BirthdayHolder) holder));
                        } else {
                            ((BirthdayHolder) holder).tvDate.setVisibility(View.GONE);
                        }

                        // The avatar uses the user's image URL and falls back to the display image
                        // URL when it is empty. The first and last name are passed in both cases.
                        if (!TextUtils.isEmpty(user.getImageUrl())) {
                            ((BirthdayHolder) holder).ivUser.setAvatar(Utilities.getName(user.getFirstName(),
                                    user.getLastName()), user.getImageUrl());
                        } else {
                            ((BirthdayHolder) holder).ivUser.setAvatar(Utilities.getName(user.getFirstName(),
                                    user.getLastName()), user.getDisplayImageUrl());
                        }

                        ((BirthdayHolder) holder).rlMain.setOnClickListener(new DebouncedClickListener(new LegacyPostClickListener(this, content, position)));
                        ((BirthdayHolder) holder).rlLike.setOnClickListener(new DebouncedClickListener(new LegacyLikeClickListener(this, content, (BirthdayHolder) holder, position)));
                        ((BirthdayHolder) holder).rlComment.setOnClickListener(new DebouncedClickListener(new LegacyCommentClickListener(this, position, (BirthdayHolder) holder, content)));
                        // The three click listeners above are rebuilt on every bind, so each one
                        // captures this bind's position and content and passes clicks through a
                        // debouncing wrapper.
                        break;

                    // A loading row only needs its progress bar made visible.
                    case VIEW_TYPE_LOADING:
                        ((ProgressHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;

                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }


    /**
     * Looks up the row_birthday views once per holder so binding can reuse them.
     */
    class BirthdayHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView firstName;
        public TextView tvDate;
        public UserProfileImageView ivUser;
        public RelativeLayout rlLike, rlComment, rlMain;
        public ImageView ivLike;


        public BirthdayHolder(View view) {
            super(view);
            tvTitle = view.findViewById(ViewIds.tvTitle);
            firstName = view.findViewById(ViewIds.firstName);
            tvDate = view.findViewById(ViewIds.tvDate);
            ivUser = view.findViewById(ViewIds.top_user_image);
            rlMain = view.findViewById(ViewIds.rlMain);
            rlLike = view.findViewById(ViewIds.rlLike);
            rlComment = view.findViewById(ViewIds.rlComment);
            ivLike = view.findViewById(ViewIds.ivLike);
        }


    }

    /**
     * Tints the spinner with the theme's button color, or with a fixed color resource when the
     * theme helper returns -1. SRC_IN keeps the drawable's shape and replaces its color.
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
     * Callbacks for the three tappable areas of a row. Each receives the position and content
     * captured when the row was bound.
     */
    public interface ItemActionListener {
        void onItemClick(int position, View view, Content content);

        void onLikeClick(int position, Content content);

        void onCommentClick(int position, Content content);
    }
}
