/*
 * Shows one social feed post in full and keeps it in sync with edits made elsewhere. onViewCreated
 * reads the arguments, asks the view model to load the post, wires the views, and then registers
 * LiveData observers whose helper classes store the result in feedData through the static
 * accessors at the end and call delayedBind. From there bindFeed fills the toolbar author, text,
 * media grid, tagged users, like and comment summaries, channel chip, bottom buttons and URL
 * preview. Clicks open the comments-and-likes screen, media viewers, channel or hashtag feeds,
 * share, and edit, delete or flag actions. Feed changes go out over a local broadcast that the
 * fragment's own receivers also listen to, and the receivers registered in initViews are
 * unregistered in onDestroy.
 */
package app.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiManager;
import app.api.GsonHolder;
import app.base.ui.BaseFragment;
import app.callback.ItemClickListener;
import app.callback.PagingCallback;
import app.callback.RefreshCallback;
import app.callback.ScrollCallback;
import app.content.viewmodel.ContentDetailViewModel;
import app.dialog.ConfirmDialogListener;
import app.dialog.CustomAlertDialog;
import app.dialogs.FlagDialog;
import app.error.ApiException;
import app.feed.adapters.CommentAdapter;
import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.interactions.callbacks2.ItemActionListener;
import app.model3.ReportTarget;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.social.feed.viewmodel.SocialFeedDetailViewModel;
import app.social.feed.viewmodel.SocialFeedViewModelFactory;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;
import autolink.view.AutoLinkMode;
import autolink.view.PressableSpan;
import autolink.view.SpanClickListener;
import autolink.view.SpanTouchHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.base.model.UserData;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.content.new_models.Comment;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.DragToDismissListActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.customview.views.RichEditText;
import com.cybenex.socialfeed.customview.views.RichEditorCommentView;
import com.cybenex.socialfeed.models.Translation;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.view.AsymmetricView;
import com.cybenex.socialfeed.view.TranslatedAndExpandableTextView;
import com.cybenex.socialfeed.view.UrlPreview;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements many callback interfaces so that one instance can be handed as the listener to the
 * comment adapter, the expandable text view, the media grid, span clicks and dialogs; several of
 * these callbacks are left empty near the end of the class.
 */
