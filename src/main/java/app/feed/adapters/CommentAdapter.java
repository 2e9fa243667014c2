/*
 * Shows a list of comments in a RecyclerView, where a trailing null entry stands for a loading
 * footer. getItemViewType sorts each position into a footer (-1), a comment by the cached current
 * user (2), another user's comment (3) or a failed lookup (-2); onCreateViewHolder inflates a
 * layout for each type and onBindViewHolder fills it. Each bound row gets small listener objects
 * that carry this adapter and the row position and report taps back through the
 * ItemActionListener. addLoadingFooter and removeLoadingFooter add and drop the footer entry.
 */
package app.feed.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.RelativeDateFormatter;
import app.interactions.callbacks2.ItemActionListener;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;

import autolink.view.AutoLinkMode;

import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.content.new_models.Comment;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Backing list, kept by reference from the constructor, so the caller's changes show once the
   * adapter is notified; null entries are read as the loading footer.
   */
  public ArrayList<Comment> comments;
  /**
   * Receives onItemSelected and onItemRemoved from the row listeners, which call it without a null
   * check, so it must be set before rows are tapped.
   */
  public ItemActionListener listener;

  /**
   * Used only to read the cached user id that separates owner comments from the rest.
   */
  public Context mContext;

  public CommentAdapter(Context mContext, ArrayList<Comment> comments,
      ItemActionListener listener) {
    this.comments = comments;
    this.listener = listener;
    this.mContext = mContext;
  }

  /**
   * The separate listener classes call this at tap time rather than when they are built, so
   * replacing the field later also affects rows that are already bound.
   */
  public ItemActionListener getListener() {
    return listener;
  }

  /**
   * Any view type without a case leaves vh null. Type -2 gets the other-user layout, left unbound.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View v = null;
    // A failed inflation is logged and null is returned, the same as for an unknown type.
    try {
      switch (viewType) {
        case -1:
          v = inflater.inflate(LayoutIds.progress_item, parent, false);
          vh = new CommentProgressViewHolder(v);
          break;
        // Owner rows use their own layout, and their holder has no avatar view.
        case 2:
          v = inflater.inflate(LayoutIds.layout_owner_comment, parent, false);
          vh = new OwnerCommentViewHolder(v);
          break;
        case -2:
        case 3:
          v = inflater.inflate(LayoutIds.layout_single_comment, parent, false);
          vh = new CommentViewHolder(v);
          break;
        default:
          break;
      }
    } catch (Exception e) {
      Utilities.Log(e);
    }
    return vh;
  }

  @Override public int getItemCount() {
    return comments.size();
  }

  /**
   * Maps a position to a view type: a null entry gives -1, a comment whose user id equals the
   * cached user id gives 2, and any other comment gives 3.
   */
  @Override public int getItemViewType(int position) {
    try {
      if (comments.get(position) == null) {
        return -1;
      } else {
        // A comment with a null user throws here, and the catch below turns that into -2.
        if (comments.get(position).getUser().getId() == AppSettings.getCachedUserId(mContext)) {
          return 2;
        } else {
          return 3;
        }
      }
    } catch (Exception e) {
      // Logging and returning -2 keeps one bad entry from failing the layout of the whole list.
      Utilities.Log(e);
      return -2;
    }
  }

  /**
   * Drops the footer only when the last entry is null, so a second call, or a call with no footer
   * present, changes nothing.
   */
  public void removeLoadingFooter() {
    if (comments != null && !comments.isEmpty()) {
      Comment comment = comments.get(comments.size() - 1);
      if (comment == null) {
        comments.remove(comments.size() - 1);
        // After the removal, size() equals the footer's old index: with four comments plus the
        // footer, the footer sat at index 4 and size() is now 4.
        notifyItemRemoved(comments.size());
      }
    }
  }

  /**
   * Appends the null entry that getItemViewType reads as the footer. Unlike removeLoadingFooter,
   * it sends no change notification, so the caller has to notify RecyclerView. A null list throws
   * NullPointerException, as the signature declares.
   */
  public void addLoadingFooter() throws NullPointerException, ArrayIndexOutOfBoundsException {
    comments.add(null);
  }

  /**
   * Binds by the holder's view type, so each cast matches the holder class that onCreateViewHolder
   * built for that type.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder != null) {
      try {
        switch (holder.getItemViewType()) {
          case -1:
            CommentProgressViewHolder holderProgress = (CommentProgressViewHolder) holder;
            holderProgress.progressBar.setVisibility(View.VISIBLE);
            break;
          case 2:
            OwnerCommentViewHolder ownerCommentViewHolder = (OwnerCommentViewHolder) holder;
            Comment ownerComment = comments.get(position);
            ownerCommentViewHolder.tvUser.setText(
                Utilities.getUserName(ownerComment.getUser().getFirstName(), ownerComment.getUser().getLastName()));
            // All five link kinds get the same colour resource. Modes and colours are set on every
            // bind, before setComment supplies the text.
            ownerCommentViewHolder.tvComment.addAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                AutoLinkMode.MODE_MENTION,
                AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_PHONE);
            ownerCommentViewHolder.tvComment.setHashtagModeColor(
                ContextCompat.getColor(ownerCommentViewHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            ownerCommentViewHolder.tvComment.setMentionModeColor(
                ContextCompat.getColor(ownerCommentViewHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            ownerCommentViewHolder.tvComment.setUrlModeColor(
                ContextCompat.getColor(ownerCommentViewHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            ownerCommentViewHolder.tvComment.setEmailModeColor(

                ContextCompat.getColor(ownerCommentViewHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            ownerCommentViewHolder.tvComment.setPhoneModeColor(
                ContextCompat.getColor(ownerCommentViewHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            ownerCommentViewHolder.tvComment.setComment(ownerComment, false);
            ownerCommentViewHolder.tvComment.setAutoLinkOnClickListener(
                new OwnerCommentLinkClickListener(this));
            // If the relative time fails, the failure is logged and the time is left blank instead
            // of stopping the rest of the bind.
            try {
              String timeAgo = RelativeDateFormatter.getTimeAgo(
                  ownerCommentViewHolder.itemView.getContext(), ownerComment.getCreatedAt());
              ownerCommentViewHolder.tvTime.setText(timeAgo);
            } catch (Exception e) {
              Utilities.Log(e);
              ownerCommentViewHolder.tvTime.setText("");
            }
            // Each listener captures the position passed to this bind, so a row reports that index
            // until it is bound again.
            ownerCommentViewHolder.rlParent.setOnLongClickListener(
                new OwnerCommentRowLongClickListener(this, position));
            ownerCommentViewHolder.llCommentContent.setOnLongClickListener(
                new OwnerCommentContentLongClickListener(this, position));
            // Menu and name taps are wrapped in DebouncedClickListener before they reach the
            // position listeners; long clicks are not wrapped.
            ownerCommentViewHolder.ivMenus.setOnClickListener(
                new DebouncedClickListener(new OwnerCommentMenuClickListener(this, position)));
            ownerCommentViewHolder.tvUser.setOnClickListener(
                new DebouncedClickListener(new OwnerCommentUserClickListener(this, position)));
            break;
          case 3:
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            Comment comment = comments.get(position);
            // Other users' rows also get an avatar, built from the image URL and the display name
            // assembled below.
            String imageUrl = comment.getUser().getImageUrl();
            String assemblyName = "";
            String lastName = "";
            // Builds the avatar name from the non-empty parts. First X and last Y give "X Y" with
            // lastName Y. Only X gives "X" with an empty lastName. Only Y gives " Y" with a
            // leading space and lastName Y. Neither gives two empty strings.
            if (comment.getUser().getFirstName() != null && comment.getUser().getLastName() != null
                && comment.getUser().getFirstName().length() > 0 && comment.getUser().getLastName().length() > 0) {
              assemblyName = comment.getUser().getFirstName() + " " + comment.getUser().getLastName();
              lastName = comment.getUser().getLastName();
            } else if (comment.getUser().getFirstName() != null && comment.getUser().getFirstName().length() > 0) {
              assemblyName = comment.getUser().getFirstName();
            } else if (comment.getUser().getLastName() != null && comment.getUser().getLastName().length() > 0) {
              assemblyName = " " + comment.getUser().getLastName();
              lastName = comment.getUser().getLastName();
            }
            commentHolder.ivUser.setAvatar(Utilities.getName(assemblyName, lastName), imageUrl);
            commentHolder.tvUser.setText(
                Utilities.getUserName(comment.getUser().getFirstName(), comment.getUser().getLastName()));

            commentHolder.tvComment.addAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                AutoLinkMode.MODE_MENTION,
                AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_PHONE);
            commentHolder.tvComment.setHashtagModeColor(
                ContextCompat.getColor(commentHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            commentHolder.tvComment.setMentionModeColor(
                ContextCompat.getColor(commentHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            commentHolder.tvComment.setUrlModeColor(
                ContextCompat.getColor(commentHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            commentHolder.tvComment.setEmailModeColor(
                ContextCompat.getColor(commentHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            commentHolder.tvComment.setPhoneModeColor(
                ContextCompat.getColor(commentHolder.itemView.getContext(),
                    ColorResources.contentCommentUsernameColor));
            commentHolder.tvComment.setComment(comment, false);
            commentHolder.tvComment.setAutoLinkOnClickListener(new CommentLinkClickListener(this));
            // Same blank-time fallback as for owner rows, but here the failure is printed as a
            // stack trace.
            try {
              String timeAgo = RelativeDateFormatter.getTimeAgo(
                  commentHolder.itemView.getContext(), comment.getCreatedAt());
              commentHolder.tvTime.setText(timeAgo);
            } catch (Exception e) {
              e.printStackTrace();
              commentHolder.tvTime.setText("");
            }
            // The row and the user block both report onItemRemoved on a long click, while the menu
            // icon reports it on a plain tap.
            commentHolder.rlSingleComment.setOnLongClickListener(
                new CommentRowLongClickListener(this, position));
            commentHolder.rlUser.setOnLongClickListener(
                new CommentUserLongClickListener(this, position));
            commentHolder.ivMenus.setOnClickListener(
                new DebouncedClickListener(new CommentMenuClickListener(this, position)));
            // Name and avatar taps both report onItemSelected with this row's position.
            commentHolder.tvUser.setOnClickListener(
                new DebouncedClickListener(new CommentUserNameClickListener(this, position)));
            commentHolder.ivUser.setOnClickListener(
                new DebouncedClickListener(new CommentAvatarClickListener(this, position)));
            break;
        }
      } catch (Exception e) {
        // A failure partway through is logged, and the row keeps whatever was set before it.
        Utilities.Log(e);
      }
    }
  }

  /**
   * Returns the position itself, so an item's id changes whenever rows before it are inserted or
   * removed.
   */
  @Override
  public long getItemId(int i) {
    return i;
  }

  /**
   * Holder for the current user's own comments; the long-press targets are the whole row and the
   * content block.
   */
  private class OwnerCommentViewHolder extends RecyclerView.ViewHolder {

    public TextView tvUser, tvTime;
    public RichTextView tvComment;
    public RelativeLayout rlParent;
    public LinearLayout llCommentContent;
    public ImageView ivMenus;

    public OwnerCommentViewHolder(View v) {
      super(v);
      tvUser = (TextView) v.findViewById(ViewIds.tvUserName);
      tvComment = (RichTextView) v.findViewById(ViewIds.tvComment);
      tvTime = (TextView) v.findViewById(ViewIds.tvTime);
      rlParent = (RelativeLayout) v.findViewById(ViewIds.rlParent);
      llCommentContent = (LinearLayout) v.findViewById(ViewIds.llCommentContent);
      ivMenus = (ImageView) v.findViewById(ViewIds.ivMenus);
      tvComment.setMaxLines(99);
      tvComment.setMaxLine(99);
      tvComment.setTrimModeLength(1100);
    }
  }

  /**
   * Holder for other users' comments. Unlike the owner holder, it has an avatar and a user block,
   * and it uses rlSingleComment where the owner holder uses rlParent.
   */
  private class CommentViewHolder extends RecyclerView.ViewHolder {

    public TextView tvUser, tvTime;
    public RichTextView tvComment;
    public UserProfileImageView ivUser;
    public RelativeLayout rlSingleComment, rlUser;
    public ImageView ivMenus;

    public CommentViewHolder(View v) {
      super(v);
      tvUser = (TextView) v.findViewById(ViewIds.tvUserName);
      ivUser = (UserProfileImageView) v.findViewById(ViewIds.ivUser);
      tvComment = (RichTextView) v.findViewById(ViewIds.tvComment);
      tvTime = (TextView) v.findViewById(ViewIds.tvTime);
      rlSingleComment = (RelativeLayout) v.findViewById(ViewIds.rlSingleComment);
      ivMenus = (ImageView) v.findViewById(ViewIds.ivMenus);
      rlUser = (RelativeLayout) v.findViewById(ViewIds.rlUser);
      // The menu icon is made visible once, when the holder is built, not on each bind.
      ivMenus.setVisibility(View.VISIBLE);
      tvComment.setMaxLines(99);
      tvComment.setMaxLine(99);
      tvComment.setTrimModeLength(1100);
    }
  }

  /**
   * Spinner row for the null footer entry.
   */
  public class CommentProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public CommentProgressViewHolder(View v) {
      super(v);
      progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
      // A theme value of -1 counts as unset, and the spinner then falls back to the
      // social_feed_username_color resource.
      if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
        progressBar.getIndeterminateDrawable()
            .setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()),
                PorterDuff.Mode.SRC_IN);
      } else {
        progressBar.getIndeterminateDrawable()
            .setColorFilter(progressBar.getContext().getResources()
                .getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
      }
    }
  }
}
