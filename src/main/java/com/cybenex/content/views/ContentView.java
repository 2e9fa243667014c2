/*
 * Renders one feed item as a card and sends its taps to a presenter. setup creates a
 * ContentItemPresenterImpl around this view and has it bind the item. The ContentActionListener
 * methods below each fill one region of the card, such as title, media, event block, comment
 * preview or like row. Type 7 content uses the recognition widgets and applaud wording, type 2
 * also gets the event block, and other types use the regular post widgets. Widgets that can be
 * tapped get a DebouncedClickListener that ends in onClick, which maps the tapped view to one
 * presenter call. Like and applause text is computed eagerly and handed on the main thread to
 * observer objects that receive this view.
 */
package com.cybenex.content.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import app.ui.DebouncedClickListener;
import app.callback.ScrollCallback;
import app.helpers.RelativeDateFormatter;
import autolink.view.AutoLinkMode;
import app.content.presenter.ContentItemPresenterImpl;
import app.feed.adapters.RecognizedUserAdapter;
import app.ui.content.ContentActionListener;
import app.dialogs.ShareDialog;
import app.content.listeners2.ContentImageTarget;
import app.content.listeners2.ContentThumbnailTarget;
import app.content.listeners2.ContentPreviewTarget;
import app.content.listeners2.ListImageTarget;
import app.content.listeners2.ContentTextObserver;
import app.content.listeners2.ContentTitleObserver;
import app.content.listeners2.ContentRichTextListener;
import survey.profile.LoadingDialog;
import app.interactions.callbacks2.ItemChangeListener;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.util.AppSettings;
import app.helpers.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.android.material.card.MaterialCardView;
import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.customview.AspectHeightImageView;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.socialfeed.view.ExpandableTextView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Card view for one feed item. A ContentItemPresenterImpl fills it through the ContentActionListener
 * callbacks. Type 7 content gets the recognition layout; every other type gets the regular post
 * layout.
 */
public class ContentView extends RelativeLayout implements ContentActionListener, ScrollCallback, View.OnClickListener, ShareDialog.ShareListener, RecognizedUserAdapter.OnUserItemClickListener {

    /**
     * Replaced by each setup call and reused by bind. onClick, updateCommentSection and the static
     * getter read it, so those paths need setup to have run first.
     */
    public ContentItemPresenterImpl presenter;
    public MaterialCardView cardView;
    public AspectHeightImageView recognitionImage, recognitionVideo;
    public RelativeLayout likeSummaryLayout, rlRecognitionMedia, recognitionLayout, postedByLayout, eventLayout, rlMedia, rlUserNameParent, videoLayout, likeLayout,
            shareLayout, commentLayout, rlUserName, userLayout, singleCommentLayout, rlRsvpSummary;
    public TextView userNameText, postedByText, postedByNameText, titleText, recognitionTitleText, captionText, dateText, likeUserSummaryText, userNameLabel,
            recognitionDateText, timeText, likeText, commentText, shareText, pointValueText, postedUserPointValueText, eventDateText, eventAddressText, attendeeText, rsvpText;
    public ImageView ivPlay, ivLike, shareIcon, commentIcon, smallImage, videoImage, userLikedIcon, calendarIcon;
    /**
     * Position of the bound item. pinContent uses it as the key into expandedStates, so the expand
     * flag is tracked per item position rather than per view.
     */
    public int position;
    /**
     * Expand flags keyed by position and passed to ExpandableTextView.setExpandState. It is
     * created once in init, so each ContentView instance keeps its own map.
     */
    public SparseBooleanArray expandedStates;
    public ExpandableTextView expandableText;
    public RichTextView commentRichText;
    public ListAspectRatioImageViewWithFixedWidth image, recognitionSingleImage;
    public LoadingDialog mediaCache;
    public ImageView smallPlayIcon;
    public UserProfileImageView userImage, postedByImage, userImageSmall, recognitionTypeImage;
    public LinearLayout llSingleComment, multipleMediaLayout;
    public View secondDivider, dividerView;
    public RecognizedUserView rvUserList;
    public TextView seeMoreCommentsText;
    public ImageView recognitionVideoPlayIcon;

    /**
     * Every constructor chains down to the four-argument form, so init runs once per instance
     * whichever constructor the inflater or caller uses.
     */
    public ContentView(Context context) {
        this(context, null);
    }

