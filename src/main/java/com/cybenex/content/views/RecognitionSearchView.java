/*
 * Renders one recognition search result row from a Content object. bind stores the content, its
 * listener and the list position, then fills the title, date, posted-by block, recognized users,
 * description and image in turn, hiding the parts the content lacks. Clicks on the row or title, a
 * tap on any recognized user, and onScrollEnd all report the same event, listener.onItemChanged(0,
 * content, position), so the row's owner handles them alike.
 */
package com.cybenex.content.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenex.R;
import app.interactions.callbacks2.ItemChangeListener;
import app.feed.adapters.RecognizedUserAdapter;
import app.helpers.ImageLoader;
import app.callback.ScrollCallback;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.RoundedImageView;

public class RecognitionSearchView extends LinearLayout implements View.OnClickListener, ScrollCallback, RecognizedUserAdapter.OnUserItemClickListener {
    public TextView dateText, titleText, descriptionText;
    public TextView userNameText, postedByText;
    public RelativeLayout parentLayout, postedByLayout;
    public RecognizedUserView rvUserList;

    public Content content;
    public ItemChangeListener listener;
    public int position;
    public SparseBooleanArray expandedStates;
    public RoundedImageView image;
    public UserProfileImageView userImage;

    public RecognitionSearchView(Context context) {
        this(context, null);
    }

    public RecognitionSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognitionSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RecognitionSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        // init logs its own exceptions, so a failing step leaves the fields after it null instead
        // of failing construction.
        try {
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_recognition_search, this);
            titleText = view.findViewById(R.id.tvRecognitionTitle);
            rvUserList = view.findViewById(R.id.rvUserList);
            dateText = view.findViewById(R.id.tvDate);
            parentLayout = (RelativeLayout) view.findViewById(R.id.rlParent);
            descriptionText = view.findViewById(R.id.expand_text_view);
            expandedStates = new SparseBooleanArray();
            image = view.findViewById(R.id.ivImage);
            postedByLayout = view.findViewById(R.id.layout_posted_by_user);
            userImage = view.findViewById(R.id.ivImageUser);
            postedByText = view.findViewById(R.id.tvPostedBy);
            userNameText = view.findViewById(R.id.tvName);
            // Row and title clicks both reach onClick through DebouncedClickListener.
            parentLayout.setOnClickListener(new DebouncedClickListener(this));
            titleText.setOnClickListener(new DebouncedClickListener(this));
        } catch (Exception e) {
            Utilities.Log(e);

        }

    }

    /**
     * Picks the first available image: the recognition type's image URL, then the content image,
     * then the video URL; with none, the view is hidden. It is made visible first so that a later
     * bind can show an image a previous bind hid.
     */
    public final void loadImage(Content content) throws Exception {
        image.setVisibility(View.VISIBLE);
        if (content.getRecognitionType() != null && !TextUtils.isEmpty(content.getRecognitionType().getImageUrl()))
            ImageLoader.getInstance().loadInto(getContext(), content.getRecognitionType().getImageUrl(), image);
        else if (!TextUtils.isEmpty(content.getImageUrl()))
            ImageLoader.getInstance().loadInto(getContext(), content.getImage().getImageUrl(), image);
        else if (content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getUrl()))
            ImageLoader.getInstance().loadInto(getContext(), content.getVideo().getUrl(), image);
        else
            image.setVisibility(View.GONE);
    }

    public void bindPostedBy(Content content) throws Exception {
        // The author block appears only when a creator is set and the content was not submitted by
        // an admin; the shown name uses the first name alone, while the avatar gets both names and
        // the display image URL.
        if (content.getCreatedBy() != null && !content.isAdminSubmitted()) {
            postedByLayout.setVisibility(VISIBLE);
            postedByText.setText(getContext().getResources().getString(R.string.recognized_by));
            userNameText.setText(Utilities.getUserName(content.getCreatedBy().getFirstName(), ""));
            userImage.setAvatar(Utilities.getName(content.getCreatedBy().getFirstName(), content.getCreatedBy().getLastName()), content.getCreatedBy().getDisplayImageUrl());
        } else {
            postedByLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onScrollEnd() {
        // Reaching the end of the recognized user list is reported the same way as a click.
        listener.onItemChanged(0, content, position);
    }

    public void bind(ItemChangeListener listener, Content content, int position) {

        // Null content leaves the row as it was. All steps share one try, so an exception in one
        // step skips every step after it, the image included.
        if (content != null) try {
            this.content = content;
            this.listener = listener;
            this.position = position;
            bindTitle(content);
            bindDate(content);
            bindPostedBy(content);
            bindUserList(content);
            bindDescription(content);
            bindTitle(content);
            loadImage(content);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void bindTitle(Content content) throws Exception {
        // Visibility comes from the Content itself, as it does for the description and the date.
        titleText.setVisibility(content.getTitleVisibility());
        titleText.setText(content.getTitle());
    }

    public void bindDescription(Content content) throws Exception {

        descriptionText.setVisibility(content.getDescriptionVisibility());
        // When the plain description is empty the text is left unchanged, so only its visibility
        // follows this content.
        if (!TextUtils.isEmpty(content.getPlainDescription())) {
            descriptionText.setText(content.getPlainDescription());
        }
    }

    public void bindDate(Content content) throws Exception {
        dateText.setVisibility(content.getDateVisibility());
        dateText.setText(content.getFormattedDate());
    }

    @Override
    public void onClick(View v) {
        if (v == parentLayout || v == titleText) {
            listener.onItemChanged(0, content, position);
        }
    }

    public final void bindUserList(Content content) throws Exception {
        if (content.getRecognizedUsers() != null && !content.getRecognizedUsers().isEmpty()) {
            rvUserList.setVisibility(VISIBLE);
            // Users are tinted gray in DEFAULT mode with this view as the item click listener;
            // with DEFAULT, setUsersLimited takes the remaining count from the list size, so
            // content.getCount() is not used as that count.
            rvUserList.setUsersLimited(getContext().getResources().getColor(R.color.gray), RecognizedUserView.DisplayType.DEFAULT, this, content.getRecognizedUsers(), content.getCount());
        } else {
            rvUserList.setVisibility(GONE);
        }
    }

    @Override
    public void onItemClick(int pos, UserData data) {
        // The tapped user and index are ignored; any user tap reports the same row-level event.
        listener.onItemChanged(0, content, position);
    }
}
