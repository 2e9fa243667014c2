/*
 * A feed card view that inflates its layout once, looks up its child views, and routes every tap
 * through onClick to a per-item FeedItemPresenter. setFeedData stores the model and position and
 * builds a new presenter for each bind, while the SocialFeedActions callbacks each fill one part
 * of the card (like summary, header, media, channel, comment preview, post text) from a
 * SocialFeedDataModel. Results go back out through feedListener as onDataLoaded or onStateChanged
 * calls that carry the stored position and a numeric code (1, 5, 6 or 14). The constructor must
 * finish before setFeedData runs, and setFeedData must run before any tap, because presenter and
 * feedData are dereferenced without null checks.
 */
package com.cybenex.socialfeed.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.resources2.HubAppHelper;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.GsonHolder;
import autolink.view.AutoLinkMode;
import autolink.view.PressableSpan;
import app.feed.SortDialog;
import app.interactions.callbacks2.ItemChangeListener;
import app.listeners.SortListener;
import app.callback.ItemClickListener;
import app.callback.PagingCallback;
import app.callback.ScrollCallback;
import app.dialog.ConfirmDialogListener;
import app.dialog.CustomAlertDialog;
import feed.listener.SocialFeedActions;
import app.feed.presenter.FeedItemPresenter;
import app.socialfeed.view.SocialFeedActionClickListener;
import app.socialfeed.view.SocialFeedObserver;
import app.socialfeed.view.SocialFeedRichTextListener;
import app.socialfeed.view.SocialFeedTextCallable;
import app.socialfeed.view.UrlPreviewClickListener;
import app.dialogs.FlagDialog;
import survey.profile.LoadingDialog;
import app.model3.ReportTarget;
import app.util.AppSettings;
import app.sdk.feed.callbacks.SocialFeedCallback;
import app.helpers.AppUtils;
import app.helpers.RelativeDateFormatter;
import app.ui.DebouncedClickListener;

import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Comment;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.newmodels.Sort;
import com.cybenex.socialfeed.models.Translation;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * One instance acts as click target, sort and flag dialog listener, confirm dialog listener,
 * paging and scroll callback at once, so every dialog or child view reports back into this object
 * and on to its presenter.
 */
public class SocialFeedView extends RelativeLayout implements SocialFeedActions,ScrollCallback, ItemClickListener, PagingCallback, View.OnClickListener, FlagDialog.FlagListener, SortListener, ConfirmDialogListener {
    public LinearLayout llSocialFeedParent, llSingleComment;
    public TextView tvTimeElapsed, tvUsername,
            tvPostUser, tvLikeUserSummary, text_share, text_comment, text_like, tvTime, tvSeeMoreComments, tvCommentUserName, tvSocialChannelTitle;
    public RichTextView tvComment;
    public UrlPreview rlPreview;
    public RelativeLayout rlUser, rlLike, rlComment, rlInternalShare, rlSingleComment;
    public View viewChannelDivider;
    public UserProfileImageView ivSocialChannelImage;

    public AsymmetricView asymmetricView;
    public TranslatedReadMoreTextView readMoreText;
    public UserProfileImageView profileImage;
    public ImageView ivComment, menuButton, ivShare, ivLike;
    public UserProfileImageView ivCommentedUserProfile;
    public View dividerView, view_divider_second;
    /**
     * Set by setFeedData and bindFeed. Most handlers below read it without a null check, so it
     * must be set before any tap or callback arrives.
     */
    public SocialFeedDataModel feedData;

    /**
     * The item position handed back as the first argument of most feedListener calls, so the
     * receiver can tell which item changed.
     */
    public int position;

    public FeedItemPresenter presenter;

    /**
     * Set only in setFeedData. Every outgoing notification checks it for null, so with no listener
     * those notifications are dropped.
     */
    public SocialFeedCallback feedListener;


    /**
     * Created once in init from the constructor's Context, shown by showProgress and dismissed by
     * onPause.
     */
    public LoadingDialog requestManager;

    public RelativeLayout rlSocialChannel, rlSocialFeedProfile;
    /**
     * Holds the constructing Context only when it is an AppCompatActivity. Otherwise it stays
     * null, and getActivityContext, the dialogs and the toasts receive null.
     */
    public AppCompatActivity context;

    /**
     * Assigned in init when the Context implements SocialFeedCallback. It is kept apart from
     * feedListener, which is the field the outgoing calls in this view use.
     */
    public SocialFeedCallback activityListener;

    public SocialFeedView(Context context) {
        this(context, null);
    }