    public ContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument RelativeLayout constructor is available from API level 21. An exception
     * from init is logged and swallowed, so the view can exist with some widget fields still null
     * instead of failing to inflate.
     */
    public ContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            init(context);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Caches every child widget in a public field so later binds never search the tree again.
     * findViewById returns null for an id absent from the layout, and the listener calls at the
     * end then throw the declared NullPointerException.
     */
    public final void init(final Context context) throws NullPointerException {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this view as the root attaches the inflated layout as its children, and inflate
        // then returns the root itself. v is therefore this view, and lookups on v or on this find
        // the same widgets.
        View v = inflater.inflate(LayoutIds.layout_content, this);
        cardView = v.findViewById(ViewIds.cardview);
        calendarIcon = v.findViewById(ViewIds.ivCalender);
        eventLayout = v.findViewById(ViewIds.rlEvent);

        rlRsvpSummary = v.findViewById(ViewIds.rlRsvpSummary);
        eventDateText = v.findViewById(ViewIds.tvEventDate);
        eventAddressText = v.findViewById(ViewIds.tvEventAddress);
        attendeeText = v.findViewById(ViewIds.tvAttendee);
        rsvpText = v.findViewById(ViewIds.tvRsvp);

        postedByNameText = v.findViewById(ViewIds.tvPostedByUserName);

        postedByImage = v.findViewById(ViewIds.ivPostedByImageUser);
        rlUserName = v.findViewById(ViewIds.rlUserName);
        rlUserNameParent = v.findViewById(ViewIds.rlUserNameParent);
        singleCommentLayout = v.findViewById(ViewIds.layout_comment);
        llSingleComment = v.findViewById(ViewIds.llSingleComment);
        userLayout = v.findViewById(ViewIds.rlUser);
        likeSummaryLayout = v.findViewById(ViewIds.rlLikeSummary);
        postedByText = v.findViewById(ViewIds.tvPostedBy);
        userNameText = v.findViewById(ViewIds.tvName);
        userImage = v.findViewById(ViewIds.ivImageUser);
        userImageSmall = v.findViewById(ViewIds.ivUser);
        recognitionTypeImage = v.findViewById(ViewIds.ivRecognitionTypeImage);
        // Looked up on this view rather than v. Because v is this view, the result is the same.
        rvUserList = findViewById(ViewIds.rvUserList);
        titleText = v.findViewById(ViewIds.text_Title);
        recognitionTitleText = v.findViewById(ViewIds.tvRecognitionTitle);
        captionText = v.findViewById(ViewIds.text_Caption);
        dateText = v.findViewById(ViewIds.text_Date);
        recognitionDateText = v.findViewById(ViewIds.tvRecognitionDate);
        pointValueText = v.findViewById(ViewIds.tvPointValue);
        postedUserPointValueText = v.findViewById(ViewIds.tvPostedUserPointValue);
        likeUserSummaryText = v.findViewById(ViewIds.tvLikeUserSummary);
        userLikedIcon = v.findViewById(ViewIds.ivUserLiked);
        seeMoreCommentsText = v.findViewById(ViewIds.tvSeeMoreComments);
        userNameLabel = v.findViewById(ViewIds.tvUserName);
        commentRichText = v.findViewById(ViewIds.tvComment);
        timeText = v.findViewById(ViewIds.tvTime);
        likeText = v.findViewById(ViewIds.text_like);
        commentText = v.findViewById(ViewIds.text_comment);
        shareText = v.findViewById(ViewIds.text_share);
        likeLayout = v.findViewById(ViewIds.rlLike);
        commentLayout = v.findViewById(ViewIds.rlComment);
        shareLayout = v.findViewById(ViewIds.rlInternalShare);
        videoLayout = v.findViewById(ViewIds.rlVideo);
        recognitionLayout = v.findViewById(ViewIds.rlRecognitionView);
        postedByLayout = v.findViewById(ViewIds.rlPostedBy);
        secondDivider = v.findViewById(ViewIds.view_divider_second);
        dividerView = v.findViewById(ViewIds.view_divider);

        ivPlay = v.findViewById(ViewIds.ivPlay);
        smallPlayIcon = v.findViewById(ViewIds.ivSmallPlay);
        shareIcon = v.findViewById(ViewIds.ivShare);
        commentIcon = v.findViewById(ViewIds.ivComment);
        ivLike = v.findViewById(ViewIds.ivLike);
        smallImage = v.findViewById(ViewIds.iv_smallImage);
        videoImage = v.findViewById(ViewIds.ivVideo);
        rlMedia = v.findViewById(ViewIds.rlMedia);
        rlRecognitionMedia = v.findViewById(ViewIds.rlRecognitionMedia);
        expandableText = v.findViewById(ViewIds.expand_text_view);
        image = v.findViewById(ViewIds.ivImage);
        recognitionSingleImage = v.findViewById(ViewIds.ivRecognitionSingleImage);
        recognitionVideoPlayIcon = v.findViewById(ViewIds.ivRecognitionVideoPlay);
        recognitionImage = v.findViewById(ViewIds.ivRecognitionImage);
        recognitionVideo = v.findViewById(ViewIds.ivRecognitionVideo);
        multipleMediaLayout = v.findViewById(ViewIds.llMultipleMedia);


        // A fresh map per instance. It is keyed later by position in pinContent and reset under
        // key 0 in clearContent.
        expandedStates = new SparseBooleanArray();
        // One LoadingDialog per card, created from this view's context during construction.
        mediaCache = LoadingDialog.create(getContext());
        // All five auto-link modes are enabled, and the five calls below give them the same color
        // resource. Hashtags, mentions, URLs, emails and phone numbers in the inline comment
        // therefore look alike.
        commentRichText.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_PHONE);
        commentRichText.setHashtagModeColor(ContextCompat.getColor(getContext(), ColorResources.contentCommentUsernameColor));
        commentRichText.setMentionModeColor(ContextCompat.getColor(getContext(), ColorResources.contentCommentUsernameColor));
        commentRichText.setUrlModeColor(ContextCompat.getColor(getContext(), ColorResources.contentCommentUsernameColor));
        commentRichText.setEmailModeColor(ContextCompat.getColor(getContext(), ColorResources.contentCommentUsernameColor));
        commentRichText.setPhoneModeColor(ContextCompat.getColor(getContext(), ColorResources.contentCommentUsernameColor));