public class SocialFeedDetailsFragment extends BaseFragment<SocialFeedDetailViewModel> implements View.OnClickListener, ItemClickListener, SpanClickListener, PagingCallback,
        RefreshCallback, ScrollCallback, ItemActionListener, ConfirmDialogListener {

    public AsymmetricView asymmetricView;
    public RecyclerView rvSocialFeedDetailsComments;
    /**
     * Starts empty in initViews and is passed to the CommentAdapter created there.
     */
    public ArrayList<Comment> comments;
    public CommentAdapter commentAdapter;
    public TextView tvSeeMoreComments, commentCountText;
    /**
     * dataLoaded is read and written only through isDataLoaded and setDataLoaded; fromDeepLink
     * picks the load path in loadFeed; pendingBackPress is consumed once in onHiddenChanged;
     * needsRefresh makes onResume rebind the comment views; likeChanged is set to true by
     * broadcastFeedUpdate.
     */
    public boolean dataLoaded, fromDeepLink, pendingBackPress, needsRefresh, likeChanged;
    public TextView tvLikeUserSummary, tvPostUser;
    public RelativeLayout rlLike, rlInternalShare, rlComment, rlLikeSummary, rlLikeCommentSummary;
    public ImageView ivLike;
    /**
     * Stays null until an observer stores the loaded post through setFeedData; isLoaded and reload
     * use that null to decide whether a load is still needed, and most bind methods assume it is
     * set.
     */
    public SocialFeedDataModel feedData;
    public View viewChannelDivider, bottomButtonDivider, likeSummaryDivider;
    public ConstraintLayout clBottomButtons;
    /**
     * Set in readArguments from Bundle.getInt, which yields 0 when the key is absent, so it is
     * non-null whenever arguments exist.
     */
    public Integer feedId;
    public DeepLinkData deepLinkData;
    public RelativeLayout rlChannel, rlEditor;
    public TextView tvChannel, likeText;
    public UserProfileImageView ivChannel;
    public ImageView navBackIcon;
    public UrlPreview rlPreview;
    public TranslatedAndExpandableTextView expandableText;
    /**
     * Holds the expanded or collapsed flag that the expandable text view reads; bindDescription
     * writes false under expandPosition before each bind.
     */
    public SparseBooleanArray expandedStates;
    /**
     * Left at its default of 0 unless assigned from outside, so the state map normally uses key 0.
     */
    public int expandPosition;
    public Toolbar toolbar;
    /**
     * A second view model scoped to this fragment and created in initViews; it carries share
     * requests, and observePostStatus must run after initViews so that it is set.
     */
    public ContentDetailViewModel shareViewModel;
    /**
     * Used both to register the two receivers and to send the update broadcast in
     * broadcastFeedUpdate.
     */
    public LocalBroadcastManager broadcastManager;
    /**
     * Created with the fragment, registered for the feed-update action in initViews and
     * unregistered in onDestroy; broadcastFeedUpdate sends that same action, so this receiver also
     * gets the fragment's own updates.
     */
    public BroadcastReceiver feedUpdateReceiver = new SocialFeedDetailsReceiver(this);
    public BroadcastReceiver commentUpdateReceiver = new CommentsUpdateReceiver(this);
    public int scrollPosition;
    /**
     * Assigned first in onViewCreated; every findViewById in initViews and initToolbar depends on
     * it.
     */
    public View rootView;

    /**
     * Routes share results from shareViewModel to SocialFeedDetailsShareObserver; it is the last
     * call in onViewCreated because shareViewModel only exists after initViews.
     */
    public final void observePostStatus() {
        shareViewModel.getShareResult().observe(this, new SocialFeedDetailsShareObserver(this));
    }

    /**
     * The feed LiveData gets four observers (this one, observeFeedUpdates, observeLikeUsers and
     * observeErrors), and every emission reaches each of them.
     */
    public final void observeLikeStatus() {
        viewModel.getFeedLiveData().observe(this, new LikeStatusObserver(this));
    }

    public final void observeFeedUpdates() {
        viewModel.getFeedLiveData().observe(this, new SocialFeedRefreshObserver(this));
    }

    public final void observeLikeUsers() {
        viewModel.getFeedLiveData().observe(this, new LikeUsersObserver(this));
    }

    /**
     * Puts the expandable text into its translating state; failures are logged, not thrown.
     */
    public void collapseText() {
        try {
            expandableText.showTranslating();
        } catch (Exception er) {
            Log(er);
        }
    }

    /**
     * Marks the post as expanded; applyTranslation later reads this flag through isExpanded to
     * restore expansion after rebinding the text.
     */
    @Override
    public void onPageStart() {
        feedData.setExpanded(true);
    }

    /**
     * Toggles the translation. With no cached translated text it fetches one when the network is
     * up and otherwise shows a connection toast. With cached text it calls applyTranslation(null),
     * which flips between original and translation without a request. For example, the first tap
     * on a post with no translation calls fetchTranslation, and a later tap finds the stored text
     * and switches back to the original.
     */
    @Override
    public void onPageEnd() {
        if (TextUtils.isEmpty(feedData.getTranslatedText())) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                fetchTranslation();
            } else {
                Toast.makeText(getActivity(), getActivity().getString(StringResources.connection_issue),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            expandableText.showTranslating();
            try {
                applyTranslation(null);
            } catch (Exception er) {
                Log(er);
            }
        }
    }

    /**
     * Builds the view layer in a fixed order: toolbar and theme first, then the share view model,
     * the broadcast receivers, the comment editor, the comment list and the action rows. Any
     * exception escapes to onViewCreated, which stops the remaining setup steps there.
     */
    public final void initViews() throws Exception {
        initToolbar();
        ThemeUtils.initToolbarStyle(getActivity(), toolbar);
        shareViewModel = ViewModelProviders.of(SocialFeedDetailsFragment.this).get(ContentDetailViewModel.class);
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(feedUpdateReceiver, new IntentFilter("social_feed_object_update_action"));
        broadcastManager.registerReceiver(commentUpdateReceiver, new IntentFilter("action_comment_update"));
        expandedStates = new SparseBooleanArray();
        rlPreview = view.findViewById(ViewIds.rlPreview);
        // The preview's close control is hidden on this screen.
        rlPreview.ivUrlPreviewClose.setVisibility(View.GONE);
        expandableText = rootView.findViewById(ViewIds.expand_text_view);
        expandableText.setViewMoreClickListener(this);
        expandableText.setTranslationClickListener(this);
        rlEditor = rootView.findViewById(ViewIds.rlEditor);
        rlEditor.setOnClickListener(new DebouncedClickListener(this));
        // The editor is made non-clickable, its comment field non-focusable and its send icon
        // hidden, so taps on the bar or field reach onClick, which opens the comments screen
        // instead of accepting typed input here.
        rlEditor.findViewById(ViewIds.editor).setClickable(false);
        try {
            ((RichEditText) ((RichEditorCommentView) rlEditor.findViewById(ViewIds.editor)).findViewById(ViewIds.etComment)).setFocusable(false);
            ((RichEditText) ((RichEditorCommentView) rlEditor.findViewById(ViewIds.editor)).findViewById(ViewIds.etComment)).setOnClickListener(new DebouncedClickListener(this));
            ((ImageView) ((RichEditorCommentView) rlEditor.findViewById(ViewIds.editor)).findViewById(ViewIds.ivSend)).setVisibility(View.GONE);
        } catch (Exception e) {
            Log(e);
        }
        comments = new ArrayList<>();
        rvSocialFeedDetailsComments = rootView.findViewById(ViewIds.rvSocialFeedDetailsComments);
        rvSocialFeedDetailsComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new CommentAdapter(getActivity(), comments, this);
        rvSocialFeedDetailsComments.setAdapter(commentAdapter);
        clBottomButtons = rootView.findViewById(ViewIds.clBottomButtons);
        rlLike = rootView.findViewById(ViewIds.rlLike);
        likeText = rootView.findViewById(ViewIds.text_like);
        ivLike = rootView.findViewById(ViewIds.ivLike);
        rlComment = rootView.findViewById(ViewIds.rlComment);
        rlInternalShare = rootView.findViewById(ViewIds.rlInternalShare);
        // The like row uses the separate likeClickListener field rather than this fragment's
        // onClick; that field is built during construction, so it already exists here.
        rlLike.setOnClickListener(new DebouncedClickListener(likeClickListener));
        rlComment.setOnClickListener(new DebouncedClickListener(this));
        rlInternalShare.setOnClickListener(new DebouncedClickListener(this));
        // Made visible here, but updateBottomButtons may hide it again depending on whether chat
        // is enabled.
        rlInternalShare.setVisibility(View.VISIBLE);
        tvPostUser = rootView.findViewById(ViewIds.tvPostUser);
        asymmetricView = rootView.findViewById(ViewIds.asymmtricview_social_feed_details);
        tvSeeMoreComments = rootView.findViewById(ViewIds.tvSeeMoreComments);
        tvSeeMoreComments.setOnClickListener(new DebouncedClickListener(this));
        commentCountText = rootView.findViewById(ViewIds.tvCommentCount);
        commentCountText.setOnClickListener(new DebouncedClickListener(this));
        tvLikeUserSummary = rootView.findViewById(ViewIds.tvLikeUserSummary);
        rlLikeCommentSummary = rootView.findViewById(ViewIds.rlLikeCommentSummary);
        rlLikeSummary = rootView.findViewById(ViewIds.rlLikeSummary);
        rlLikeSummary.setOnClickListener(new DebouncedClickListener(this));
        // Kept hidden until bindLikeSummary or bindCommentCount finds a like or comment count
        // above zero.
        rlLikeCommentSummary.setVisibility(View.GONE);
        likeSummaryDivider = rootView.findViewById(ViewIds.likeSummaryDivider);
        bottomButtonDivider = rootView.findViewById(ViewIds.bottomButtonDivider);
    }

    /**
     * Confirm callback of the CustomAlertDialog opened from onOptionsItemSelected; it passes
     * feedData to the view model's flagFeedItem and logs any error.
     */
    @Override
    public void onContinue() {
        try {
            viewModel.flagFeedItem(feedData);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * The deep-link flag and data are read only when the deep-link key is present; a fragment made
     * by newInstanceFromDeepLink has no feed id key, so feedId becomes 0 and loadFeed takes the
     * deep-link branch.
     */
    public final void readArguments() throws Exception {
        if (getArguments() != null) {
            feedId = getArguments().getInt("EXTRA_FEED_ID");
            if (getArguments().containsKey("extra_deep_link_data")) {
                fromDeepLink = getArguments().getBoolean("is_from_deep_link");
                deepLinkData = getArguments().getParcelable("extra_deep_link_data");
            }
        }
    }

    /**
     * Opens the multi-item media viewer only when the post has more than one media entry; with
     * zero or one entry nothing happens. Each media entry is copied into a MediaData, keeping the
     * video URL only for videos. For example, with three images and position 1, the viewer gets
     * three items and starts at the second.
     */
    @Override
    public void onItemRemove(int position) {
        try {
            if (feedData != null && feedData.getMedia() != null && feedData.getMedia().size() > 1) {
                ArrayList<MediaData> socialFeedMediaList = new ArrayList<>();
                for (int i = 0; i < feedData.getMedia().size(); i++) {
                    MediaData socialFeedMedia = new MediaData();
                    socialFeedMedia.setId(feedData.getMedia().get(i).getId());
                    socialFeedMedia.setImageUrl(feedData.getMedia().get(i).getImageUrl());
                    if (feedData.getMedia().get(i).isVideo()) {
                        socialFeedMedia.setVideo(true);
                        socialFeedMedia.setVideoUrl(feedData.getMedia().get(i).getVideoUrl());
                    }
                    socialFeedMediaList.add(socialFeedMedia);
                }
                DragToDismissListActivity.launch(SocialFeedDetailsFragment.this.getActivity(), socialFeedMediaList, feedData.getId(), feedData.getCreatedBy().getFirstName(), position, asymmetricView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_social_feed_details_new;
    }

    /**
     * reload relies on this to avoid reloading once a post has been stored.
     */
    @Override
    public boolean isLoaded() {
        return feedData != null;
    }

    /**
     * Sets visibility for the bottom bar: share follows the chat setting, the editor is always
     * hidden, comments follow the post, and the bar and its divider hide when share, like and
     * comment are all gone. The like row's visibility comes from bindLikeButton, which bindFeed
     * runs just before this method.
     */
    public final void updateBottomButtons() {
        try {
            clBottomButtons.setVisibility(View.VISIBLE);
            if (HubAppHelper.isChatEnabled(getActivity())) {
                rlInternalShare.setVisibility(View.VISIBLE);
            } else {
                rlInternalShare.setVisibility(View.GONE);
            }
            rlEditor.setVisibility(View.GONE);
            rlComment.setVisibility(feedData.getCommentsVisibility());
            if (rlComment.getVisibility() == View.GONE &&
                    rlLike.getVisibility() == View.GONE &&
                    rlInternalShare.getVisibility() == View.GONE) {
                clBottomButtons.setVisibility(View.GONE);
                bottomButtonDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void reloadPreview() throws Exception {
        rlPreview.clearPreview();
    }

    /**
     * Requests a translation on an IO thread and delivers it on the main thread. ModelMapper
     * transforms each response before it reaches TranslationObserver, and onErrorReturn turns a
     * failure into a normal value from TranslationErrorMapper, so the observer receives a value on
     * failure too. feedData must already be set because its id is read at once.
     */
    public final void fetchTranslation() {
        ApiManager.getInstance().getTranslation(feedData.getId(), buildTranslateParams())
                .doOnSubscribe(new SubscribeConsumer(this))
                .doFinally(() -> {})
                .map(new ModelMapper(this))
                .onErrorReturn(new TranslationErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TranslationObserver(this));
    }

    /**
     * The request carries the post id and the current app locale under the keys id and lang.
     */
    public final Map<String, String> buildTranslateParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(feedData.getId()));
        params.put("lang", AppSettings.locale);
        return params;
    }

    /**
     * Null-guarded because the view model comes from the base class; the post LiveData is handled
     * by SocialFeedBackObserver.
     */
    public final void observeDeleteResult() {
        if (viewModel != null) {
            viewModel.getPostLiveData().observe(this, new SocialFeedBackObserver(this));
        }
    }

    /**
     * The delete LiveData is handled by the same SocialFeedRefreshObserver class used for the feed
     * LiveData in observeFeedUpdates.
     */
    public final void observeCommentUpdates() {
        if (viewModel != null) {
            viewModel.getDeleteLiveData().observe(this, new SocialFeedRefreshObserver(this));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Chooses a branch by view identity after the base class handles the click. The three
     * comments-and-likes branches build the same extras and differ only in extra_is_for_comment,
     * which is false for the like summary and true otherwise. When the post has no permissions,
     * extra_can_like is false and the can-comment and can-view-comment keys are left out.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        try {
            if (view == rlChannel) {
                try {
                    if (feedData != null && feedData.getChannel() != null) {
                        ArrayList<kotlin.Pair<View, String>> transitionViews = new ArrayList<>();
                        SocialFeedFragment socialFeedFragment = SocialFeedFragment.newInstanceForChannel(feedData.getChannel());
                        listener.navigate(socialFeedFragment, transitionViews);
                    }
                } catch (Exception e) {
                    Log(e);
                }
            } else if (view == rlEditor || view == ((RichEditText) ((RichEditorCommentView) rlEditor.findViewById(ViewIds.editor)).findViewById(ViewIds.etComment))) {
                try {
                    Bundle args = new Bundle();
                    args.putParcelable("extra_social_feed", feedData);
                    args.putInt("extra_id", feedData.getId());
                    args.putBoolean("extra_is_for_comment", true);
                    // canLike is read only when getPermissions() is not null; otherwise false is
                    // passed.
                    args.putBoolean("extra_can_like", feedData.getPermissions() != null && feedData.getPermissions().canLike());
                    args.putBoolean("extra_is_liked", feedData.isLiked());
                    args.putString("extra_from", CommentsAndLikesActivity.Source.FEED.name());
                    if (feedData.getPermissions() != null) {
                        args.putBoolean("extra_can_comment", feedData.getPermissions().canComment());
                        args.putBoolean("extra_can_view_comment", feedData.getPermissions().canViewComments());
                    }
                    args.putString("extra_label", feedData.getRawText());
                    CommentsAndLikesActivity.launch(getActivity(), args);
                } catch (Exception e) {
                    Log(e);
                }
            } else if (view == rlLikeSummary) {
                try {
                    Bundle args = new Bundle();
                    args.putParcelable("extra_social_feed", feedData);
                    args.putInt("extra_id", feedData.getId());
                    args.putBoolean("extra_is_for_comment", false);
                    args.putBoolean("extra_can_like", feedData.getPermissions() != null && feedData.getPermissions().canLike());
                    args.putBoolean("extra_is_liked", feedData.isLiked());
                    args.putString("extra_from", CommentsAndLikesActivity.Source.FEED.name());
                    if (feedData.getPermissions() != null) {
                        args.putBoolean("extra_can_comment", feedData.getPermissions().canComment());
                        args.putBoolean("extra_can_view_comment", feedData.getPermissions().canViewComments());
                    }
                    args.putString("extra_label", feedData.getRawText());
                    CommentsAndLikesActivity.launch(getActivity(), args);
                } catch (Exception e) {
                    Log(e);
                }

            } else if (view == commentCountText || view == rlComment) {
                try {
                    Bundle args = new Bundle();
                    args.putParcelable("extra_social_feed", feedData);
                    args.putInt("extra_id", feedData.getId());
                    args.putBoolean("extra_is_for_comment", true);
                    args.putBoolean("extra_can_like", feedData.getPermissions() != null && feedData.getPermissions().canLike());
                    args.putBoolean("extra_is_liked", feedData.isLiked());
                    args.putString("extra_from", CommentsAndLikesActivity.Source.FEED.name());
                    if (feedData.getPermissions() != null) {
                        args.putBoolean("extra_can_comment", feedData.getPermissions().canComment());
                        args.putBoolean("extra_can_view_comment", feedData.getPermissions().canViewComments());
                    }
                    args.putString("extra_label", feedData.getRawText());
                    CommentsAndLikesActivity.launch(getActivity(), args);
                } catch (Exception e) {
                    Log(e);
                }
            } else if (view == rlInternalShare) {
                try {
                    // Nothing is shared until a post has loaded.
                    if (feedData != null) {
                        // Share runs through the content view model, and its result arrives at
                        // SocialFeedDetailsShareObserver.
                        shareViewModel.shareContent(feedData.getId());
                    }
                } catch (Exception e) {
                    Log(e);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the fragment is registered for menu callbacks from the
        // start.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Ignores the passed menu and inflates into the toolbar's own menu, clearing it first so
     * repeated calls do not add duplicates. Nothing is shown until both the toolbar and feedData
     * exist, which is why onHiddenChanged calls this again. The author of the post gets edit and
     * delete; any other user gets only flag.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            if (toolbar != null && feedData != null) {
                if (toolbar.getMenu() != null) {
                    toolbar.getMenu().clear();
                }
                toolbar.inflateMenu(MenuResources.menu_feed_item);
                menu = toolbar.getMenu();
                if (menu != null) {
                    if (feedData.getCreatedBy().getId() == AppSettings.getCachedUserId(getActivity())) {
                        menu.findItem(ViewIds.action_edit).setVisible(true);
                        menu.findItem(ViewIds.action_delete).setVisible(true);
                        menu.findItem(ViewIds.action_flag).setVisible(false);
                    } else {
                        menu.findItem(ViewIds.action_edit).setVisible(false);
                        menu.findItem(ViewIds.action_delete).setVisible(false);
                        menu.findItem(ViewIds.action_flag).setVisible(true);
                    }
                    tintMenuIcons(menu);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onDestroy() {
        // The receivers are unregistered before super.onDestroy, matching their registration in
        // initViews.
        try {
            if (broadcastManager != null) {
                broadcastManager.unregisterReceiver(feedUpdateReceiver);
                broadcastManager.unregisterReceiver(commentUpdateReceiver);
            }
        } catch (Exception e) {
            Log(e);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A back press requested through setPendingBackPress while the fragment was hidden is
        // carried out once, the next time it becomes visible.
        if (!hidden) {
            if (pendingBackPress) {
                pendingBackPress = false;
                getActivity().onBackPressed();
            }
        }

        try {
            if (!hidden && getActivity() != null) {
                if (toolbar != null) {
                    // Rebuilds the toolbar menu when it is missing or has no visible items, for
                    // example if it was first built before feedData had loaded.
                    if (toolbar.getMenu() == null || (toolbar.getMenu() != null && !toolbar.getMenu().hasVisibleItems())) {
                        try {
                            getActivity().invalidateOptionsMenu();
                            onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
                        } catch (Exception e) {
                            Log(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Edit opens the post editor with request code 555 and the post's channel, if any. Delete
     * opens a confirm dialog whose accept callback is onContinue. Flag opens the flag dialog
     * unless the post is already flagged, in which case a toast is shown. Only
     * Resources.NotFoundException is caught, and the base class result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int itemId = item.getItemId();
            if (itemId == ViewIds.action_edit) {
                if (feedData != null) {
                    SocialChannelModel mNewSocialChannelModel = null;
                    if (feedData.getChannel() != null) {
                        if (feedData.getChannel() != null) {
                            mNewSocialChannelModel = feedData.getChannel();
                        }
                    }
                    PostFeedActivityNew.launchForEdit(SocialFeedDetailsFragment.this, 555, feedData, 0, mNewSocialChannelModel, true);
                }
            } else if (itemId == ViewIds.action_delete) {
                if (getActivity() != null) {
                    new CustomAlertDialog(getActivity(), getActivity().getResources().getString(StringResources.delete), getActivity().getResources().getString(StringResources.delete_post), this).show();
                }
            } else if (itemId == ViewIds.action_flag) {
                if (getActivity() != null && feedData != null) {
                    if (!feedData.isFlagged()) {
                        FlagDialog dialog = FlagDialog.newInstance(ReportTarget.SOCIALFEED);
                        dialog.show(getActivity().getSupportFragmentManager(), FlagDialog.class.getName());
                        dialog.setListener(new CommentSubmitCallback(this));
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(StringResources.info_msg_already_flaged), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            Log(e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // needsRefresh is not cleared here, so every resume rebinds the comment views while it
        // stays true.
        super.onResume();
        hideKeyboard();
        //refresh comments
        if (needsRefresh) {
            try {
                if (feedData != null) {
                    bindSeeMoreComments(feedData);
                    bindCommentCount(feedData);
                }
            } catch (Exception e) {
                Log(e);
            }
        }

    }

    /**
     * rootView must be set before any view lookup. readArguments has to run before loadFeed, which
     * needs feedId or the deep-link data. initViews has to run before the observers, which bind
     * into views and need shareViewModel. Because LiveData hands its latest value to an observer
     * when it is added, a result that arrives before the observers are registered still reaches
     * them. All steps share one try block, so an exception skips every step after it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        try {
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Log(e);
        }
        try {
            readArguments();
            loadFeed();
            initViews();
            observeLikeUsers();
            observeFeedUpdates();
            observeLikeStatus();
            observeReportResult();
            observeErrors();
            observeDeleteResult();
            observeCommentUpdates();
            observePostStatus();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeReportResult() {
        if (viewModel != null) {
            // The details LiveData is handled by SocialFeedDetailsObserver.
            viewModel.getDetailsLiveData().observe(this, new SocialFeedDetailsObserver(this));
        }
    }

    /**
     * Shows the like-and-comment row when either count is above zero; for example, 0 likes and 2
     * comments still show it. The divider is made visible in both branches. The like text comes
     * from HubAppHelper; an empty result hides the text and its row. The like icon follows
     * isLiked.
     */
    public final void bindLikeSummary(SocialFeedDataModel socialFeed) throws Exception {
        try {
            if (socialFeed.getLikeCount() > 0 || socialFeed.getCommentCount() > 0) {
                rlLikeCommentSummary.setVisibility(View.VISIBLE);
                likeSummaryDivider.setVisibility(View.VISIBLE);
            } else {
                rlLikeCommentSummary.setVisibility(View.GONE);
                likeSummaryDivider.setVisibility(View.VISIBLE);
            }

            String likeSummary = HubAppHelper.getLikesTextForFeed(getActivity(), socialFeed);
            if (!TextUtils.isEmpty(likeSummary)) {
                tvLikeUserSummary.setText(likeSummary);
                tvLikeUserSummary.setVisibility(View.VISIBLE);
                rlLikeSummary.setVisibility(View.VISIBLE);
            } else {
                tvLikeUserSummary.setVisibility(View.GONE);
                tvLikeUserSummary.setText("");
                rlLikeSummary.setVisibility(View.GONE);
            }

            if (socialFeed.isLiked()) {
                ivLike.setImageResource(DrawableIds.ic_liked);
            } else {
                ivLike.setImageResource(DrawableIds.ic_like);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeErrors() {
        if (viewModel != null) {
            // The feed LiveData is handled here by SocialFeedUpdateObserver.
            viewModel.getFeedLiveData().observe(this, new SocialFeedUpdateObserver(this));
        }
    }

    /**
     * Runs only when the activity has a focused view with a window token, because the keyboard is
     * hidden through that token.
     */
    public void hideKeyboard() {
        try {
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            try {
                Log(e);
            } catch (Exception ex) {
                Log(ex);

            }
        }
    }

    /**
     * The label is set only when there are comments, but the view ends GONE in both branches.
     */
    public final void bindSeeMoreComments(SocialFeedDataModel socialFeed) throws Exception {
        try {
            if (socialFeed.getCommentCount() > 0) {
                tvSeeMoreComments.setText(getString(StringResources.comments));
                tvSeeMoreComments.setVisibility(View.GONE);
            } else {
                tvSeeMoreComments.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * A deep link passes its URL and data map to the view model; otherwise the feed id goes as a
     * string with a null map. With neither, no request is made.
     */
    public final void loadFeed() {
        if (fromDeepLink) {
            ((SocialFeedDetailViewModel) viewModel).postComment(deepLinkData.getUrl(), deepLinkData.getDataMap());
        } else if (feedId != null) {
            ((SocialFeedDetailViewModel) viewModel).postComment(String.valueOf(feedId), null);
        }
    }

    @Override
    public void reload() {
        // Loads only when no post has been stored yet.
        if (!isLoaded()) {
            loadFeed();
        }
    }

    @Override
    public Class<SocialFeedDetailViewModel> getViewModelClass() {
        return SocialFeedDetailViewModel.class;
    }

    /**
     * Fills the author's name, avatar and posted time in the toolbar. For first name Ann and last
     * name Lee the name reads "Ann Lee"; with no last name it reads "Ann " and the avatar uses the
     * first name alone; with no first name neither name nor avatar is set. It also looks up the
     * channel views, which bindChannel needs, so bindFeed calls this method first.
     */
    public final void bindToolbarUser() throws Exception {
        try {
            TextView tvUserName = toolbar.findViewById(ViewIds.tvUserName);
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setTextColor(getToolbarForegroundColor());
            TextView tvLastSeen = toolbar.findViewById(ViewIds.tvLastSeen);
            tvLastSeen.setTextColor(getToolbarForegroundColor());
            toolbar.findViewById(ViewIds.llUser).setOnClickListener(this);
            UserProfileImageView ivUser = toolbar.findViewById(ViewIds.ivUser);
            ivUser.setVisibility(View.VISIBLE);
            ivUser.bringToFront();
            if (feedData != null && feedData.getCreatedBy() != null) {
                try {
                    if (!TextUtils.isEmpty(feedData.getCreatedBy().getFirstName())) {
                        if (!TextUtils.isEmpty(feedData.getCreatedBy().getLastName())) {
                            tvUserName.setText(feedData.getCreatedBy().getFirstName() + " " + feedData.getCreatedBy().getLastName());
                            if (feedData != null && feedData.getCreatedBy() != null) {
                                if (!TextUtils.isEmpty(feedData.getCreatedBy().getDisplayImageUrl())) {
                                    ivUser.setAvatar(Utilities.getName(feedData.getCreatedBy().getFirstName(), feedData.getCreatedBy().getLastName()), feedData.getCreatedBy().getDisplayImageUrl());
                                } else {
                                    ivUser.setAvatar(Utilities.getName(feedData.getCreatedBy().getFirstName(), feedData.getCreatedBy().getLastName()), "");
                                }
                            }
                        } else {
                            tvUserName.setText(feedData.getCreatedBy().getFirstName() + " ");
                            if (feedData != null && feedData.getCreatedBy() != null) {
                                if (!TextUtils.isEmpty(feedData.getCreatedBy().getDisplayImageUrl())) {
                                    ivUser.setAvatar(Utilities.getName(feedData.getCreatedBy().getFirstName(), ""), feedData.getCreatedBy().getDisplayImageUrl());
                                } else {
                                    ivUser.setAvatar(Utilities.getName(feedData.getCreatedBy().getFirstName(), ""), "");
                                }
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(feedData.getPostedOn())) {
                        // The posted time is prefixed with a space.
                        tvLastSeen.setText(" " + feedData.getPostedOn());
                    }

                } catch (Exception e) {
                    // Any failure while filling the author leaves the time text empty.
                    tvLastSeen.setText("");
                }
            }
            // Each listener is wrapped in DebouncedClickListener, and the three are attached
            // whether or not the author data was present.
            ivUser.setOnClickListener(new DebouncedClickListener(new ShareClickListener(this)));
            tvUserName.setOnClickListener(new DebouncedClickListener(new ReplyClickListener(this)));
            tvLastSeen.setOnClickListener(new DebouncedClickListener(new RetryClickListener(this)));
            rlChannel = toolbar.findViewById(ViewIds.rlChannel);
            rlChannel.setOnClickListener(new DebouncedClickListener(this));
            ivChannel = rlChannel.findViewById(ViewIds.ivChannel);
            tvChannel = rlChannel.findViewById(ViewIds.tvChannel);
            viewChannelDivider = toolbar.findViewById(ViewIds.viewChannelDivider);
            viewChannelDivider.setVisibility(View.GONE);
            ivChannel.setVisibility(View.VISIBLE);
            tvChannel.setVisibility(View.VISIBLE);
        } catch (Exception EXC) {
            Log(EXC);
        }
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The view model factory receives this fragment's arguments, so the view model can read
        // the same bundle.
        return new SocialFeedViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    /**
     * Uses the translated spannable only when translation is selected and translated text exists,
     * and the original spannable otherwise. Each bind resets the stored expanded state to false,
     * and the toggle label shows "see original" while translated and "see translation" otherwise.
     * Empty content hides the view.
     */
    public final void bindDescription() throws Exception {
        SpannableStringBuilder finalContentText;
        if (feedData.isSelected()) {
            if (!TextUtils.isEmpty(feedData.getTranslatedText())) {
                finalContentText = feedData.getTranslatedSpannable();
            } else {
                finalContentText = feedData.getPostSpannable();
            }

        } else {
            finalContentText = feedData.getPostSpannable();
        }

        if (!TextUtils.isEmpty(finalContentText)) {
            expandableText.setVisibility(View.VISIBLE);
            expandedStates.put(expandPosition, false);
            expandableText.setTextWithState(finalContentText, expandedStates, expandPosition);
            expandableText.setTranslateVisibility(feedData.getCollapsedVisibility());
            if (feedData.isSelected()) {
                expandableText.showSeeOriginal();
            } else {
                expandableText.showSeeTranslation();
            }
        } else {
            expandableText.setVisibility(View.GONE);
        }
    }

    /**
     * When tagged users exist, shows a grey "with" prefix followed by clickable names;
     * buildUserNames is called twice, once for the emptiness check and once for the text.
     */
    public final void bindPostUser() throws Exception {
        if (!TextUtils.isEmpty(buildUserNames(feedData.getTaggedUsers()))) {
            tvPostUser.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString with = new SpannableString(getString(StringResources.with));
            with.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                            ColorResources.gray_common)),
                    0, with.length(), 0);
            spannableStringBuilder.append(with);
            spannableStringBuilder.append(buildUserNames(feedData.getTaggedUsers()));
            tvPostUser.setText(spannableStringBuilder);
            tvPostUser.setMovementMethod(new SpanTouchHandler());
        } else {
            tvPostUser.setVisibility(View.GONE);
        }

    }

    /**
     * Colors the toolbar and, if present, the action bar, then tints the back icon. mutate stops
     * the tint from changing other views that share the same drawable. The author views stay
     * hidden until bindToolbarUser shows them.
     */
    public final void initToolbar() throws Exception {
        toolbar = rootView.findViewById(ViewIds.app_bar);
        toolbar.setBackgroundColor(getToolbarBackgroundColor());
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(getToolbarBackgroundColor()));
        }
        RelativeLayout rlMain = toolbar.findViewById(ViewIds.rlMain);
        rlMain.setVisibility(View.VISIBLE);
        navBackIcon = toolbar.findViewById(ViewIds.ivNavigationBack);
        Drawable navBackIcond = DrawableCompat.wrap(navBackIcon.getDrawable());
        DrawableCompat.setTint(navBackIcond.mutate(), getToolbarForegroundColor());
        navBackIcon.setImageDrawable(navBackIcond);
        UserProfileImageView ivUser = toolbar.findViewById(ViewIds.ivUser);
        TextView tvUserName = toolbar.findViewById(ViewIds.tvUserName);
        if (ivUser != null && tvUserName != null) {
            ivUser.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: bindToolbarUser finds the channel views that bindChannel uses, and
     * bindLikeButton sets the like row's visibility before updateBottomButtons checks whether all
     * buttons are gone.
     */
    public final void bindFeed() throws Exception {
        bindToolbarUser();
        bindDescription();
        updateMediaGrid();
        bindPostUser();
        bindLikeSummary(feedData);
        bindChannel(feedData);
        bindSeeMoreComments(feedData);
        bindLikeButton(feedData);
        bindCommentCount(feedData);
        updateBottomButtons();
        bindUrlPreview(feedData);
    }

    public final void delayedBind() throws Exception {
        (new Handler(Looper.getMainLooper())).postDelayed(new DeferredRefreshRunnable(SocialFeedDetailsFragment.this), 500);
        this.bindFeed();
    }

    /**
     * Only users of type 1 are included. From the second name on, ", " is put in front and the
     * clickable span also covers that separator, which is why it is two characters longer. For
     * example, Ann Lee (type 1), Bo (type 2) and Cy (type 1) give "Ann Lee, Cy", and the second
     * span covers ", Cy", 4 characters.
     */
    public final SpannableStringBuilder buildUserNames(ArrayList<UserData> userIds) throws Exception {
        SpannableStringBuilder finalString = new SpannableStringBuilder();
        if (userIds != null && userIds.size() > 0) {
            for (UserData user : userIds) {
                if (user.getType() == 1) {
                    if (finalString.length() > 0) {
                        String stringToAppend = Utilities.getUserName(user.getFirstName(), user.getLastName());
                        SpannableString patternString = new SpannableString(", " + stringToAppend);
                        patternString.setSpan(createPressableSpan(ContextCompat.getColor(getActivity(), ColorResources.contentCommentUsernameColor), user.getId(), user.getDisplayImageUrl()), 0, stringToAppend.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        finalString.append(patternString);
                    } else {
                        String stringToAppend = Utilities.getUserName(user.getFirstName(), user.getLastName());
                        SpannableString patternString = new SpannableString(stringToAppend);
                        patternString.setSpan(createPressableSpan(ContextCompat.getColor(getActivity(), ColorResources.contentCommentUsernameColor), user.getId(), user.getDisplayImageUrl()), 0, stringToAppend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        finalString.append(patternString);
                    }
                }
            }
        }
        return finalString;
    }

    /**
     * The preview is stored as a JSON string on the post and parsed with Gson; an empty value
     * clears the preview, and a parse failure is logged.
     */
    public final void bindUrlPreview(SocialFeedDataModel socialFeed) throws Exception {
        try {
            if (!TextUtils.isEmpty(socialFeed.getUrlPreview())) {
                com.cybenex.socialfeed.newmodels.UrlPreview preview = GsonHolder.getGson().fromJson(socialFeed.getUrlPreview(), com.cybenex.socialfeed.newmodels.UrlPreview.class);
                rlPreview.setData(preview);
                rlPreview.setOnClickListener(new DebouncedClickListener(new UrlPreviewClickListener(SocialFeedDetailsFragment.this, preview)));
            } else {
                reloadPreview();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void onTranslationLoaded(BaseModel<Translation> model) {
        try {
            applyTranslation(model);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * On a failed translation the post is marked collapsed, and the translate control's visibility
     * is set again from that state.
     */
    public final void onTranslationError(Throwable t) {
        feedData.setCollapsed(true);
        expandableText.setTranslateVisibility(feedData.getCollapsedVisibility());
    }


    public final void bindLikeButton(SocialFeedDataModel socialFeed) {
        try {
            if (rlLike != null) {
                // The like row's visibility comes from the post's getShareVisibility.
                rlLike.setVisibility(socialFeed.getShareVisibility());
                if (socialFeed.isLiked()) {
                    ivLike.setImageResource(DrawableIds.ic_liked);
                } else {
                    ivLike.setImageResource(DrawableIds.ic_like);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built when the fragment is constructed, so it already exists when initViews attaches it to
     * the like row.
     */
    public View.OnClickListener likeClickListener = new LoadMoreClickListener(this);

    public final PressableSpan createPressableSpan(final int color, final int userId, final String userPic) throws Exception {

        // Each span carries the user id and picture so that a tap can act on that user; it uses
        // the given color normally and a fixed color while pressed.
        final PressableSpan clickableSpan = new ActionClickListener(this, color, 0xffcccccc, false, userId, userPic);
        return clickableSpan;
    }

    /**
     * Passes a successful response through unchanged and throws ApiException with the server's
     * message otherwise.
     */
    public final BaseModel<Translation> checkTranslationValid(BaseModel<Translation> model) throws Exception {
        if (!model.isSuccessful()) {
            throw new ApiException(model.getErrorMessage());
        }
        return model;
    }

    /**
     * Sets likeChanged and broadcasts the post, its id and the action code under the feed-update
     * action. The fragment's own feedUpdateReceiver also receives it; failures, such as a missing
     * broadcastManager, are logged.
     */
    public final void broadcastFeedUpdate(SocialFeedDataModel socialFeedDataModel, int action) {
        try {
            likeChanged = true;
            Intent mIntent = new Intent("social_feed_object_update_action");
            mIntent.putExtra("extra_social_feed", socialFeedDataModel);
            mIntent.putExtra("extra_social_feed_id", socialFeedDataModel.getId());
            mIntent.putExtra("extra_social_feed_action", action);
            broadcastManager.sendBroadcast(mIntent);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Creates a fragment that loads the post by id; readArguments reads it back from
     * EXTRA_FEED_ID.
     */
    public static SocialFeedDetailsFragment newInstance(int id) throws Exception {
        SocialFeedDetailsFragment fr = new SocialFeedDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_FEED_ID", id);
        fr.setArguments(args);
        return fr;
    }

    /**
     * Of these extras, readArguments reads only EXTRA_FEED_ID; the whole bundle also reaches the
     * view model factory through getViewModelFactory.
     */
    public static SocialFeedDetailsFragment newInstance2(Activity activity, SocialFeedDataModel socialFeedDataModel, int id, int position, boolean isExpanded) throws Exception {
        SocialFeedDetailsFragment fr = new SocialFeedDetailsFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_LABEL", "");
        args.putInt("EXTRA_FEED_ID", id);
        args.putInt("EXTRA_FEED_POSITION", position);
        args.putParcelable("EXTRA_FEED_DATA", socialFeedDataModel);
        args.putBoolean("EXTRA_FEED_IS_EXPANDED_TEXT", isExpanded);
        fr.setArguments(args);
        return fr;
    }

    /**
     * With a response carrying data, it stores any non-empty translated text, builds its spannable
     * and selects the translation. With no response it builds the spannable if missing and flips
     * the selection, so repeated cached taps alternate between translation and original. In both
     * cases the expanded flag is restored and the description is bound again.
     */
    public final void applyTranslation(BaseModel<Translation> model) throws Exception {
        try {
            if (model != null && model.getData() != null) {
                Translation t = model.getData();
                if (t != null) {
                    if (!TextUtils.isEmpty(t.getTranslatedText())) {
                        feedData.setTranslatedText(t.getTranslatedText());
                        feedData.buildTranslatedSpannable(getActivity(), false);
                    }
                } else {
                    feedData.setTranslatedText(feedData.getPostText());
                    if (!TextUtils.isEmpty(feedData.getTranslatedText()))
                        feedData.buildTranslatedSpannable(getActivity(), false);
                }
                feedData.setSelected(true);
            } else {
                if (!TextUtils.isEmpty(feedData.getTranslatedText())) {
                    if (TextUtils.isEmpty(feedData.getTranslatedSpannable()))
                        feedData.buildTranslatedSpannable(getActivity(), false);
                }
                if (feedData.isSelected()) {
                    feedData.setSelected(false);
                } else {
                    feedData.setSelected(true);
                }
            }
            expandableText.setExpandedFlag(feedData.isExpanded());
            bindDescription();
        } catch (Exception er) {
            Log(er);
        }
    }

    /**
     * Hides the grid for a post without media; otherwise the grid gets the media and this fragment
     * as its item listener.
     */
    public final void updateMediaGrid() throws Exception {
        if (feedData.getMedia() != null && !feedData.getMedia().isEmpty()) {
            asymmetricView.setVisibility(View.VISIBLE);
            asymmetricView.setMedia(feedData.getMedia(), SocialFeedDetailsFragment.this);
        } else {
            asymmetricView.setVisibility(View.GONE);
        }
    }

    /**
     * A single video opens the video player directly, and a single image opens the image viewer
     * with a one-item list. Several items open the viewer with the whole list, starting at the
     * tapped position. No media does nothing.
     */
    @Override
    public void onItemClick(int position, View v) {
        try {
            if (feedData.getMedia() != null && feedData.getMedia().size() == 1) {
                if (feedData.getMedia().get(0).isVideo()) {
                    VideoPlayerActivity.launch(getActivity(), feedData.getMedia().get(0).getVideoUrl());
                } else {
                    ArrayList<MediaData> socialFeedMediaList = new ArrayList<>();
                    for (int k = 0; k < feedData.getMedia().size(); k++) {
                        MediaData socialFeedMedia = new MediaData();
                        socialFeedMedia.setId(feedData.getMedia().get(k).getId());
                        socialFeedMedia.setImageUrl(feedData.getMedia().get(k).getImageUrl());
                        if (feedData.getMedia().get(k).isVideo()) {
                            socialFeedMedia.setVideo(true);
                            socialFeedMedia.setVideoUrl(feedData.getMedia().get(k).getVideoUrl());
                        }
                        socialFeedMediaList.add(socialFeedMedia);
                    }
                    DragToDismissActivity.launch(getActivity(), socialFeedMediaList, feedData.getId(), position, v);
                }
            } else if (feedData.getMedia() != null && !feedData.getMedia().isEmpty()) {
                ArrayList<MediaData> socialFeedMediaList = new ArrayList<>();
                for (int k = 0; k < feedData.getMedia().size(); k++) {
                    MediaData socialFeedMedia = new MediaData();
                    socialFeedMedia.setId(feedData.getMedia().get(k).getId());
                    socialFeedMedia.setImageUrl(feedData.getMedia().get(k).getImageUrl());
                    if (feedData.getMedia().get(k).isVideo()) {
                        socialFeedMedia.setVideo(true);
                        socialFeedMedia.setVideoUrl(feedData.getMedia().get(k).getVideoUrl());
                    }
                    socialFeedMediaList.add(socialFeedMedia);
                }
                DragToDismissActivity.launch(getActivity(), socialFeedMediaList, feedData.getId(), position, v);
            }
        } catch (Exception er) {
            Log(er);
        }
    }

    /**
     * These callbacks are required by the implemented interfaces and are empty here.
     */
    public void initData() throws Exception {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onItemRemoved(int position) {
    }

    @Override
    public void onDialogCancel() {
    }

    public void onDialogDismiss() {
    }

    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public void onPermissionGranted(int code) {
    }

    public void initListeners() throws Exception {
    }

    /**
     * Adds no feed id, so readArguments sets feedId to 0 and loadFeed follows the deep-link
     * branch.
     */
    public static SocialFeedDetailsFragment newInstanceFromDeepLink(DeepLinkData deepLinkData) throws Exception {
        SocialFeedDetailsFragment fr = new SocialFeedDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_deep_link_data", deepLinkData);
        args.putBoolean("is_from_deep_link", true);
        fr.setArguments(args);
        return fr;
    }

    /**
     * A tapped hashtag opens a feed filtered by that tag through the base class's navigation
     * listener, with no shared-element transitions.
     */
    @Override
    public void onSpanClicked(AutoLinkMode autoLinkMode, String matchedText, SocialFeedDataModel metaData) {
        try {
            ArrayList<kotlin.Pair<View, String>> transitionViews = new ArrayList<>();
            SocialFeedFragment socialFeedFragment = SocialFeedFragment.newInstanceForHashTag(matchedText, metaData);
            listener.navigate(socialFeedFragment, transitionViews);
        } catch (Exception er) {
            Log(er);
        }
    }

    /**
     * The row and divider follow the same rule as bindLikeSummary. The count text's visibility
     * comes from the post, and the plural form is chosen by the count; for example, 3 comments
     * picks the plural form for 3. With a count of 0 the previous text is left in place.
     */
    public final void bindCommentCount(SocialFeedDataModel socialFeed) throws Exception {
        try {
            if (socialFeed.getLikeCount() > 0 || socialFeed.getCommentCount() > 0) {
                rlLikeCommentSummary.setVisibility(View.VISIBLE);
                likeSummaryDivider.setVisibility(View.VISIBLE);
            } else {
                rlLikeCommentSummary.setVisibility(View.GONE);
                likeSummaryDivider.setVisibility(View.VISIBLE);
            }
            commentCountText.setVisibility(socialFeed.getCommentCountVisibility());
            if (socialFeed.getCommentCount() > 0) {
                String commentSummary = getResources().getQuantityString(
                        PluralsResources.plurals_comment, socialFeed.getCommentCount(), socialFeed.getCommentCount());
                commentCountText.setText(commentSummary);
            }
        } catch (Resources.NotFoundException e) {
            Log(e);
        }
    }

    /**
     * A null model leaves everything as it is. A channel with an empty name also changes nothing.
     * No channel hides the chip and divider. The chip swaps the toolbar colors, using the
     * foreground color as its background and the background color for its text. The channel image
     * is used only when its media type is 0; otherwise only the name goes to the avatar.
     */
    public final void bindChannel(SocialFeedDataModel socialFeedDataModel) throws Exception {
        if (socialFeedDataModel != null) {
            if (socialFeedDataModel.getChannel() != null) {
                if (!TextUtils.isEmpty(socialFeedDataModel.getChannel().getName())) {
                    ThemeUtils.setBackgroundAndTextColor(rlChannel, getToolbarForegroundColor(), getToolbarBackgroundColor());
                    tvChannel.setTextColor(getToolbarBackgroundColor());
                    viewChannelDivider.setBackgroundColor(getToolbarForegroundColor());
                    rlChannel.setVisibility(View.VISIBLE);
                    ivChannel.setVisibility(View.VISIBLE);
                    viewChannelDivider.setVisibility(View.VISIBLE);
                    tvChannel.setText(socialFeedDataModel.getChannel().getName());
                    if (socialFeedDataModel.getChannel().getMedia() != null && socialFeedDataModel.getChannel().getMedia().getMediaType() == 0) {
                        ivChannel.setAvatar(Utilities.getName(socialFeedDataModel.getChannel().getName(), ""), socialFeedDataModel.getChannel().getMedia().getImageUrl());
                    } else
                        ivChannel.setAvatar(Utilities.getName(socialFeedDataModel.getChannel().getName(), ""), "");
                }
            } else {
                viewChannelDivider.setVisibility(View.GONE);
                rlChannel.setVisibility(View.GONE);
            }
        }
    }

    public final void bindLikeState(SocialFeedDataModel socialFeedDataModel, boolean isLiked) throws Exception {
        try {
            // While the like request is pending, show the summary as it will be after the toggle
            if (socialFeedDataModel.isLoading()) {
                SocialFeedDataModel socialFeedDataModelTemp = new SocialFeedDataModel();
                if (isLiked) {
                    socialFeedDataModelTemp.setLiked(true);
                    socialFeedDataModelTemp.setLikeCount(socialFeedDataModel.getLikeCount() + 1);
                    socialFeedDataModelTemp.setCommentCount(socialFeedDataModel.getCommentCount());
                    socialFeedDataModelTemp.setLikedUsers(new ArrayList<>());
                    if (socialFeedDataModel.getLikedUsers() != null) {
                        socialFeedDataModelTemp.getLikedUsers().addAll(socialFeedDataModel.getLikedUsers());
                    }
                    socialFeedDataModelTemp.getLikedUsers().add(0, AppSettings.loadUserData(getContext()));
                } else {
                    socialFeedDataModelTemp.setLiked(false);
                    socialFeedDataModelTemp.setLikeCount(socialFeedDataModel.getLikeCount() - 1);
                    socialFeedDataModelTemp.setCommentCount(socialFeedDataModel.getCommentCount());
                    socialFeedDataModelTemp.setLikedUsers(new ArrayList<>());
                    if (socialFeedDataModel.getLikedUsers() != null && socialFeedDataModel.getLikedUsers().size() > 0) {
                        socialFeedDataModelTemp.getLikedUsers().addAll(socialFeedDataModel.getLikedUsers());
                    }
                    // The current user is removed from the copied list only when it has one or two
                    // entries; for example, [me, Bo] becomes [Bo].
                    if (socialFeedDataModelTemp.getLikedUsers() != null && !socialFeedDataModelTemp.getLikedUsers().isEmpty()) {
                        if (socialFeedDataModelTemp.getLikedUsers().size() == 1 && socialFeedDataModelTemp.getLikedUsers().get(0).getId() == AppSettings.getCachedUserId(getActivity())) {
                            socialFeedDataModelTemp.getLikedUsers().remove(0);
                        } else if (socialFeedDataModelTemp.getLikedUsers().size() == 2) {
                            if (socialFeedDataModelTemp.getLikedUsers().get(0).getId() == AppSettings.getUserId()) {
                                socialFeedDataModelTemp.getLikedUsers().remove(0);
                            } else if (socialFeedDataModelTemp.getLikedUsers().get(1).getId() == AppSettings.getUserId()) {
                                socialFeedDataModelTemp.getLikedUsers().remove(1);
                            }
                        }
                    }
                }
                bindLikeSummary(socialFeedDataModelTemp);
            } else {
                bindLikeSummary(socialFeedDataModel);
            }
        } catch (Exception er) {
            Log(er);
        }
    }

    // Accessors used by the observers, receivers and listeners of this screen.
    public static SocialFeedDataModel getFeedData(SocialFeedDetailsFragment fragment) {
        return fragment.feedData;
    }

    public static void setFeedData(SocialFeedDetailsFragment fragment, SocialFeedDataModel feedData) {
        fragment.feedData = feedData;
    }

    /**
     * These three accessors all return the same view model instance.
     */
    public static SocialFeedDetailViewModel getViewModel(SocialFeedDetailsFragment fragment) {
        return fragment.viewModel;
    }

    public static SocialFeedDetailViewModel getLikeViewModel(SocialFeedDetailsFragment fragment) {
        return fragment.viewModel;
    }

    public static SocialFeedDetailViewModel getUnlikeViewModel(SocialFeedDetailsFragment fragment) {
        return fragment.viewModel;
    }

    public static boolean isDataLoaded(SocialFeedDetailsFragment fragment) {
        return fragment.dataLoaded;
    }

    public static void setDataLoaded(SocialFeedDetailsFragment fragment, boolean dataLoaded) {
        fragment.dataLoaded = dataLoaded;
    }

    public static boolean isLikeChanged(SocialFeedDetailsFragment fragment) {
        return fragment.likeChanged;
    }

    public static void setLikeChanged(SocialFeedDetailsFragment fragment, boolean likeChanged) {
        fragment.likeChanged = likeChanged;
    }

    public static void setNeedsRefresh(SocialFeedDetailsFragment fragment, boolean needsRefresh) {
        fragment.needsRefresh = needsRefresh;
    }

    public static void setPendingBackPress(SocialFeedDetailsFragment fragment, boolean pendingBackPress) {
        fragment.pendingBackPress = pendingBackPress;
    }

    /**
     * Rebinds the like summary, showing the expected state while a like request is still pending.
     */
    public static void refreshLikeUsers(SocialFeedDetailsFragment fragment, SocialFeedDataModel feed, boolean liked) throws Exception {
        fragment.bindLikeState(feed, liked);
    }

    /**
     * Wraps delayedBind so that callers without exception handling just log a failure.
     */
    public static void delayedBindSafely(SocialFeedDetailsFragment fragment) {
        try {
            fragment.delayedBind();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Wraps broadcastFeedUpdate and logs any failure.
     */
    public static void broadcastFeedUpdateSafely(SocialFeedDetailsFragment fragment, SocialFeedDataModel feed, int action) {
        try {
            fragment.broadcastFeedUpdate(feed, action);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void onTranslationResult(SocialFeedDetailsFragment fragment, BaseModel<Translation> model) {
        fragment.onTranslationLoaded(model);
    }

    /**
     * These logging helpers ignore the fragment argument and only pass the error to Utilities.Log.
     */
    public static void logErrorSafely(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logErrorSafely2(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logErrorSafely4(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logErrorSafely5(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logErrorSafely6(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logErrorSafely7(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logErrorSafely8(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logErrorSafely9(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logTranslationError(SocialFeedDetailsFragment fragment, Throwable e) {
        Utilities.Log(e);
    }
}