    public SocialFeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The instanceof test comes before the cast, so a non-activity Context simply leaves the field
     * null rather than throwing.
     */
    private void setContext(Context context) {
        try {
            if (context instanceof AppCompatActivity)
                this.context = (AppCompatActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SocialFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other constructors all chain here with null attributes and zero styles. setContext runs
     * before init so that the activity field is available once views are wired.
     */
    public SocialFeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContext(context);
        init(context);
    }

    /**
     * Inflates with this view as the root, so the layout's children attach directly to it. That is
     * why lookups through contentView and through this view find the same tree. The whole body
     * sits in one try, so a failure partway through leaves the later fields null and is only
     * printed.
     */
    public final void init(Context context) {
        // setting content of the view

        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(LayoutIds.view_social_feed, this);
            rlPreview = contentView.findViewById(ViewIds.rlPreview);
            llSocialFeedParent = contentView.findViewById(ViewIds.llSocialFeedParent);
            // The preview's close control is hidden for every card, because onFeedItemLike only
            // fills or clears the preview.
            rlPreview.ivUrlPreviewClose.setVisibility(GONE);
            tvTimeElapsed = contentView.findViewById(ViewIds.tvPostedDate);
            tvSocialChannelTitle = contentView.findViewById(ViewIds.tvSocialChannelTitle);
            tvUsername = contentView.findViewById(ViewIds.tvUserNameHeader);
            menuButton = contentView.findViewById(ViewIds.ivMenus);
            ivSocialChannelImage = contentView.findViewById(ViewIds.ivSocialChannelImage);
            rlSocialChannel = findViewById(ViewIds.rlSocialChannel);
            // Each registration wraps this view in a DebouncedClickListener, so every tap ends in
            // onClick, which tells the views apart by identity.
            rlSocialChannel.setOnClickListener(new DebouncedClickListener(this));
            rlSocialFeedProfile = findViewById(ViewIds.rlSocialFeedProfile);
            profileImage = contentView.findViewById(ViewIds.ivUserProfile);
            readMoreText = findViewById(ViewIds.expand_text_view);
            // Tapping "view more" on the post text calls onScrollEnd, which forwards to
            // presenter.onShareClick.
            readMoreText.setViewMoreClickListener(SocialFeedView.this::onScrollEnd);
            readMoreText.setTranslationClickListener(this);
            tvPostUser = findViewById(ViewIds.tvPostUser);
            asymmetricView = findViewById(ViewIds.asymmetricView);

            tvLikeUserSummary = findViewById(ViewIds.tvLikeUserSummary);

            view_divider_second = findViewById(ViewIds.view_divider_second);

            dividerView = findViewById(ViewIds.view_divider);
            viewChannelDivider = findViewById(ViewIds.viewChannelDivider);

            // Starts hidden. onFeedItemTranslate shows it again only when the model has a channel.
            viewChannelDivider.setVisibility(GONE);

            rlLike = findViewById(ViewIds.rlLike);
            ivLike = findViewById(ViewIds.ivLike);
            text_like = findViewById(ViewIds.text_like);


            rlComment = findViewById(ViewIds.rlComment);
            ivComment = findViewById(ViewIds.ivComment);
            text_comment = findViewById(ViewIds.text_comment);


            rlInternalShare = findViewById(ViewIds.rlInternalShare);
            ivShare = findViewById(ViewIds.ivShare);

            text_share = findViewById(ViewIds.text_share);

            rlSingleComment = findViewById(ViewIds.rlSingleComment);
            llSingleComment = findViewById(ViewIds.llSingleComment);
            ivCommentedUserProfile = findViewById(ViewIds.ivUser);
            rlUser = (RelativeLayout) findViewById(ViewIds.rlUser);
            tvCommentUserName = (TextView) findViewById(ViewIds.tvUserName);
            tvComment = findViewById(ViewIds.tvComment);
            tvTime = (TextView) findViewById(ViewIds.tvTime);
            tvSeeMoreComments = findViewById(ViewIds.tvSeeMoreComments);


            if (context instanceof SocialFeedCallback)
                activityListener = (SocialFeedCallback) context;


            // menuButton is not registered here. It receives its listener only when
            // onFeedItemDelete runs, so until then menu taps never reach onClick.
            llSocialFeedParent.setOnClickListener(new DebouncedClickListener(this));
            rlLike.setOnClickListener(new DebouncedClickListener(this));
            rlComment.setOnClickListener(new DebouncedClickListener(this));
            rlInternalShare.setOnClickListener(new DebouncedClickListener(this));
            tvLikeUserSummary.setOnClickListener(new DebouncedClickListener(this));
            tvUsername.setOnClickListener(new DebouncedClickListener(this));
            profileImage.setOnClickListener(new DebouncedClickListener(this));
            ivCommentedUserProfile.setOnClickListener(new DebouncedClickListener(this));
            rlUser.setOnClickListener(new DebouncedClickListener(this));

            rlSingleComment.setOnClickListener(new DebouncedClickListener(this));
            llSingleComment.setOnClickListener(new DebouncedClickListener(this));
            tvComment.setOnClickListener(new DebouncedClickListener(this));
            tvSeeMoreComments.setOnClickListener(new DebouncedClickListener(this));
            tvCommentUserName.setOnClickListener(new DebouncedClickListener(this));

            // A LoadingDialog is built from the constructor's Context, not from the activity
            // field, so it exists even when that field is null.
            requestManager = LoadingDialog.create(context);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Position and model are stored before the presenter is constructed because the presenter
     * takes both. A fresh presenter replaces the old one on each bind of a reused view.
     * feedListener is assigned only after bindViews, so any listener call made during binding sees
     * the previous listener, or null on the first bind.
     */
    public void setFeedData(final SocialFeedDataModel feedData, int position, ItemChangeListener onUnifiedFeedItemClickListener, SocialFeedCallback feedItemListener) {
        try {
            this.position = position;
            this.feedData = feedData;


            presenter = new FeedItemPresenter(this, this.feedData, this.position);
            presenter.bindViews();

            presenter.setOnUnifiedFeedItemClickListener(onUnifiedFeedItemClickListener);

            feedListener = feedItemListener;


        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Joins the names of users whose type is 1 into one clickable string. Other types are skipped,
     * and a null or empty list returns an empty builder. For example, users A (type 1), B (type 2)
     * and C (type 1) give "A, C", with one span on "A" and one on ", C".
     */
    public final SpannableStringBuilder formatUserNames(ArrayList<UserData> title) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (title != null && title.size() > 0) {

            for (UserData user : title) {
                if (user.getType().intValue() == 1) {
                    if (builder.length() > 0) {
                        String like = "";
                        like = Utilities.getUserName(user.getFirstName(), user.getLastName());
                        SpannableString nameSpannable = new SpannableString(", " + like);
                        // The span runs from 0 to the name length plus 2, so the ", " separator is
                        // clickable along with the name that follows it.
                        nameSpannable.setSpan(createUserSpan(ContextCompat.getColor(context, ColorResources.contentCommentUsernameColor), user.getId().intValue(), user.getDisplayImageUrl()), 0, like.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        builder.append(nameSpannable);
                    } else {
                        String like = "";
                        like = Utilities.getUserName(user.getFirstName(), user.getLastName());
                        SpannableString nameSpannable = new SpannableString(like);
                        nameSpannable.setSpan(createUserSpan(ContextCompat.getColor(context, ColorResources.contentCommentUsernameColor), user.getId().intValue(), user.getDisplayImageUrl()), 0, like.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        builder.append(nameSpannable);
                    }
                }

            }

        }
        return builder;
    }

    /**
     * Each span is a SocialFeedActionClickListener bound to this view. It carries the given
     * colour, Color.LTGRAY, the false flag, and the user's id and image URL.
     */
    public final PressableSpan createUserSpan(int mentionColor, int id, String imageUrl) {
        return new SocialFeedActionClickListener(this, mentionColor, Color.LTGRAY, false, id, imageUrl);
    }


    /**
     * A lighter rebind than setFeedData: it refreshes only the like icon, the like summary and the
     * translate control, keeping the existing presenter and listener.
     */
    public void bindFeed(SocialFeedDataModel feedModel, int position) {
        try {

            this.position = position;
            this.feedData = feedModel;
            // onFeedItemComment runs first so that the like icon is updated before onFeedItemMore
            // possibly flips isLiked.
            onFeedItemComment(feedData);
            onFeedItemMore(feedData);
            readMoreText.setTranslateVisibility(feedData.getCollapsedVisibility());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The post's creator id is compared with the cached user id. The owner gets Delete then Edit,
     * anyone else gets Flag only. Each entry's id is a PostMenuOption ordinal that onSortChanged
     * matches. Only Resources.NotFoundException is caught here; other exceptions propagate through
     * the throws clause.
     */
    public final void showMenu(final SocialFeedDataModel feedItemDto) throws Exception {
        try {
            ArrayList<Sort> sorts = new ArrayList<>();

            if (feedItemDto.getCreatedBy().getId().intValue() == AppSettings.getCachedUserId(getActivityContext())) {
                Sort delete = new Sort();
                delete.setId(PostMenuOption.DELETE.ordinal());
                delete.setLabel(getResources().getString(StringResources.delete));
                delete.setDrawable(DrawableIds.ic_delete_post);
                Sort edit = new Sort();
                edit.setId(PostMenuOption.EDIT.ordinal());
                edit.setLabel(getResources().getString(StringResources.edit));
                edit.setDrawable(DrawableIds.ic_edit_post);
                sorts.add(delete);
                sorts.add(edit);
            } else {
                Sort flag = new Sort();
                flag.setId(PostMenuOption.FLAG.ordinal());
                flag.setLabel(getResources().getString(StringResources.flag_report));
                flag.setDrawable(DrawableIds.ic_flag_post);
                sorts.add(flag);
            }
            SortDialog sortDialog = SortDialog.newInstance(sorts);
            sortDialog.show(getActivityContext().getSupportFragmentManager(), "Menus");
            // The listener is attached after show, and the chosen entry arrives in onSortChanged.
            sortDialog.setListener(this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public AppCompatActivity getActivityContext(){
        return context;
    }

    @Override
    public void onFeedItemMore(SocialFeedDataModel feedModel) {
        try {
            if (feedModel.getLikedUsers() != null && feedModel.getLikedUsers().size() > 0) {
                Utilities.d("Like Data Available", "" + position);
            }

            // While a like toggle is pending, show the summary as it will look once it completes
            if (feedModel.isLoading()) {
                // The liked branch predicts one more like with the current user first in the list.
                // For example, a count of 3 with [B, C] renders as 4 with [me, B, C].
                if (feedModel.isLiked()) {
                    onFeedItemComment(feedModel);
                    SocialFeedDataModel freshUILikeData = new SocialFeedDataModel();
                    freshUILikeData.setLiked(feedModel.isLiked());
                    // Copies the users into a throwaway model, a list of its own, so the
                    // add(0, ...) below leaves feedModel's list as it is.
                    freshUILikeData.setLikeCount(feedModel.getLikeCount() + 1);
                    if (feedModel.getLikedUsers() != null)
                        freshUILikeData.setLikedUsers(new ArrayList<>(feedModel.getLikedUsers()));

                    if (freshUILikeData.getLikedUsers() == null) {
                        freshUILikeData.setLikedUsers(new ArrayList<UserData>());
                    }

                    freshUILikeData.getLikedUsers().add(0, AppSettings.loadUserData(getContext()));
                    String likeData = HubAppHelper.getLikesTextForFeed(context, freshUILikeData);

                    if (!TextUtils.isEmpty(likeData)) {
                        // Uses the model's like-button visibility rather than forcing VISIBLE, so
                        // a post that hides likes keeps the summary hidden.
                        tvLikeUserSummary.setVisibility(feedModel.getLikeButtonVisibility());
                        tvLikeUserSummary.setText(likeData);
                        tvLikeUserSummary.setContentDescription(likeData);
                    } else {
                        tvLikeUserSummary.setVisibility(GONE);
                        tvLikeUserSummary.setText("");
                    }


                    // isLiked is flipped after rendering, so a second call while still loading
                    // takes the other branch.
                    feedModel.setLiked(!feedModel.isLiked());

                } else {
                    onFeedItemComment(feedModel);
                    SocialFeedDataModel freshUILikeData = new SocialFeedDataModel();
                    freshUILikeData.setLiked(feedModel.isLiked());
                    // The not-liked branch predicts one fewer like. For example, 3 becomes 2, with
                    // the list copied into a fresh ArrayList so removals leave the model's list
                    // alone.
                    freshUILikeData.setLikeCount(feedModel.getLikeCount() - 1);
                    freshUILikeData.setLikedUsers(new ArrayList<UserData>());


                    if (feedModel.getLikedUsers() != null && feedModel.getLikedUsers().size() > 0) {

                        freshUILikeData.getLikedUsers().addAll(feedModel.getLikedUsers());
                    }

                    // Drop the current user from the liked users shown in the summary
                    if (freshUILikeData.getLikedUsers() != null && !freshUILikeData.getLikedUsers().isEmpty()) {

                        // Removal of the current user is checked only for lists of one or two
                        // entries. [me] becomes [], and both [me, B] and [B, me] become [B].
                        // Longer lists pass through unchanged while the count still drops by one.
                        if (freshUILikeData.getLikedUsers().size() == 1 && freshUILikeData.getLikedUsers().get(0).getId().intValue() == AppSettings.getCachedUserId(context)) {
                            freshUILikeData.getLikedUsers().remove(0);

                        } else if (freshUILikeData.getLikedUsers().size() == 2) {
                            if (freshUILikeData.getLikedUsers().get(0).getId().intValue() == AppSettings.getCachedUserId(context)) {
                                freshUILikeData.getLikedUsers().remove(0);
                            } else if (freshUILikeData.getLikedUsers().get(1).getId().intValue() == AppSettings.getCachedUserId(context)) {
                                freshUILikeData.getLikedUsers().remove(1);
                            }
                        }
                    }
                    String likeData = HubAppHelper.getLikesTextForFeed(context, freshUILikeData);

                    if (!TextUtils.isEmpty(likeData)) {
                        tvLikeUserSummary.setVisibility(feedModel.getLikeButtonVisibility());
                        tvLikeUserSummary.setText(likeData);
                        tvLikeUserSummary.setContentDescription(likeData);
                    } else {
                        tvLikeUserSummary.setVisibility(GONE);
                        tvLikeUserSummary.setText("");
                    }
                    feedModel.setLiked(!feedModel.isLiked());

                }
            } else {

                // With no toggle pending, the text comes straight from the model's own count and
                // users.
                String likeData = HubAppHelper.getLikesTextForFeed(context, feedModel);
                if (!TextUtils.isEmpty(likeData)) {
                    tvLikeUserSummary.setVisibility(feedModel.getLikeButtonVisibility());
                    tvLikeUserSummary.setText(likeData);
                    tvLikeUserSummary.setContentDescription(likeData);
                } else {
                    tvLikeUserSummary.setVisibility(GONE);
                    tvLikeUserSummary.setText("");
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFeedItemPin(SocialFeedDataModel feedModel) {
        rlComment.setVisibility(feedModel.getCommentsVisibility());

        if(rlInternalShare.getVisibility()==VISIBLE ||rlLike.getVisibility()==VISIBLE||rlComment.getVisibility()==VISIBLE){
            if (feedModel.getMediaVisibility() != VISIBLE) {
                dividerView.setVisibility(VISIBLE);

            } else
                dividerView.setVisibility(VISIBLE);
        }
        else{
            dividerView.setVisibility(GONE);
        }
    }


    @Override
    public void onFeedItemHide(SocialFeedDataModel feedModel) {
        tvTimeElapsed.setVisibility(feedModel.getDateVisibility());
        tvTimeElapsed.setText(feedModel.getPostedOn());
    }

    public final void hideUrlPreview() throws Exception {
        rlPreview.clearPreview();
    }

    /**
     * Forwards the grid index together with the media view to the presenter, which must already
     * exist.
     */
    public void onMediaPositionChanged(int index) {
        presenter.onMediaGridClick(index, asymmetricView);
    }

    /**
     * Applies a 10dp margin on the left, right and bottom of the like summary, and on the top only
     * when media is shown, so the summary is not padded against the post text. It reads feedData,
     * not an argument, and the cast requires the summary's parent to be a LinearLayout.
     */
    public final void updateSummaryMargins() {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvLikeUserSummary.getLayoutParams();
        int margin = AppUtils.dpToPx(10, getContext());

        if (feedData.getMediaVisibility() == View.VISIBLE) {
            params.setMargins(margin, margin, margin, margin);
        } else {
            params.setMargins(margin, 0, margin, margin);
        }


        tvLikeUserSummary.setLayoutParams(params);
    }


    public final boolean isNotLiked() {
        return !feedData.isLiked();
    }

    /**
     * click function to handle the click events of the cards
     */
    @Override
    public void onClick(View v) {
        v.getId();

        if (v == menuButton) {
            try {
                showMenu(feedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == tvUsername || v == profileImage) {
            presenter.onUserClick();
        } else if (v == rlSocialChannel) {
            presenter.onDeleteClick();
        }else if (v == llSingleComment ||v == tvComment) {
            presenter.onCommentClick();
        }
        else if (v == tvLikeUserSummary) {
            presenter.onCommentsOpen();
        } else if (v == rlComment) {
            presenter.onLikesClick();
        } else if (v == rlUser || v == tvSeeMoreComments) {
            presenter.onLikesClick();
        } else if (v == rlInternalShare) {
            presenter.onItemDetailClick();
        } else if (v == rlLike) {
            // Taps are ignored while a toggle is loading. like is the target state, the inverse of
            // the current one. feedListener hears state code 1 before presenter.toggleLike runs,
            // and both are skipped when there is no listener.
            if (!feedData.isLoading()) {
                boolean like = isNotLiked();
                if (feedListener != null) {
                    feedListener.onStateChanged(position, 1, like, true);
                    presenter.toggleLike(like);
                }
            }

        } else if (v == llSocialFeedParent) {
            presenter.onShareClick();
        } else if (v == ivCommentedUserProfile || v == tvCommentUserName) {
            presenter.onFirstCommentUserClick();
        }
    }

    @Override
    public void onScrollEnd() {
        presenter.onShareClick();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        try {
            AppUtils.dismissDialogSafely(requestManager, getActivityContext());
        } catch (Exception exception) {
            Utilities.Log(exception);
        }
    }

    @Override
    public void showProgress() {
        try {
            AppUtils.showDialogSafely(requestManager, getActivityContext());
        } catch (Exception exception) {
            Utilities.Log(exception);
        }
    }

    @Override
    public void hideProgress() {
        readMoreText.showTranslating();
    }

    @Override
    public void onError(Throwable throwable) {

        BaseModel<SocialFeedDataModel> data = new BaseModel<>();
        feedData.setSelected(false);
        feedData.setTranslatedText("");
        feedData.setCollapsed(true);
        data.setData(feedData);

        if (feedListener != null) {
            feedListener.onDataLoaded(position, 14, data);
        }
    }

    @Override
    public void onContinue() {
        presenter.deleteFeed();
    }


    @Override
    public void onSortChanged(Sort sort, int position) {

        if (sort.getId() == PostMenuOption.EDIT.ordinal()) {
            presenter.onFeedItemEdit();
        } else if (sort.getId() == PostMenuOption.DELETE.ordinal()) {
            CustomAlertDialog dialog = new CustomAlertDialog(context, getActivityContext().getString(StringResources.delete), getActivityContext().getString(StringResources.delete_post), this);
            dialog.show();
        } else if (sort.getId() == PostMenuOption.FLAG.ordinal()) {
            if (!feedData.isFlagged()) {
                FlagDialog flagDialog = FlagDialog.newInstance(ReportTarget.SOCIALFEED);
                flagDialog.show(getActivityContext().getSupportFragmentManager(), FlagDialog.class.getName());
                flagDialog.setListener(this);
            } else {
                Toast.makeText(context, context.getString(StringResources.info_msg_already_flaged), Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onClearAll() {

    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    public void onItemRemove(int position) {
    }

    @Override
    public void onItemClick(int position, View view) {
        presenter.onMediaClick(position, view);
    }

    @Override
    public void onFlagSubmitted(String reason) throws Exception {
        presenter.flagFeed(reason);
    }

    /**
     * Clears any pending Glide request before dropping the drawable, so a late load cannot repaint
     * a recycled card. The media grid then releases its own views. The header profile image is not
     * touched here.
     */
    public void releaseImages(){
        try {
            if (ivSocialChannelImage!=null) {

                Glide.with(ivSocialChannelImage.getContext()).clear(ivSocialChannelImage);
                ivSocialChannelImage.setImageDrawable(null);
                ivSocialChannelImage.setImageBitmap(null);
            }

            if (ivCommentedUserProfile!=null) {
                Glide.with(ivCommentedUserProfile.getContext()).clear(ivCommentedUserProfile);
                ivCommentedUserProfile.setImageDrawable(null);
                ivCommentedUserProfile.setImageBitmap(null);
            }


            if (asymmetricView!=null)
                asymmetricView.releaseViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStart() {
        feedData.setExpanded(true);
    }

    @Override
    public void onPageEnd() {

        if (feedData.isSelected()) {
            BaseModel<SocialFeedDataModel> data = new BaseModel<>();
            feedData.setSelected(false);
            data.setData(feedData);

            if (feedListener != null) {
                feedListener.onDataLoaded(position, 14, data);
            }
        } else {

            if (TextUtils.isEmpty(feedData.getTranslatedText())) {
                if (AppUtils.isNetworkAvailable(context)) {
                    if (!feedData.isCollapsed())
                        presenter.loadLikes();
                } else {
                    Toast.makeText(context, context.getResources().getString(StringResources.connection_issue), Toast.LENGTH_SHORT).show();
                }


            } else {
                BaseModel<SocialFeedDataModel> data = new BaseModel<>();
                feedData.setSelected(true);
                data.setData(feedData);

                if (feedListener != null) {
                    feedListener.onDataLoaded(position, 14, data);
                }

            }
        }
    }

    @Override
    public void onFeedItemLike(SocialFeedDataModel feedModel) {
        try {
            if (!TextUtils.isEmpty(feedModel.getUrlPreview())) {
                com.cybenex.socialfeed.newmodels.UrlPreview urlItem = GsonHolder.getGson().fromJson(feedModel.getUrlPreview(), com.cybenex.socialfeed.newmodels.UrlPreview.class);
                rlPreview.setData(urlItem);
                rlPreview.setOnClickListener(new DebouncedClickListener(new UrlPreviewClickListener(this, urlItem)));
            } else {
                hideUrlPreview();
            }
        } catch (Exception exception) {
            Utilities.Log(exception);
        }
    }

    @Override
    public void onFeedItemOpen(SocialFeedDataModel feedModel) {

            readMoreText.setVisibility(feedModel.getPostTextVisibility());

            SpannableStringBuilder content = null;


            if (feedModel.isSelected() && !TextUtils.isEmpty(feedModel.getTranslatedText())) {
                content = feedModel.getTranslatedSpannable();
            } else {
                content = feedModel.getPostSpannable();
            }
            // After getting the stylish text content, displaying it into the TextView

            if (!TextUtils.isEmpty(content)) {
                readMoreText.setVisibility(View.VISIBLE);
                readMoreText.setText(content);
                readMoreText.setTranslateVisibility(feedModel.getCollapsedVisibility());

                // The label offers the opposite of what is shown: "see original" while the
                // translation is displayed, "see translation" otherwise.
                if (feedModel.isSelected()) {
                    readMoreText.showSeeOriginal();
                } else {
                    readMoreText.showSeeTranslation();
                }
            } else {
                readMoreText.setVisibility(GONE);
            }
    }

    @Override
    public void onFeedPageLoaded(BaseModel<SocialFeedDataModel> baseModel, boolean isNotLike, int state, int position) {
        SocialFeedDataModel model = baseModel.getData();
        if (model != null)
            model.setLiked(isNotLike);

        if (feedListener != null) {
            feedListener.onDataLoaded(position, 1, baseModel);
        }
    }

    @Override
    public void onFeedItemComment(SocialFeedDataModel feedModel) {
        rlLike.setVisibility(feedModel.getShareVisibility());

        if (feedModel.isLiked()) {
            ivLike.setImageResource(DrawableIds.ic_liked);
        } else {
            ivLike.setImageResource(DrawableIds.ic_like);
        }
    }

    @Override
    public void onFeedLoaded(BaseModel<SocialFeedDataModel> baseModel) {
        if (feedListener != null) {
            feedListener.onDataLoaded(position, 5, baseModel);
        }
    }

    @Override
    public void onFeedItemShare(SocialFeedDataModel feedModel) {
        asymmetricView.setVisibility(feedModel.getMediaVisibility());
        asymmetricView.setMedia(feedModel.getMedia(), this);
        updateSummaryMargins();
    }

    @Override
    public void onFeedItemDelete(SocialFeedDataModel feedModel) {
        menuButton.setVisibility(VISIBLE);
        menuButton.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    public void onFeedItemReport(SocialFeedDataModel feedModel) {
        if (feedModel.getCreatedBy() != null) {
            tvUsername.setText(Utilities.getUserName(feedModel.getCreatedBy().getFirstName(),feedModel.getCreatedBy().getLastName()));
            String imageURL = feedModel.getCreatedBy().getDisplayImageUrl();
            profileImage.setAvatar(Utilities.getName(feedModel.getCreatedBy().getFirstName(),feedModel.getCreatedBy().getLastName()), imageURL);
            tvUsername.setOnClickListener(new DebouncedClickListener(this));
        }
    }

    @Override
    public void onFeedItemEdit(SocialFeedDataModel feedModel) {
        tvPostUser.setVisibility(feedModel.getHeaderVisibility());
        Observable.fromCallable(new SocialFeedTextCallable(this, feedModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SocialFeedObserver(this));
    }

    @Override
    public void onFeedItemTranslate(SocialFeedDataModel feedModel) {
        try {

            if (feedModel.getChannel() != null && feedModel.getChannel() != null) {
                tvSocialChannelTitle.setText(feedModel.getChannel().getName());
                if (feedModel.getChannel().getMedia() != null && feedModel.getChannel().getMedia().getMediaType() == 0) {
                    ivSocialChannelImage.setAvatar(Utilities.getName(feedModel.getChannel().getName(), ""), feedModel.getChannel().getMedia().getImageUrl());
                } else {
                    ivSocialChannelImage.setAvatar(Utilities.getName(feedModel.getChannel().getName(), ""), "");
                }
                ivSocialChannelImage.setVisibility(VISIBLE);
                rlSocialChannel.setVisibility(feedModel.getChannelVisibility());
                viewChannelDivider.setVisibility(feedModel.getChannelVisibility());
            } else {
                rlSocialChannel.setVisibility(GONE);
                viewChannelDivider.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFeedItemsUpdated(BaseModel baseModel, boolean isNotLike, int type) {
        if (feedListener != null) {
            feedListener.onStateChanged(type, 1, !isNotLike, false);
        }
    }

    @Override
    public void onRefresh() {

        if (HubAppHelper.isChatEnabled(getActivityContext())){
            rlInternalShare.setVisibility(VISIBLE);
        }else{
            rlInternalShare.setVisibility(GONE);
        }

    }

    @Override
    public Activity getCurrentActivity() throws Exception {
        return getContext() instanceof DashboardActivity ? (DashboardActivity) getContext() : null;
    }

    @Override
    public void bindFeedItem(SocialFeedDataModel feedModel) {
        tvComment.setAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_PHONE);
        tvSeeMoreComments.setVisibility(feedModel.getViewAllVisibility());
        rlSingleComment.setVisibility(feedModel.getCommentCountVisibility());
        view_divider_second.setVisibility(feedModel.getCommentCountVisibility());
        if (feedModel.getViewAllVisibility() == VISIBLE) {
            // Above 99, a fixed string replaces the count. Otherwise the plural uses count minus
            // 1; for example, 5 comments gives a quantity of 4.
            if (feedModel.getCommentCount() > 99) {
                tvSeeMoreComments.setText(getResources().getString(StringResources.more_99_comment));
            } else {
                tvSeeMoreComments.setText(getResources().getQuantityString(PluralsResources.plurals_comments_count, feedModel.getCommentCount() - 1, feedModel.getCommentCount() - 1));
            }
        }

        if (feedModel.getCommentCountVisibility() == VISIBLE) {
         UserData commentedBy=((Comment) feedModel.getComments().get(0)).getUser();
            tvCommentUserName.setText(Utilities.getUserName(commentedBy.getFirstName(),commentedBy.getLastName()));
            tvComment.setComment(((Comment) feedModel.getComments().get(0)), true);
            tvComment.setOnCommentReadMoreClickListener(new SocialFeedRichTextListener(this));
            tvTime.setText(RelativeDateFormatter.getTimeAgo(getContext(), ((Comment) feedModel.getComments().get(0)).getCreatedAt()));
            ivCommentedUserProfile.setAvatar(Utilities.getName(commentedBy.getFirstName(),commentedBy.getLastName()), commentedBy.getDisplayImageUrl());
        }

    }

    @Override
    public void onTranslationLoaded(BaseModel<Translation> baseModel) {
        BaseModel<SocialFeedDataModel> data = new BaseModel<>();
        feedData.setTranslatedText(baseModel.getData().getTranslatedText());
        feedData.setSelected(true);
        data.setData(feedData);

        if (feedListener != null) {
            feedListener.onDataLoaded(position, 14, data);
        }
    }

    @Override
    public void onFeedItemRefreshed(BaseModel<SocialFeedDataModel> dataObject) {
        if (feedListener != null) {
            feedListener.onDataLoaded(position, 6, dataObject);
        }
    }

    /**
     * Ordinals serve as menu entry ids in showMenu and onSortChanged (DELETE 0, FLAG 1, EDIT 2),
     * so reordering these constants changes which action an entry triggers.
     */
    public enum PostMenuOption{
        DELETE, FLAG, EDIT;
    }

    // Accessors used by the callbacks and tasks of this view.
    public static FeedItemPresenter getPresenter(SocialFeedView view) {
        return view.presenter;
    }

    public static SpannableStringBuilder buildUserNames(SocialFeedView view, ArrayList<UserData> users) {
        return view.formatUserNames(users);
    }

    public static AppCompatActivity getHostContext(SocialFeedView view) {
        return view.context;
    }

    public static TextView getPostUser(SocialFeedView view) {
        return view.tvPostUser;
    }
}
