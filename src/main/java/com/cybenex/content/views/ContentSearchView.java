/*
 * A list row that shows one Content item from a search. init inflates the row layout into this
 * view and caches its child views, and then bind stores the item, listener and position and fills
 * each section in turn. Section helpers set visibility and text from the content's own getters;
 * type 2 content gets an event date and a location, and type 7 changes the posted-by label. Clicks
 * on the parent layout and scroll-end callbacks both report the stored item through the listener
 * with code 0.
 */
package com.cybenex.content.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.ScrollCallback;
import app.interactions.callbacks2.ItemChangeListener;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.helpers.ImageLoader;
import app.helpers.RelativeDateFormatter;
import app.ui.DebouncedClickListener;

import com.cybenex.content.new_models.Content;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.RoundedImageView;

public class ContentSearchView extends LinearLayout implements View.OnClickListener, ScrollCallback
{
    public TextView titleView;
    public TextView dateView;
    public TextView captionView;
    public TextView postedByView;
    public TextView postedByNameView;
    public TextView locationView;

    public ImageView eventCapView;

    public RoundedImageView imageView;

    public UserProfileImageView userImageView;
    public RelativeLayout parentLayout;
    public RelativeLayout postedByLayout;

    public TextView expandTextView;


    public SparseBooleanArray expandedStates;
    /**
     * listener, content and position are set by bind and read by onClick and onScrollEnd, so those
     * callbacks report whatever was bound last.
     */
    public ItemChangeListener listener;

    public Content content;
    public int position;
    

    public ContentSearchView(Context context)
    {
        this(context, null);
    }

    public ContentSearchView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ContentSearchView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains to this one, so init runs once for each instance however it
     * is created.
     */
    public ContentSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    public final void init(Context context)
    {
        try
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Passing this as the root attaches the inflated row to this LinearLayout, so the
            // returned view is this one and the lookups below search its children.
            View layout = inflater.inflate(LayoutIds.row_content_search_list, this);

            titleView = (TextView) layout.findViewById(ViewIds.tvTitle);
            dateView = (TextView) layout.findViewById(ViewIds.tvDate);
            captionView = (TextView) layout.findViewById(ViewIds.tvCaption);
            locationView = (TextView) layout.findViewById(ViewIds.tvLocation);
            eventCapView = (ImageView) layout.findViewById(ViewIds.ivEventCap);


            imageView = (RoundedImageView) layout.findViewById(ViewIds.ivImage);

            parentLayout = (RelativeLayout) layout.findViewById(ViewIds.rlParent);
            expandTextView = (TextView) layout.findViewById(ViewIds.expand_text_view);
            expandedStates = new SparseBooleanArray();


            postedByLayout = (RelativeLayout) layout.findViewById(ViewIds.layout_posted_by_user);
            userImageView = (UserProfileImageView) layout.findViewById(ViewIds.ivImageUser);
            postedByView = (TextView) layout.findViewById(ViewIds.tvPostedBy);
            postedByNameView = (TextView) layout.findViewById(ViewIds.tvName);

            // The click goes through a DebouncedClickListener that wraps this view, and onClick
            // then checks that the clicked view is parentLayout.
            parentLayout.setOnClickListener(new DebouncedClickListener(this));

        }
        catch (Exception e)
        {
            // Any failure, such as a missing view id, is logged and the remaining lookups are
            // skipped, which leaves those fields null.
            Utilities.Log(e);
        }
    }

    public void bind(ItemChangeListener listener, Content content, int position)
    {
        // A null content is ignored, and the row keeps whatever it showed before.
        if (content != null)
        {
            try
            {
                // The fields are stored before any section is drawn, so the click handlers see the
                // new item even if a bind step fails.
                this.content = content;
                this.listener = listener;
                this.position = position;
                bindTitle(content);
                bindCaption(content);
                bindExpandText(content);
                bindImage(content);
                bindDate(content);
                bindEmptySection(content);
                bindLocation(content);
                bindPostedBy(content);

            }
            catch (Exception e)
            {
                // One try block covers all the steps, so an exception in one helper skips every
                // helper after it.
                Utilities.Log(e);
            }
        }
    }

    public final void bindTitle(Content content) throws Exception
    {
        titleView.setVisibility(content.getTitleVisibility());
        titleView.setText(content.getTitle());
    }

    public final void bindCaption(Content content) throws Exception
    {
        captionView.setVisibility(content.getCaptionVisibility());
        captionView.setText(content.getCaption());
    }

    public void bindExpandText(Content content) throws Exception {
        expandTextView.setVisibility(content.getDescriptionVisibility());
        // When the plain description is empty, the text is not set and the view keeps its previous
        // text; its visibility still comes from getDescriptionVisibility.
        if (!TextUtils.isEmpty(content.getPlainDescription())) {
            expandTextView.setText(content.getPlainDescription());
        }
    }

    public void bindPostedBy(Content content) throws Exception {

        // The block is shown only when a creator exists and the post was not submitted by an
        // admin; otherwise the whole posted-by layout is gone.
        if(content.getCreatedBy() != null && !content.isAdminSubmitted()) {
            postedByLayout.setVisibility(View.VISIBLE);
            // type 7 is a recognition post
            if(content.getType() == 7) {
                postedByView.setText(getContext().getResources().getString(StringResources.recognized_by));
            }
            else {
                postedByView.setText(getContext().getResources().getString(StringResources.posted_by));
            }

            // The name line uses only the first name, with an empty second part, while the avatar
            // below gets the full name and the image URL.
            postedByNameView.setText(Utilities.getUserName(content.getCreatedBy().getFirstName(), ""));

            userImageView.setAvatar(Utilities.getName(content.getCreatedBy().getFirstName(), content.getCreatedBy().getLastName()), content.getCreatedBy().getDisplayImageUrl());


        }
        else {
            postedByLayout.setVisibility(View.GONE);
        }
    }

    public final void bindLocation(Content content) throws Exception {
        // type 2 is an event
        if (content.getType() == 2) {
            eventCapView.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(content.getWhere());
            // Puts the location icon on the left side of the text at its own size, with no other
            // drawables.
            locationView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_event_location, 0, 0, 0);
        } else {
            eventCapView.setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);
        }
    }

    public void bindDate(Content content) throws Exception
    {
        dateView.setVisibility(content.getDateVisibility());
        // Events show their start time in 12-hour form with an am/pm marker, then the weekday,
        // day, month and year; all other types use the content's preformatted date.
        if (content.getType() == 2) {
            String date = RelativeDateFormatter.formatWithDayAndTime(content.getStartedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
            dateView.setText(date);
        }else {
            dateView.setText(content.getFormattedDate());
        }
    }

    public final void bindImage(Content content) throws Exception
    {
        // The image URL takes priority over a video thumbnail; when there is neither, the image
        // view is hidden.
        if (!TextUtils.isEmpty(content.getImageUrl()))
        {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(getContext(), content.getImageUrl(), imageView);
        } else if(content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())){
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(getContext(), content.getVideo().getThumbnailUrl(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public final void bindEmptySection(Content content) throws Exception
    {

    }

    @Override
    public void onClick(View v)
    {
        if (v == parentLayout)
        {
            listener.onItemChanged(0, content, position);
        }
    }

    @Override
    public void onScrollEnd() {
        // Reports the same code 0 as a click, with the item and position that are currently bound.
        listener.onItemChanged(0, content, position);
    }
}
