/*
 * Binds each UserData entry to a chat_list_row view: the name or the "you" string, an owner
 * marker, an avatar loaded over an initials placeholder, and click and long-click listeners that
 * receive this adapter and the row position. onCreateViewHolder inflates the row and
 * UserViewHolder caches its four views once; onBindViewHolder fills them for the user at each
 * position. What a tap does is decided in ItemClickListener and ItemLongClickListener;
 * clickListener is only stored here for whoever installs it. This adapter never calls any notify
 * method, so after editing the list the caller must notify it.
 */
package chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.helpers.ImageLoader;
import app.interactions.callbacks2.ItemActionListener;
import survey.profile.InitialsDrawable;
import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.customview.AvatarView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * Recycler adapter for a list of chat users. The list is held by reference, so changes made by the
 * caller show up on the next bind or count.
 */
public class ParticipantListAdapter extends RecyclerView.Adapter<ParticipantListAdapter.UserViewHolder> {
    public ArrayList<UserData> users;
    /**
     * Set through setClickListener; stays null until a caller sets it.
     */
    public ItemActionListener clickListener;

    public ParticipantListAdapter(ArrayList<UserData> users){
        // Stores the caller's list object itself, without copying it.
        this.users = users;

    }


    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        try {
            // Any exception while binding is logged and swallowed, so one bad row leaves that row
            // partly bound instead of crashing the list.
            UserData userData = users.get(position);

            // The signed-in user is shown with the "you" string in place of their own name.
            if (AppSettings.getUserId() == userData.getId()){
                holder.tvUserName.setText(holder.itemView.getContext().getString(StringResources.you));
            }else {
                holder.tvUserName.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
            }
            // Set in both branches because holders are recycled: a row reused from an owner would
            // otherwise keep the marker.
            if (userData.isOwner()){
                holder.tvShowner.setVisibility(View.VISIBLE);
            }else {
                holder.tvShowner.setVisibility(View.GONE);
            }
            // The initials placeholder is shown until the avatar image loads, or kept if it never
            // loads.
            InitialsDrawable avatarPlaceholder =
                    new InitialsDrawable(Utilities.getName(userData.getFirstName(),userData.getLastName()));
            // The avatar is loaded through the shared ImageLoader instance from the user's image
            // URL.
            ImageLoader.getInstance().loadAvatar(holder.ivUser, avatarPlaceholder, userData.getImageUrl());

            // Listeners capture the position at bind time, so after inserts or removals they
            // report a stale index until the row is bound again.
            holder.rlMain.setOnLongClickListener(new ItemLongClickListener(ParticipantListAdapter.this,position));
            holder.rlMain.setOnClickListener(new ItemClickListener(ParticipantListAdapter.this,position));


        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    @Override
    public int getItemCount() {
        // A null list throws here; the adapter expects a list from construction on.
        return users.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.chat_list_row, parent, false);
        return new UserViewHolder(view);
    }

    public void setClickListener(ItemActionListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Looks up the row views once so binding does not search the hierarchy every time.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        public AvatarView ivUser;
        public TextView tvUserName;
        public RelativeLayout rlMain;
        public TextView tvShowner;
        public UserViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder; a missing id leaves a null field, and the exception it
            // causes during binding is caught and logged.
            rlMain = itemView.findViewById(ViewIds.rootView);
            tvUserName = itemView.findViewById(ViewIds.tvUserName);
            tvShowner = itemView.findViewById(ViewIds.tvShowner);
            ivUser = itemView.findViewById(ViewIds.ivUser);

        }


    }


}
