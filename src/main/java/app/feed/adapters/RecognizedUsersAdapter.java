/*
 * RecyclerView adapter showing each recognized user as a row with name, title, profile attributes
 * and an optional message button. onBindViewHolder fills a row from its UserData and builds one
 * attribute view per showable attribute. onViewRecycled clears those views and the error text so a
 * reused row starts empty. Clicks on attributes and on the message button go through
 * DebouncedClickListener wrappers around AttributeClickListener and PositionClickListener, each
 * built with this adapter and the row position. The listener set through setListener is read back
 * through the static getListener.
 */
package app.feed.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.users.views.UserAttributeDetailsView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class RecognizedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held as given, so changes to it show only after the adapter is notified.
     */
    public ArrayList<UserData> users;
    public UserActionListener listener;
    public Context mContext;

    public RecognizedUsersAdapter(ArrayList<UserData> values, Context context) {
        this.users = values;
        this.mContext = context;
    }

    public static UserActionListener getListener(RecognizedUsersAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(RecognizedUsersAdapter adapter) {
        return adapter.mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses one layout and one holder type, whatever the view type.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.row_horizontal_recognized_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof UserViewHolder) {
            try {
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.tvError.setVisibility(View.GONE);
                if (userViewHolder.llAttributeContainer != null) {
                    userViewHolder.llAttributeContainer.removeAllViews();
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }

        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof UserViewHolder) {

            UserViewHolder userViewHolder = (UserViewHolder) holder;

            // A null entry skips all binding, and the holder keeps whatever it showed before.
            if (users.get(position) != null) {

                // The name is set only when there is a first name; a missing last name is passed
                // as "" to Utilities.getUserName.
                if (!TextUtils.isEmpty(users.get(position).getFirstName())) {
                    if (!TextUtils.isEmpty(users.get(position).getLastName())) {
                        userViewHolder.tvProfileName.setText(Utilities.getUserName(users.get(position).getFirstName(), users.get(position).getLastName()));
                    } else {
                        userViewHolder.tvProfileName.setText(Utilities.getUserName(users.get(position).getFirstName(), ""));
                    }
                }

                if (!TextUtils.isEmpty(users.get(position).getTitle())) {
                    userViewHolder.tvProfileDesignation.setVisibility(View.VISIBLE);
                    userViewHolder.tvProfileDesignation.setText(users.get(position).getTitle());
                } else {
                    userViewHolder.tvProfileDesignation.setVisibility(View.GONE);
                }

                // With no attributes, the error line appears only when loading them failed;
                // otherwise the row just shows no attributes.
                if (users.get(position).getAttributes() == null || users.get(position).getAttributes().isEmpty()) {
                    if (users.get(position).isErrorLoadingAttributes()) {
                        userViewHolder.tvError.setVisibility(View.VISIBLE);
                        userViewHolder.tvError.setText(mContext.getString(StringResources.something_went_wrong));
                    } else {
                        userViewHolder.tvError.setVisibility(View.GONE);
                    }
                    userViewHolder.llAttributeContainer.removeAllViews();
                } else {

                    userViewHolder.tvError.setVisibility(View.GONE);
                    // The loop appends to the container without clearing it first. Clearing
                    // happens in onViewRecycled and in the no-attributes branch above.
                    for (UserProfileAttribute userProfileAttribute : users.get(position).getAttributes()) {

                        // First and last name attributes, matched case-insensitively, are left out
                        // because the name line already shows them. Attributes with empty text are
                        // skipped too.
                        if (userProfileAttribute == null || userProfileAttribute.getAttributeName().equalsIgnoreCase("firstname"))
                            continue;
                        if (userProfileAttribute == null || userProfileAttribute.getAttributeName().equalsIgnoreCase("lastname"))
                            continue;
                        if (TextUtils.isEmpty(userProfileAttribute.getTextValue()))
                            continue;
                        UserAttributeDetailsView userView = new UserAttributeDetailsView(mContext);
                        userView.setData(userProfileAttribute);

                        // Each attribute view carries its own attribute and the row position, both
                        // captured at bind time.
                        userView.setOnClickListener(new DebouncedClickListener(new AttributeClickListener(this, userProfileAttribute, position)));

                        userViewHolder.llAttributeContainer.addView(userView);
                    }
                }

                // show message button to send message to a specific recipient
                if (HubAppHelper.canMessageUser(mContext, users.get(position))) {
                    userViewHolder.btnSendMessage.setVisibility(View.VISIBLE);
                    ThemeUtils.setBorderAndTextColor(userViewHolder.btnSendMessage, ThemeUtils.getButtonBackgroundColor(mContext));
                    userViewHolder.btnSendMessage.setOnClickListener(new DebouncedClickListener(new PositionClickListener(this, position)));
                } else {
                    userViewHolder.btnSendMessage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Inner class rather than static so it can read the adapter's mContext for the button label.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tvProfileName;
        public TextView tvProfileDesignation;
        public Button btnSendMessage;
        public LinearLayout llAttributeContainer;
        public TextView tvError;

        public UserViewHolder(@NonNull View root) {
            super(root);

            rootView = root;
            tvProfileName = root.findViewById(ViewIds.tvProfileName);
            tvProfileDesignation = root.findViewById(ViewIds.tvProfileDesignation);
            btnSendMessage = root.findViewById(ViewIds.btnSendMessage);
            llAttributeContainer = root.findViewById(ViewIds.llAttributeContainer);
            //set text for message button
            btnSendMessage.setText(mContext.getResources().getString(StringResources.message));
            tvError = root.findViewById(ViewIds.tvError);
            tvError.setVisibility(View.GONE);
        }
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a row tap by position and for an attribute tap with its position.
     */
    public interface UserActionListener {
        void onItemClick(int position);
        void onAttributeClick(UserProfileAttribute attribute, int position);
    }

}