        // These eight widgets are wired once here. Others, such as the title, media and posted-by
        // row, get their listener during binding and only when their content is shown. Every
        // listener ends in onClick.
        likeSummaryLayout.setOnClickListener(new DebouncedClickListener(this));
        commentLayout.setOnClickListener(new DebouncedClickListener(this));
        userLayout.setOnClickListener(new DebouncedClickListener(this));
        seeMoreCommentsText.setOnClickListener(new DebouncedClickListener(this));
        recognitionLayout.setOnClickListener(new DebouncedClickListener(this));
        rlUserName.setOnClickListener(new DebouncedClickListener(this));
        likeLayout.setOnClickListener(new DebouncedClickListener(this));
        calendarIcon.setOnClickListener(new DebouncedClickListener(this));
    }

    /**
     * Stores the position first, then builds a new presenter for this view and has it bind every
     * region. If the presenter constructor throws, the previous presenter stays in place. If
     * bindViews throws, the new presenter is kept partly bound. Both cases are only logged.
     */
    public void setup(ItemChangeListener feedInterface, Content newContent, int position) {
        try {
            this.position = position;
            presenter = new ContentItemPresenterImpl(feedInterface, this, newContent,position);
            presenter.bindViews();
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    /**
     * A lighter rebind that reuses the existing presenter. It swaps in the new content and redraws
     * the like row here. Type 7 uses the applaud pair, deleteContent and playContent. Other types
     * use the like pair, flagContent and pauseContent. Without a prior setup the presenter is
     * null, and the resulting exception is logged after position has already been updated.
     */
    public void bind(Content newContent, int position) {
        try {
            this.position = position;
            presenter.setContent(newContent);
            if (newContent.getType() == 7) {
                deleteContent(newContent);
                playContent(newContent);
            } else {
                flagContent(newContent);
                pauseContent(newContent);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();


    }

    /**
     * Resets the card for reuse. Glide.clear cancels pending requests for the large image and the
     * author avatar, so a late result cannot appear on the next item. The drawables are then
     * dropped and the large image gets the divider color as a blank background. Nothing happens if
     * image was never found in init.
     */
    public void clearContent() {
        try {
            if (image != null) {
                Glide.with(image.getContext()).clear(image);
                Glide.with(userImage.getContext()).clear(userImage);
                image.setImageDrawable(null);
                image.setImageBitmap(null);
                image.setBackgroundColor(image.getContext().getResources().getColor(ColorResources.view_divider_color));
                userImage.setImageDrawable(null);
                userImage.setImageBitmap(null);
                userImageSmall.setImageDrawable(null);
                userImageSmall.setImageBitmap(null);
                // Empties the description and stores its state under key 0 of expandedStates, not
                // under the current position.
                expandableText.setExpandState("", expandedStates, 0);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * The title goes into the recognition title for type 7 and into the regular title otherwise.
     * Only the chosen view is touched. A tap on either title reaches dispatchAction0 through
     * onClick.
     */
    @Override
    public void reportContent(Content content) {
        if (content.getType() == 7) {
            recognitionTitleText.setVisibility(content.getTitleVisibility());
            recognitionTitleText.setText(content.getTitle());
            recognitionTitleText.setOnClickListener(new DebouncedClickListener(this));
        } else {
            titleText.setVisibility(content.getTitleVisibility());
            titleText.setText(content.getTitle());
            titleText.setOnClickListener(new DebouncedClickListener(this));
        }
    }

    /**
     * Visibility and text come directly from the content, and the same caption view serves every
     * type.
     */
    @Override
    public void publishContent(Content content) {
        captionText.setVisibility(content.getCaptionVisibility());
        captionText.setText(content.getCaption());
    }

    /**
     * Like the title, the date goes to the recognition date for type 7 and to the regular date
     * otherwise. editContent can later hide the regular date for events.
     */
    @Override
    public void restoreContent(Content content) {
        if (content.getType() == 7) {
            recognitionDateText.setVisibility(content.getDateVisibility());
            recognitionDateText.setText(content.getFormattedDate());
        } else {
            dateText.setVisibility(content.getDateVisibility());
            dateText.setText(content.getFormattedDate());

        }
    }

    /**
     * The posted-by row shows only for content other than type 7 that has a creator and was not
     * submitted by an admin. Every other case hides it.
     */
    @Override
    public void downloadContent(Content content) throws Exception {
        if (content.getType() != 7) {
            if (content.getCreatedBy() != null && !content.isAdminSubmitted()) {
                postedByLayout.setVisibility(VISIBLE);
                postedByNameText.setText(Utilities.getUserName(content.getCreatedBy().getFirstName(), content.getCreatedBy().getLastName()));
                postedByImage.setAvatar(Utilities.getName(content.getCreatedBy().getFirstName(), content.getCreatedBy().getLastName()), content.getCreatedBy().getDisplayImageUrl());
                // The points plural takes the value both as the quantity and as the format
                // argument. For example, 1 selects the one form and 5 the other form, each filled
                // with the number. A value of 0 hides the badge instead of showing zero.
                if (content.getPointValue() != 0) {
                    String pointValueText = getContext().getResources().getQuantityString(PluralsResources.plurals_points, content.getPointValue(), content.getPointValue());
                    postedUserPointValueText.setVisibility(VISIBLE);
                    postedUserPointValueText.setText(pointValueText);
                } else {
                    postedUserPointValueText.setVisibility(GONE);
                }
                // The listener is attached only when the row is shown. A tap reaches
                // dispatchAction16ForContent through onClick.
                postedByLayout.setOnClickListener(new DebouncedClickListener(this));
            } else {
                postedByLayout.setVisibility(GONE);
            }
        } else {
            postedByLayout.setVisibility(GONE);
        }
    }

    /**
     * The type 7 counterpart of downloadContent. The point badge and the recognized-by author row
     * sit in the recognition header, and their plural handling is the same as there. For other
     * types every piece is hidden, and the listeners on rlUserName and userImage are removed.
     */
    @Override
    public void renameContent(Content content) throws Exception {
        if (content.getType() == 7) {
            if (content.getPointValue() != 0) {
                String pointValuetext = getContext().getResources().getQuantityString(PluralsResources.plurals_points, content.getPointValue(), content.getPointValue());
                pointValueText.setVisibility(VISIBLE);
                pointValueText.setText(pointValuetext);
            } else {
                pointValueText.setVisibility(GONE);
            }
            if (content.getCreatedBy() != null && !content.isAdminSubmitted()) {
                userImage.setVisibility(VISIBLE);
                rlUserNameParent.setVisibility(VISIBLE);
                // getCurrentContext returns getContext, so this lookup uses the same resources as
                // the plural above.
                postedByText.setText(getCurrentContext().getResources().getString(StringResources.recognized_by));
                userNameText.setText(Utilities.getUserName(content.getCreatedBy().getFirstName(), content.getCreatedBy().getLastName()));
                userImage.setAvatar(Utilities.getName(content.getCreatedBy().getFirstName(), content.getCreatedBy().getLastName()), content.getCreatedBy().getDisplayImageUrl());
                // Taps on the image or the name reach dispatchAction16ForContent, the same action
                // as the posted-by row.
                userImage.setOnClickListener(new DebouncedClickListener(this));
                userNameText.setOnClickListener(new DebouncedClickListener(this));
            } else {
                // The author image and name row are hidden, and the image listener is removed.
                userImage.setVisibility(GONE);
                userImage.setOnClickListener(null);
                rlUserNameParent.setVisibility(GONE);

            }
        } else {
            pointValueText.setVisibility(GONE);
            userImage.setVisibility(GONE);
            rlUserNameParent.setVisibility(GONE);
            rlUserName.setOnClickListener(null);
            userImage.setOnClickListener(null);

        }
    }

    /**
     * Runs for any type. The badge appears only when a recognition type exists and its image URL
     * is non-empty. The image is loaded through the shared ImageLoader, and a tap reaches
     * dispatchAction0.
     */
    @Override
    public void shareContent(Content content) throws Exception {
        if (content.getRecognitionType() != null && !TextUtils.isEmpty(content.getRecognitionType().getImageUrl())) {
            recognitionTypeImage.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadInto(getContext(), content.getRecognitionType().getImageUrl(), recognitionTypeImage);
            recognitionTypeImage.setOnClickListener(new DebouncedClickListener(this));
        } else {
            recognitionTypeImage.setVisibility(GONE);
        }
    }

    /**
     * Applaud styling for the action row: the label, the summary icon, and the filled or outline
     * applaud icon chosen by isLiked. Row visibility follows getRecognizedUsersVisibility.
     * playContent also calls this with a temporary Content that carries only the liked flag, the
     * count and the recognized users, so any new field read here must be copied there as well.
     */
    @Override
    public void deleteContent(Content content) throws Exception {
        likeLayout.setVisibility(content.getRecognizedUsersVisibility());
        likeText.setText(getContext().getResources().getString(StringResources.applaud));
        userLikedIcon.setImageResource(DrawableIds.ic_applause_count);
        if (content.isLiked()) {
            ivLike.setImageResource(DrawableIds.ic_applaud_fill);
        } else {
            ivLike.setImageResource(DrawableIds.ic_applaud_icon);
        }
    }

    /**
     * Event block, type 2 only. The year check picks the format. When either year is empty or both
     * years match, the day-and-time format is used and a same-day end is shortened. When the years
     * differ, both ends are printed in full. Without an end date endYear stays null, which sends
     * control down the first branch.
     */
    @Override
    public void editContent(Content content) throws Exception {
        if (content.getType() == 2) {
            eventLayout.setVisibility(VISIBLE);
            dateText.setVisibility(GONE);
            String startYear = RelativeDateFormatter.getYear(content.getStartedOn());
            String endYear = null;
            if (!TextUtils.isEmpty(content.getEndedOn()))
                endYear = RelativeDateFormatter.getYear(content.getEndedOn());

            if (TextUtils.isEmpty(startYear) || TextUtils.isEmpty(endYear) || startYear.equalsIgnoreCase(endYear)) {
                String eventDate = RelativeDateFormatter.formatWithDayAndTime(content.getStartedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                // With this pattern, splitting on commas gives the time at index 0, the weekday at
                // index 1, day and month at index 2 and the year at index 3, each after index 0
                // with a leading space. date holds the weekday piece.
                String[] eventDateArray = eventDate.split(",");
                String date = eventDateArray[1];
                if (!TextUtils.isEmpty(content.getEndedOn())) {
                    String endDate = RelativeDateFormatter.formatWithDayAndTime(content.getEndedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                    String[] endDateArray = endDate.split(",");
                    // When the end falls on the same day as the start, only the start time is
                    // kept before the dash. For example, "10:00 am - 12:00 pm, Mon, 3 Jun, 2024".
                    if (date.equalsIgnoreCase(endDateArray[1]) && eventDate.substring(eventDate.indexOf(',')).equalsIgnoreCase(endDate.substring(endDate.indexOf(',')))) {
                        // Comparing everything from the first comma on checks weekday, day, month
                        // and year at once. The times may differ, but the calendar day must match.
                        eventDateText.setText(eventDateArray[0] + " - " + endDate);
                    } else {
                        // Different days within one year print both full strings joined by " - ",
                        // each with its own time, weekday, day, month and year.
                        eventDateText.setText(eventDate + " - " + endDate);
                    }

                } else {
                    // With no end date, only the formatted start is shown.
                    eventDateText.setText(eventDate);
                }
                // RSVP and address are updated on this same-year path and on the cross-year path
                // below.
                updateRsvp(content);
                eventAddressText.setText(content.getWhere());
            } else {
                // Years differ, so the formatWithPattern helper is used for both ends and no
                // shortening is tried.
                String startDate = RelativeDateFormatter.formatWithPattern(content.getStartedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                String endDate = RelativeDateFormatter.formatWithPattern(content.getEndedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                eventDateText.setText(startDate + " - " + endDate);
                updateRsvp(content);
                eventAddressText.setText(content.getWhere());
            }
        } else {
            eventLayout.setVisibility(GONE);
        }
    }

    /**
     * The RSVP summary shows only when the content allows RSVP. The attendee count and the RSVP
     * link appear only when RSVPs are to be shown and the count is non-zero. For example, 3
     * selects the rsvp_count plural filled with 3. A tap on the link reaches dispatchAction0.
     */
    public final void updateRsvp(Content content) throws Exception {
        if (content.isCanRsvp()) {
            rlRsvpSummary.setVisibility(VISIBLE);
            if (content.isShowRsvp() && content.getRsvpCount() != 0) {
                attendeeText.setVisibility(VISIBLE);
                rsvpText.setVisibility(View.VISIBLE);
                rsvpText.setOnClickListener(new DebouncedClickListener(this));
                String attendeeTextMessage = getCurrentContext().getResources().getQuantityString(PluralsResources.rsvp_count, content.getRsvpCount(), content.getRsvpCount());
                attendeeText.setText(attendeeTextMessage);
            } else {
                attendeeText.setVisibility(GONE);
            }
        } else {
            rlRsvpSummary.setVisibility(GONE);
        }
    }


    /**
     * Builds the applause summary for recognition content. Normally the text comes from the
     * content unchanged. While isLoading() is true, it comes from a temporary Content whose liked
     * flag is the opposite of the content's. That copy has the count moved by one and the current
     * user taken out of or put in front of the liked users, and the applaud icons are redrawn from
     * it.
     */
    @Override
    public void playContent(Content content) throws Exception {
        try {
            // Observable.just receives an already computed string, so getApplauseMessage runs on
            // the calling thread. The io scheduler later only moves the emission.
            Observable<String> likesTextObservable = Observable.just(HubAppHelper.getApplauseMessage(content));
            if (content.isLoading()) {
                if (content.isLiked()) {
                    // Example: a liked item with 5 applauses while loading gives an unliked copy
                    // with 4, and deleteContent then draws the outline applaud icon.
                    Content innerContent = new Content(); // Copy reflecting the pending like state
                    innerContent.setLiked(false);
                    innerContent.setLikeCount(content.getLikeCount() - 1);
                    innerContent.setRecognizedUsers(content.getRecognizedUsers());
                    deleteContent(innerContent);
                    // When the copy has no liked-user list, the content's users are copied into a
                    // fresh ArrayList. The removals below then edit that copy and not the
                    // content's own list.
                    if (innerContent.getLikedUsers() == null) {
                        innerContent.setLikedUsers(new ArrayList<>());
                        innerContent.getLikedUsers().addAll(content.getLikedUsers());
                    }
                    // Only lists of one or two users are searched for the current user, who is
                    // matched by comparing intValue with AppSettings.getUserId. With three or more
                    // users, or when the user is not found, the list stays as copied and only the
                    // count changes.
                    if (!innerContent.getLikedUsers().isEmpty()) {
                        if (innerContent.getLikedUsers().size() == 1 && innerContent.getLikedUsers().get(0).getId().intValue() == AppSettings.getUserId()) {
                            innerContent.getLikedUsers().remove(0);
                        } else if (innerContent.getLikedUsers().size() == 2) {
                            if (innerContent.getLikedUsers().get(0).getId().intValue() == AppSettings.getUserId()) {
                                innerContent.getLikedUsers().remove(0);
                            } else if (innerContent.getLikedUsers().get(1).getId().intValue() == AppSettings.getUserId()) {
                                innerContent.getLikedUsers().remove(1);
                            }
                        }
                    }
                    likesTextObservable = Observable.just(HubAppHelper.getApplauseMessage(innerContent));
                } else {
                    Content innerContent = new Content(); // Copy reflecting the pending like state
                    innerContent.setLiked(true);
                    innerContent.setLikeCount(content.getLikeCount() + 1);
                    if (innerContent.getLikedUsers() == null) {
                        innerContent.setLikedUsers(new ArrayList<>());
                        innerContent.getLikedUsers().addAll(content.getLikedUsers());
                    }
                    innerContent.setRecognizedUsers(content.getRecognizedUsers());
                    deleteContent(innerContent);
                    // The current user is inserted at index 0 after deleteContent has drawn the
                    // filled icon. For example, 2 applauses not liked become 3 liked, with this
                    // user listed first.
                    innerContent.getLikedUsers().add(0, AppSettings.loadUserData(this.getContext()));
                    likesTextObservable = Observable.just(HubAppHelper.getApplauseMessage(innerContent));
                }
            }
            // The observer receives the original content, not the temporary copy. Only the text is
            // derived from the copy. Delivery happens on the main thread because of observeOn.
            likesTextObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContentTextObserver(this, content));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Recognized-user strip for type 7. When the list is non-empty it is filled through
     * setUsersLimited with the show-more color, the full list, getCount() and this view as the
     * item-click listener. A null or empty list hides both the strip and its container. Other
     * types hide only the container.
     */
    @Override
    public void sendContent(Content content) {
        if (content.getType() == 7) {
            if (content.getRecognizedUsers() != null && !content.getRecognizedUsers().isEmpty()) {
                recognitionLayout.setVisibility(VISIBLE);
                rvUserList.setVisibility(VISIBLE);
                rvUserList.setUsersLimited(getContext().getResources().getColor(ColorResources.show_more_recognition), RecognizedUserView.DisplayType.RECOGNITION, this, content.getRecognizedUsers(), content.getCount());
            } else {
                rvUserList.setVisibility(GONE);
                recognitionLayout.setVisibility(GONE);
            }
        } else {
            recognitionLayout.setVisibility(GONE);
        }
    }

    /**
     * Main media for content other than type 7. Old drawables and backgrounds are dropped first,
     * so a reused card does not keep the previous picture while the new one loads. The video
     * layout, video image, small image and small play icon are hidden on every call.
     */
    @Override
    public void likeContent(Content content) {
        if (content.getType() != 7) {
            try {
                image.setImageDrawable(null);
                image.setImageBitmap(null);
                videoImage.setImageDrawable(null);
                videoImage.setImageBitmap(null);
                videoImage.setBackground(null);
                smallImage.setImageDrawable(null);
                smallImage.setImageBitmap(null);
                smallImage.setBackground(null);
            } catch (Exception e) {
                Utilities.Log(e);
            }
            // rlMedia and the image take their visibility from the content before a source is
            // chosen.
            rlMedia.setVisibility(content.getImageVisibility());
            image.setVisibility(content.getImageOverlayVisibility());
            videoLayout.setVisibility(View.GONE);
            videoImage.setVisibility(View.GONE);
            smallPlayIcon.setVisibility(View.GONE);
            smallImage.setVisibility(View.GONE);
            // Sources are tried in order. First, a video overlay shows the play icon and prefers
            // the image URL over the video thumbnail. Second, a plain video shows its thumbnail
            // with the play icon. Last, an image URL alone shows the image without the play icon.
            if (content.getVideoOverlayVisibility() == VISIBLE) {
                ivPlay.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(content.getImageUrl())) {
                    // The aspect ratio is set from the same object whose URL is loaded next,
                    // either the image or the video.
                    image.setAspectRatio(content.getImage().getAspectRatio());
                    loadImage(content.getImage().getImageUrl(), image);
                } else if (ivPlay.getVisibility() == VISIBLE && content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())) {
                    image.setAspectRatio(content.getVideo().getAspectRatio());
                    loadImage(content.getVideo().getThumbnailUrl(), image);
                }
            } else if (content.getVideoVisibility() == VISIBLE) {
                ivPlay.setVisibility(View.VISIBLE);
                if (ivPlay.getVisibility() == VISIBLE && content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())) {
                    image.setAspectRatio(content.getVideo().getAspectRatio());
                    loadImage(content.getVideo().getThumbnailUrl(), image);
                }
            } else if (!TextUtils.isEmpty(content.getImageUrl())) {
                ivPlay.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content.getImageUrl())) {
                    image.setAspectRatio(content.getImage().getAspectRatio());
                    loadImage(content.getImage().getImageUrl(), image);
                }
            }
            // A tap reaches onClick, which plays the video when one exists and otherwise calls
            // dispatchAction0.
            rlMedia.setOnClickListener(new DebouncedClickListener(this));
        }
    }

    /**
     * Description with expand and collapse. The state is looked up by position in expandedStates,
     * and the view-more callback goes to onClick, which calls dispatchAction0. An empty plain
     * description skips the text update, and visibility alone decides what shows.
     */
    @Override
    public void pinContent(Content content) {
        expandableText.setVisibility(content.getDescriptionVisibility());
        if (!TextUtils.isEmpty(content.getPlainDescription())) {
            expandableText.setExpandState(content.getPlainDescription(), expandedStates, position);
            expandableText.setViewMoreClickListener(this);
        }
    }

    /**
     * The regular-content twin of playContent. It uses getLikesText for the wording, flagContent
     * for the icons and ContentTitleObserver for delivery, and adjusts the count by the same
     * one-step rule.
     */
    @Override
    public void pauseContent(Content content) {
        try {
            Observable<String> likesTextObservable = Observable.just(HubAppHelper.getLikesText(getCurrentContext(), content));
            if (content.isLoading()) {
                if (content.isLiked()) {
                    Content innerContent = new Content(); // Copy reflecting the pending like state
                    innerContent.setLiked(false);
                    innerContent.setLikeCount(content.getLikeCount() - 1);
                    flagContent(innerContent);
                    if (innerContent.getLikedUsers() == null) {
                        innerContent.setLikedUsers(new ArrayList<>());
                        innerContent.getLikedUsers().addAll(content.getLikedUsers());
                    }
                    if (!innerContent.getLikedUsers().isEmpty()) {
                        // Here the current user is matched by comparing ids from the stored user
                        // data with Objects.equals, which also treats two null ids as equal.
                        if (innerContent.getLikedUsers().size() == 1 && Objects.equals(innerContent.getLikedUsers().get(0).getId(), AppSettings.loadUserData(getContext()).getId())) {
                            innerContent.getLikedUsers().remove(0);
                        } else if (innerContent.getLikedUsers().size() == 2) {
                            if (Objects.equals(innerContent.getLikedUsers().get(0).getId(), AppSettings.loadUserData(getContext()).getId())) {
                                innerContent.getLikedUsers().remove(0);
                            } else if (Objects.equals(innerContent.getLikedUsers().get(1).getId(), AppSettings.loadUserData(getContext()).getId())) {
                                innerContent.getLikedUsers().remove(1);
                            }
                        }
                    }
                    likesTextObservable = Observable.just(HubAppHelper.getLikesText(getCurrentContext(), innerContent));
                } else {
                    Content innerContent = new Content(); // Copy reflecting the pending like state
                    innerContent.setLiked(true);
                    innerContent.setLikeCount(content.getLikeCount() + 1);
                    if (innerContent.getLikedUsers() == null) {
                        innerContent.setLikedUsers(new ArrayList<>());
                        innerContent.getLikedUsers().addAll(content.getLikedUsers());
                    }
                    flagContent(innerContent);
                    // The current user goes first in the copied list after flagContent has already
                    // drawn the filled like icon.
                    innerContent.getLikedUsers().add(0, AppSettings.loadUserData(this.getContext()));
                    likesTextObservable = Observable.just(HubAppHelper.getLikesText(getCurrentContext(), innerContent));
                }
            }
            likesTextObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContentTitleObserver(this, content));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Returns the context as an Activity only when it is one of the two known host activity types.
     * Any other context gives null, and that includes a wrapper around one of those activities,
     * since instanceof checks the wrapper itself.
     */
    @Override
    public Activity getCurrentActivity() {
        if (getContext() instanceof AppContentActivity) {
            return (Activity) getContext();
        } else if (getContext() instanceof DashboardActivity) {
            return (Activity) getContext();
        } else {
            return null;
        }
    }

    /**
     * Satisfies ContentActionListener by returning this view's own context.
     */
    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    /**
     * Inline comment preview, showing only the first comment with its author name, avatar,
     * relative time and rich text. Read-more taps go to ContentRichTextListener. With no comments
     * the preview is hidden, but the divider still follows getCommentsVisibility.
     */
    @Override
    public void unpinContent(Content content) throws Exception {
        if (content.getComments() == null || content.getComments().isEmpty()) {
            singleCommentLayout.setVisibility(View.GONE);
            secondDivider.setVisibility(content.getCommentsVisibility());
        } else {
            secondDivider.setVisibility(content.getCommentsVisibility());
            singleCommentLayout.setVisibility(content.getCommentsVisibility());
            UserData userData = content.getComments().get(0).getUser();
            userNameLabel.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
            commentRichText.setComment(content.getComments().get(0), true);
            commentRichText.setOnCommentReadMoreClickListener(new ContentRichTextListener(this));
            timeText.setText(RelativeDateFormatter.getTimeAgo(getContext(), content.getComments().get(0).getCreatedAt()));
            userImageSmall.setAvatar(Utilities.getName(userData.getFirstName(), userData.getLastName()), userData.getDisplayImageUrl());
            // In onClick the name and avatar reach dispatchAction16ForComment, and the comment
            // text reaches openCommentsForComment.
            userNameLabel.setOnClickListener(new DebouncedClickListener(this));
            singleCommentLayout.setOnClickListener(new DebouncedClickListener(this));
            llSingleComment.setOnClickListener(new DebouncedClickListener(this));
            userImageSmall.setOnClickListener(new DebouncedClickListener(this));
            commentRichText.setOnClickListener(new DebouncedClickListener(this));
        }
    }

    /**
     * The first comment already shows inline, so the link counts the others: commentCount minus
     * one. For example, 4 comments give 3 in the plural string, while 1 or 0 comments give 0 or
     * less, which hides the link. The comment button and the link share getAttachmentVisibility.
     */
    @Override
    public void archiveContent(Content content) {
        commentLayout.setVisibility(content.getAttachmentVisibility());
        int seemorecomments = (content.getCommentCount() - 1);
        if (seemorecomments > 0) {
            String attachmentString = getCurrentContext().getResources().getQuantityString(PluralsResources.plurals_comments_count, seemorecomments, seemorecomments);
            seeMoreCommentsText.setVisibility(content.getAttachmentVisibility());
            seeMoreCommentsText.setText(attachmentString);
        } else {
            seeMoreCommentsText.setVisibility(GONE);
        }
    }

    /**
     * Recognition media for type 7. All three image views are blanked first, and the container is
     * made visible in every type 7 case, including when no media exists. Bitmaps arrive
     * asynchronously in target objects that receive this view and the placeholder color. Other
     * types hide the container.
     */
    @Override
    public void hideContent(Content content) throws Exception {
        if (content.getType() == 7) {
            try {
                recognitionSingleImage.setImageDrawable(null);
                recognitionSingleImage.setImageBitmap(null);
                recognitionSingleImage.setBackground(null);
                recognitionImage.setImageDrawable(null);
                recognitionImage.setImageBitmap(null);
                recognitionImage.setBackground(null);
                recognitionVideo.setImageDrawable(null);
                recognitionVideo.setImageBitmap(null);
                recognitionVideo.setBackground(null);
                rlRecognitionMedia.setVisibility(VISIBLE);
                int placeHolderColor = ContextCompat.getColor(getContext(), ColorResources.placeholder_bg);
                ContentImageTarget imageTarget = new ContentImageTarget(this,placeHolderColor);
                ContentThumbnailTarget thumbnailTarget = new ContentThumbnailTarget(this,placeHolderColor);
                ContentPreviewTarget previewTarget = new ContentPreviewTarget(this,placeHolderColor);
                // The case is picked in order. An image URL plus a video thumbnail fill the
                // two-item layout, with the image going to the thumbnail target and the video
                // thumbnail to the preview target. An image alone fills the single view. A
                // thumbnail alone fills the single view with a play icon. With neither, all media
                // views are hidden.
                if (!TextUtils.isEmpty(content.getImageUrl()) && content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())) {
                    recognitionVideoPlayIcon.setVisibility(GONE);
                    recognitionSingleImage.setVisibility(GONE);
                    multipleMediaLayout.setVisibility(VISIBLE);
                    ImageLoader.getInstance().loadAsBitmap(getContext(), content.getImage().getImageUrl(), thumbnailTarget);
                    ImageLoader.getInstance().loadAsBitmap(getContext(), content.getVideo().getThumbnailUrl(), previewTarget);
                } else if (!TextUtils.isEmpty(content.getImageUrl())) {
                    recognitionVideoPlayIcon.setVisibility(GONE);
                    multipleMediaLayout.setVisibility(GONE);
                    recognitionSingleImage.setVisibility(VISIBLE);
                    recognitionSingleImage.setAspectRatio(content.getImage().getAspectRatio());
                    ImageLoader.getInstance().loadAsBitmap(getContext(), content.getImage().getImageUrl(), imageTarget);
                } else if (content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())) {
                    multipleMediaLayout.setVisibility(GONE);
                    recognitionSingleImage.setVisibility(VISIBLE);
                    recognitionVideoPlayIcon.setVisibility(VISIBLE);
                    recognitionSingleImage.setAspectRatio(content.getVideo().getAspectRatio());
                    ImageLoader.getInstance().loadAsBitmap(getContext(), content.getVideo().getThumbnailUrl(), imageTarget);
                } else {
                    multipleMediaLayout.setVisibility(GONE);
                    recognitionVideoPlayIcon.setVisibility(GONE);
                    recognitionSingleImage.setVisibility(GONE);
                }
                // All three media views get listeners whichever case ran. onClick sends a video to
                // playVideo and an image to openMediaViewer.
                recognitionSingleImage.setOnClickListener(new DebouncedClickListener(this));
                recognitionImage.setOnClickListener(new DebouncedClickListener(this));
                recognitionVideo.setOnClickListener(new DebouncedClickListener(this));
            } catch (Exception e) {
                Utilities.Log(e);
            }
        } else {
            rlRecognitionMedia.setVisibility(GONE);
        }
    }

    // Adjusts dividers and the comment bubble for recognition and regular content
    public void updateCommentSection() {
        // Reads the presenter's content, so setup must have run first. For type 7 the first
        // divider mirrors the like summary, showing only under a visible summary, and the second
        // divider is hidden. Otherwise the first divider always shows, and the second follows the
        // comments visibility or hides when there is no content. The comment bubble drawable
        // switches between the recognition and regular variants.
        if (presenter.getContent() != null && presenter.getContent().getType() == 7) {
            if (likeSummaryLayout.getVisibility() == VISIBLE) {
                dividerView.setVisibility(VISIBLE);
            } else {
                dividerView.setVisibility(GONE);
            }
            userLayout.setBackground(ContextCompat.getDrawable(getCurrentContext(), DrawableIds.left_bubble_comment_recognition));
            secondDivider.setVisibility(GONE);
        } else {
            if (presenter.getContent() != null) {
                secondDivider.setVisibility(presenter.getContent().getCommentsVisibility());
            } else {
                secondDivider.setVisibility(GONE);
            }
            dividerView.setVisibility(VISIBLE);
            userLayout.setBackground(ContextCompat.getDrawable(getCurrentContext(), DrawableIds.left_bubble_comment));
        }
    }

    /**
     * Like styling, the regular twin of deleteContent. pauseContent calls it with a temporary
     * copy, so row visibility is read from whatever that copy carries.
     */
    @Override
    public void flagContent(Content content) {
        likeLayout.setVisibility(content.getRecognizedUsersVisibility());
        likeText.setText(getContext().getResources().getString(StringResources.like));
        userLikedIcon.setImageResource(DrawableIds.ic_user_liked);
        if (content.isLiked()) {
            ivLike.setImageResource(DrawableIds.ic_liked);
        } else {
            ivLike.setImageResource(DrawableIds.ic_like);
        }
    }

    /**
     * The share button shows when external sharing or chat is enabled. onClick then chooses
     * between the dialog and a direct share. The listener is attached even when the button stays
     * hidden.
     */
    @Override
    public void openContent(Content content) {
        shareLayout.setOnClickListener(new DebouncedClickListener(this));
        if (content.isCanShareExternally() || HubAppHelper.isChatEnabled(getContext())) {
            shareLayout.setVisibility(VISIBLE);
            shareIcon.setImageDrawable(getResources().getDrawable(DrawableIds.ic_share));
        } else {
            shareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by ShareDialog and by onClick when only chat is enabled. The presenter performs the
     * share, and failures are logged.
     */
    @Override
    public void onInternalShare() {
        try {
            presenter.dispatchAction23();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Called by ShareDialog and by onClick when only external sharing is allowed. The presenter
     * performs the share, and failures are logged.
     */
    @Override
    public void onExternalShare() {
        try {
            presenter.dispatchAction17();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }


    /**
     * Identity comparisons map each tapped widget to one presenter call, and the first matching
     * branch wins. The whole chain runs inside a try, so a failure such as a null presenter is
     * logged and the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == commentLayout || v == userLayout || v == seeMoreCommentsText || v == commentRichText) {
                presenter.openCommentsForComment();
            } else if (v == likeSummaryLayout) {
                presenter.openCommentsAndLikes();
            } else if (v == shareLayout) {
                // With both routes enabled, the dialog asks which one to use and calls back
                // onInternalShare or onExternalShare. The cast needs the context to be a
                // FragmentActivity; any other context makes it throw, and that is logged.
                if (presenter.getContent().isCanShareExternally() && HubAppHelper.isChatEnabled(getContext())) {
                    ShareDialog dialog = ShareDialog.getInstance();
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), ShareDialog.class.getName());
                    dialog.setListener(this);
                } else if (presenter.getContent().isCanShareExternally()) {
                    onExternalShare();
                } else if (HubAppHelper.isChatEnabled(getContext())) {
                    onInternalShare();
                }
            } else if (v == likeLayout) {
                presenter.toggleLike();
            } else if (v == userNameText || v == userImage || v == postedByLayout) {
                presenter.dispatchAction16ForContent();
            } else if (v == userNameLabel || v == userImageSmall) {
                presenter.dispatchAction16ForComment();
            } else if (v == titleText || v == expandableText || v == recognitionLayout || v == recognitionTitleText || v == recognitionTypeImage || v == rsvpText) {
                presenter.dispatchAction0();
            } else if (v == calendarIcon) {
                presenter.dispatchAction3();
            } else if (v == rlMedia) {
                // For regular media, a video opens the player and anything else falls back to
                // dispatchAction0.
                if (presenter.getContent().getVideo() != null) {
                    presenter.playVideo();
                } else {
                    presenter.dispatchAction0();
                }
            } else if (v == rlRecognitionMedia) {
                presenter.dispatchAction0();
            } else if (v == recognitionImage) {
                presenter.openMediaViewer(recognitionImage, presenter.getContent().getImageUrl());
            } else if (v == recognitionVideo) {
                presenter.playVideo();
            } else if (v == recognitionSingleImage) {
                // The single recognition view plays a video when the content has one and otherwise
                // opens the image URL in the media viewer.
                if (presenter.getContent().getVideo() != null) {
                    presenter.playVideo();
                } else {
                    presenter.openMediaViewer(recognitionImage, presenter.getContent().getImageUrl());
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }


    }

    @Override
    public void setBackground(Drawable drawable) {
        // A background set on this view is applied to cardView instead, so the outer
        // RelativeLayout keeps none.
        cardView.setBackground(drawable);
    }

    /**
     * ScrollCallback hook that triggers the same presenter action as a title tap.
     */
    @Override
    public void onScrollEnd() {
        presenter.dispatchAction0();
    }

    /**
     * Uses this view's context for the load.
     */
    public final void loadImage(String sourceUrl, final ListAspectRatioImageViewWithFixedWidth imageView) {
        loadImageInto(getCurrentContext(), sourceUrl, imageView);
    }

    /**
     * The static ImageLoader.loadListImage performs the load into the given view. Any exception is
     * logged and leaves the view as it was.
     */
    public void loadImageInto(Context context, String sourceUrl, final ListAspectRatioImageViewWithFixedWidth imageView) {
        try {
            new ListImageTarget(this,imageView);
            ImageLoader.loadListImage(context, sourceUrl, imageView);
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }


    /**
     * Callback from the recognized-user strip wired in sendContent. The tapped position and user
     * are not used, and every tap reaches dispatchAction0.
     */
    @Override
    public void onItemClick(int position, UserData userData) {
        try {
            presenter.dispatchAction0();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Static accessors that return one field of the given view as it stands. The result is null
     * when init or setup never assigned that field.
     */
    public static ListAspectRatioImageViewWithFixedWidth getRecognitionSingleImage(ContentView contentView)
    {
        return contentView.recognitionSingleImage;
    }
    public static AspectHeightImageView getRecognitionImage(ContentView contentView) {
        return contentView.recognitionImage;
    }

    public static AspectHeightImageView getRecognitionVideo(ContentView contentView) {
        return contentView.recognitionVideo;
    }

    public static TextView getLikeUserSummaryText(ContentView contentView) {
        return contentView.likeUserSummaryText;
    }

    public static RelativeLayout getLikeSummaryLayout(ContentView contentView) {
        return contentView.likeSummaryLayout;
    }
    public static ContentItemPresenterImpl getPresenter(ContentView contentView)
    {
        return contentView.presenter;
    }
}
