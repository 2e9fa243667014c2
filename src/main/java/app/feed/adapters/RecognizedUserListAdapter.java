/*
 * Binds each user in the list to an avatar view and gives it an accessibility description made
 * from the image_for string and the user's name. Only users with a non-empty first name are bound.
 * The last name and the display image URL are used when present; otherwise the name comes from the
 * first name alone and an empty URL is passed. onViewRecycled clears the avatar through
 * ImageLoader, so a reused view starts without the old image.
 */
package app.feed.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.helpers.ImageLoader;

import com.cybenex.base.model.UserData;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/** The adapter displays the profile images of users */
public class RecognizedUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public ArrayList<UserData> users;
  /**
   * Used only to read string resources while binding.
   */
  public Context context;

  public RecognizedUserListAdapter(Context context, ArrayList<UserData> users) {
    this.users = users;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_recognized_user, parent, false);
    return new UserAvatarViewHolder(itemView);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);

    // Clears through the shared ImageLoader instance, so a reused avatar neither keeps nor later
    // receives the previous user's image.
    if (holder instanceof UserAvatarViewHolder) {
      UserAvatarViewHolder thumbViewHolder = (UserAvatarViewHolder) holder;

      if (thumbViewHolder.ivProfileImage != null) {
        ImageLoader.getInstance().clear(thumbViewHolder.ivProfileImage);
      }
    }
  }

  @Override
  public int getItemCount() {
    // Requires a non-null list.
    return users.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      if (holder instanceof UserAvatarViewHolder) {
        UserAvatarViewHolder vh = (UserAvatarViewHolder) holder;
        // Null or empty first names are skipped, and nothing is set on the view for those users.
        if (!TextUtils.isEmpty(users.get(position).getFirstName())) {
          if (!TextUtils.isEmpty(users.get(position).getLastName())) {

            // The description is the image_for string followed directly by the name from
            // Utilities.getUserName; no separator is added here.
            vh.ivProfileImage.setContentDescription(
                    context.getResources().getString(StringResources.image_for)
                                            + Utilities.getUserName(
                        users.get(position).getFirstName(), users.get(position).getLastName()));

            // The display URL is passed only when non-empty; otherwise an empty string is passed
            // in its place.
            if (!TextUtils.isEmpty(users.get(position).getDisplayImageUrl())) {
              vh.ivProfileImage.setAvatar(
                  Utilities.getName(
                      users.get(position).getFirstName(), users.get(position).getLastName()),
                  users.get(position).getDisplayImageUrl());
            } else {
              vh.ivProfileImage.setAvatar(
                  Utilities.getName(
                      users.get(position).getFirstName(), users.get(position).getLastName()),
                  "");
            }
          } else {
            // Without a last name, both the description and the avatar name are built from the
            // first name and an empty last name.
            vh.ivProfileImage.setContentDescription(
                context.getResources().getString(StringResources.image_for)
                                            +Utilities.getUserName(users.get(position).getFirstName(), ""));
            if (!TextUtils.isEmpty(users.get(position).getDisplayImageUrl())) {
              vh.ivProfileImage.setAvatar(
                  Utilities.getName(users.get(position).getFirstName(), ""),
                  users.get(position).getDisplayImageUrl());
            } else {
              vh.ivProfileImage.setAvatar(
                  Utilities.getName(users.get(position).getFirstName(), ""), "");
            }
          }
        }
      }
    } catch (Exception e) {
      // Any failure while binding is logged and not rethrown.
      Utilities.Log(e);
    }
  }

  protected class UserAvatarViewHolder extends RecyclerView.ViewHolder {

    public UserProfileImageView ivProfileImage;
    /**
     * Refers to the same root view that was passed to the constructor.
     */
    public View itemView;

    public UserAvatarViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ivProfileImage = (UserProfileImageView) itemView.findViewById(ViewIds.ivProfileImage);
    }
  }
}
