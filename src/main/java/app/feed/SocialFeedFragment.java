/*
 * Shows a scrolling feed of social posts that can be narrowed to one channel, hashtag, user or
 * menu sort option; the SocialChannelViewModel behind it is built from the fragment's arguments.
 * onViewCreated calls bindViews, which sets up the RecyclerView and adapter over feedItems,
 * registers two local broadcast receivers, attaches LiveData observers on both view models and
 * sends the first feed request built by buildFeedParams. The observer, receiver and
 * scroll-listener classes reach back into the fragment through the static accessors at the end of
 * the class. Adapter callbacks edit feedItems in place and then refresh single rows. Post changes
 * are re-broadcast locally, and results from the posting screen return through onActivityResult
 * under request code 10 or 555.
 */
package app.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ColorRes;
import app.ui.DebouncedClickListener;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.tracker.sync.AnalyticsViewModel;
import app.api.LoadingState;
import app.api.LoadingIndicatorState;
import autolink.view.AutoLinkMode;
import autolink.view.SpanClickListener;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.content.viewmodel.ContentDetailViewModel;
import app.helpers.AppUtils;
import app.sdk.feed.callbacks.SocialFeedCallback;
import feed.adapter.SocialFeedAdapter;
import app.callback.SelectionCallback;
import app.social.feed.viewmodel.ActivityViewModelFactory;
import app.social.feed.viewmodel.SocialChannelViewModel;
import survey.profile.TypefaceSpan;
import app.interactions.callbacks2.ItemChangeListener;
import app.theme.ThemeUtils;
import app.util.AppSettings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * bindViews passes this instance to the adapter twice, as its two callback arguments, so adapter
 * events come back through onDataLoaded, onStateChanged and onItemChanged.
 */
public class SocialFeedFragment extends BaseFragment<SocialChannelViewModel> implements
        SwipeRefreshLayout.OnRefreshListener, SocialFeedCallback, SelectionCallback,
        SpanClickListener, ItemChangeListener {

    public Toolbar toolbar;
    public RecyclerView rvSocialFeed;
    public View view;
    public RelativeLayout rlSocialChannel;
    /**
     * Created in initScrollListener with layoutManager, so it can only be built after bindViews
     * has created the layout manager.
     */
    public EndlessScrollListener scrollListener;
    /**
     * Supplies the share result and the loading state that observeUserState and observeHashTags
     * watch; it must exist before those observers are attached.
     */
    public ContentDetailViewModel channelViewModel;
    public FloatingActionButton fbScrollTop;
    public SocialFeedAdapter feedAdapter;
    /**
     * Read from the "extra_can_submit" argument in onViewCreated; it defaults to false when the
     * extra is absent.
     */
    public boolean canSubmit;
    public RelativeLayout rlSocialChannelDetails;
    public ImageView menuActionIcon;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayoutManager layoutManager;
    public TextView tvMenuAction;
    public TextView tvHashTag;
    public LinearLayout llHashTag;
    public View channelDivider;
    public ImageView ivNavigationBack;
    /**
     * The list that backs the adapter; every row edit in this class changes this list first and
     * then asks feedAdapter to refresh the same position.
     */
    public ArrayList<SocialFeedDataModel> feedItems = new ArrayList<>();
    public String title;
    /**
     * Holds the post whose share was last requested in onItemChanged, so the share observer can
     * read it later through getSelectedFeed.
     */
    public SocialFeedDataModel selectedFeed;
    /**
     * Set in bindViews and used to send post updates and to unregister both receivers in
     * onDestroy; while it is null, onDestroy skips unregistering.
     */
    public LocalBroadcastManager broadcastManager;
    /**
     * getTitle clears this only when a hashtag is shown inside a channel the user has joined.
     */
    public boolean showChannelName = true;
    /**
     * Set to true each time broadcastFeedUpdate sends a post change.
     */
    public boolean pendingUpdate;
    /**
     * Receives the batches of scrolled-past posts from dispatchNewFeedItems.
     */
    public AnalyticsViewModel feedLoader;
    /**
     * One past the first visible row at the last scroll dispatch; for example, a first visible
     * position of 4 makes it 5.
     */
    public int lastRequestedIndex = 0;
    /**
     * Exclusive end of the posts already passed to feedLoader; it starts at 0 and only grows, so
     * no post is tracked twice.
     */
    public int lastDispatchedIndex = lastRequestedIndex;
    /**
     * Registered for "social_feed_object_update_action", the same action broadcastFeedUpdate
     * sends, so this fragment also receives its own broadcasts.
     */
    public BroadcastReceiver feedUpdateReceiver = new SocialFeedActionReceiver(this);
    /**
     * Registered for "action_comment_update" in bindViews and removed in onDestroy.
     */
    public BroadcastReceiver commentUpdateReceiver = new CommentBroadcastReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Request code 10 matches the new-post branch of onActivityResult. With a channel, the
     * composer opens already tied to that channel; otherwise it opens with an empty string.
     */
    public final void launchPostFeed() {
        if (viewModel.getSocialChannel() != null) {
            PostFeedActivityNew.launchWithChannel(this, 10, viewModel.getSocialChannel(), true);

        } else {
            PostFeedActivityNew.launchForResult(this, "", 10);
        }
    }

    /**
     * Fades the details panel out over 200 ms. Only when the fade ends does the panel become GONE
     * and unclickable, so during the fade it can still take taps.
     */
    public final void hideChannelDetails() {
        rlSocialChannelDetails.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rlSocialChannelDetails.setVisibility(View.GONE);
                rlSocialChannelDetails.setClickable(false);
            }
        });

    }

    /**
     * ListObserver receives the subscribe status and can pass it to handleChannelStateChange
     * through handleChannelState.
     */
    public final void observeChannel() throws NullPointerException {
        viewModel.getSubscribeStatusLiveData().observe(this, new ListObserver(this));
    }

    /**
     * Must run after layoutManager is created in bindViews; bindViews adds the resulting listener
     * to the RecyclerView right after this call.
     */
    public final void initScrollListener() {
        scrollListener = new PagingScrollListener(this, layoutManager);
    }

    /**
     * SocialFeedObserver receives the loaded list; applyDeleteResult also pushes an empty list
     * here when the last post is removed.
     */
    public final void observeFeedList() throws NullPointerException {
        viewModel.getFeedListLiveData().observe(this, new SocialFeedObserver(this));
    }

    /**
     * Picks the toolbar action. In a real channel with no hashtag, the post icon shows when
     * posting is allowed, a pending label shows when posting was requested, and a Subscribe label
     * shows when users may request it. Without a channel, the icon shows only when another page
     * exists.
     */
    public final void updateMenuAction() {

        // A channel id of -1 counts as no channel, the same test used in bindViews,
        // buildFeedParams and onClick.
        if (viewModel.getSocialChannel() != null && viewModel.getSocialChannel().getId() != -1
                && TextUtils.isEmpty(viewModel.getHashtag())) {
            if (viewModel.getSocialChannel().canPostInChannel()) {
                menuActionIcon.setVisibility(View.VISIBLE);
                tvMenuAction.setVisibility(View.GONE);
                menuActionIcon.setImageDrawable(getResources().getDrawable(DrawableIds.ic_post_feed));

            } else {
                // A pending request takes priority over offering Subscribe. When neither case
                // applies, both views keep their current state.
                if (viewModel.getSocialChannel().hasRequestedPosting()) {
                    menuActionIcon.setVisibility(View.GONE);
                    tvMenuAction.setVisibility(View.VISIBLE);
                    tvMenuAction.setText(getString(StringResources.subscribe_pending));
                    tvMenuAction.setClickable(true);


                } else if (viewModel.getSocialChannel().canUsersRequestPosting()) {
                    menuActionIcon.setVisibility(View.GONE);
                    tvMenuAction.setVisibility(View.VISIBLE);
                    tvMenuAction.setText(getString(StringResources.subscribe));
                    tvMenuAction.setClickable(true);
                }

            }
        } else {
            // Here a hashtag alone is enough to leave the action views as they are.
            if (!TextUtils.isEmpty(viewModel.getHashtag())) {
                return;
            }

            if (viewModel.hasNextPage()) {
                menuActionIcon.setVisibility(View.VISIBLE);
                tvMenuAction.setVisibility(View.GONE);
                menuActionIcon.setImageDrawable(getResources().getDrawable(DrawableIds.ic_post_feed));
            }
        }

    }

    /**
     * Called once from onViewCreated. The order matters: views first, then the adapter and
     * decorations, then receivers and click listeners, then the view models and observers, and
     * only then the first feed request. Any exception stops the rest and reaches the catch in
     * onViewCreated.
     */
    public final void bindViews(View view) throws Exception {
        toolbar = view.findViewById(ViewIds.app_bar);
        tvHashTag = view.findViewById(ViewIds.tvHashTag);
        llHashTag = view.findViewById(ViewIds.llHashTag);
        channelDivider = view.findViewById(ViewIds.channelDivider);
        ivNavigationBack = toolbar.findViewById(ViewIds.ivNavigationBack);
        menuActionIcon = toolbar.findViewById(ViewIds.ivMenuAction);
        tvMenuAction = toolbar.findViewById(ViewIds.tvMenuAction);
        rlSocialChannel = toolbar.findViewById(ViewIds.rlSocialChannel);
        rlSocialChannelDetails = view.findViewById(ViewIds.rlSocialChannelDetails);
        rvSocialFeed = view.findViewById(ViewIds.rvSocialFeed);
        // layoutManager is kept in a field because initScrollListener and the scroll-to-top logic
        // in onClick both read it.
        layoutManager = new LinearLayoutManager(getContext());
        rvSocialFeed.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvSocialFeed.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is given feedItems; later changes to that list are followed by refreshItem,
        // updateItem, removeItem or notifyDataSetChanged calls.
        feedAdapter = new SocialFeedAdapter(getContext(), feedItems, this, this);
        rvSocialFeed.setAdapter(feedAdapter);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.divider_socialfeed_item));
        rvSocialFeed.addItemDecoration(dividerDecoration);
        // This removes the item animator entirely. The earlier cast of getItemAnimator must run
        // before this line, because after it getItemAnimator returns null.
        rvSocialFeed.setItemAnimator(null);


        swipeLayout = view.findViewById(ViewIds.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        fbScrollTop = view.findViewById(ViewIds.fbScrollTop);
        // The button starts hidden; updateScrollTopVisibility and the helpers reached through
        // setScrollTopVisible change it later.
        fbScrollTop.hide();
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Both receivers are unregistered in onDestroy through the same broadcastManager.
        broadcastManager.registerReceiver(feedUpdateReceiver, new IntentFilter("social_feed_object_update_action"));
        broadcastManager.registerReceiver(commentUpdateReceiver, new IntentFilter("action_comment_update"));

        // All five views go to onClick, which tells them apart by id or by identity;
        // DebouncedClickListener wraps each one.
        fbScrollTop.setOnClickListener(new DebouncedClickListener(this::onClick));
        rlSocialChannel.setOnClickListener(new DebouncedClickListener(this::onClick));
        rlSocialChannelDetails.setOnClickListener(new DebouncedClickListener(this::onClick));
        menuActionIcon.setOnClickListener(new DebouncedClickListener(this::onClick));
        tvMenuAction.setOnClickListener(new DebouncedClickListener(this::onClick));

        // The scroll listener needs layoutManager, which was created above.
        initScrollListener();
        rvSocialFeed.addOnScrollListener(scrollListener);

        // Both view models are fetched here because observeHashTags and observeUserState below
        // read channelViewModel; if they were fetched later, those calls would throw.
        feedLoader = ViewModelProviders.of(this).get(AnalyticsViewModel.class);
        channelViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);

        // The observers are attached before requestFeed so that the first page's loading state,
        // list and errors all reach them.
        observeFeedData();
        observeHashTags();
        observeChannel();
        observeFeedRefresh();
        observeFeedList();
        observeUserState();
        observeLoadingState();
        // buildFeedParams reads the page count, user, hashtag, channel and options from the view
        // model at this moment.
        requestFeed();

        // Channel details are fetched only for a real channel; their arrival triggers the
        // LOADING_COMPLETED_GET_CHANNEL_DETAILS branch of handleChannelStateChange.
        if (viewModel.getSocialChannel() != null && viewModel.getSocialChannel().getId() != -1) {

            loadChannelDetails();
        }
        // The refresh spinner takes the toolbar background color, so it matches the themed
        // toolbar.
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }

    }


    /**
     * Fills the channel header in the details panel: status bar and header colors, title,
     * description and avatar. Any exception, such as a color string Color.parseColor cannot read
     * or a missing channel, is logged and the remaining steps are skipped.
     */
    public final void applyChannelHeader() {
        String url = "";

        try {
            HashMap<String, String> colorMap = ThemeUtils.loadStyleMap(getContext());

            // A value of 0 means no color was found in the style map, and the resource defaults
            // below are used; the unpacked value of a parsed "#00000000" is also 0 and is treated
            // the same way.
            int foregroundColor = 0;

            int backgroundColor = 0;

            RelativeLayout rlTop;
            TextView tvTitle;
            TextView tvDescription;
            UserProfileImageView ivSocialChannel;

            // A null style map leaves both colors at 0.
            if (colorMap != null && colorMap.containsKey("app_toolbar_background_color")) {
                backgroundColor = Color.parseColor(colorMap.get("app_toolbar_background_color"));

            }
            if (colorMap != null && colorMap.containsKey("app_toolbar_foreground_color")) {
                foregroundColor = Color.parseColor(colorMap.get("app_toolbar_foreground_color"));

            }

            rlTop = view.findViewById(ViewIds.rlTop);
            tvTitle = view.findViewById(ViewIds.tvTitle);
            tvDescription = view.findViewById(ViewIds.tvDescription);
            // Lets a long description scroll inside its own TextView instead of growing the
            // header.
            tvDescription.setMovementMethod(new ScrollingMovementMethod());
            ivSocialChannel = view.findViewById(ViewIds.ivSocialChannel);


            // The status bar takes the theme background, or blue_status_bar_bg when no color is
            // set.
            if (backgroundColor != 0) {
                getActivity().getWindow().setStatusBarColor(backgroundColor);
            } else {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(ColorRes.blue_status_bar_bg));
            }
            SpannableStringBuilder styledText;
            // Each non-empty description is shown in roboto_light; an empty one makes the view
            // INVISIBLE rather than GONE, so the layout keeps its space.
            if (!TextUtils.isEmpty(viewModel.getSocialChannel().getDescription())) {
                tvDescription.setVisibility(View.VISIBLE);
                styledText = new SpannableStringBuilder(viewModel.getSocialChannel().getDescription());
                styledText.setSpan(new TypefaceSpan(getContext(), "fonts/roboto_light.ttf"), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvDescription.setText(styledText);

            } else {
                // Text from an earlier call is not cleared; it is only hidden.
                tvDescription.setVisibility(View.INVISIBLE);
            }

            styledText = new SpannableStringBuilder(viewModel.getSocialChannel().getName());
            styledText.setSpan(new TypefaceSpan(getContext(), "fonts/roboto_light.ttf"), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTitle.setText(styledText);

            if (backgroundColor != 0) {
                rlTop.setBackgroundColor(backgroundColor);
            } else {
                rlTop.setBackgroundColor(getResources().getColor(ColorRes.blue_nav_bar_bg));

            }

            // Without a foreground color, only the title is set to white; the description keeps
            // its current color.
            if (foregroundColor != 0) {
                tvTitle.setTextColor(foregroundColor);
                tvDescription.setTextColor(foregroundColor);
            } else {
                tvTitle.setTextColor(getResources().getColor(android.R.color.white));

            }


            // The avatar uses the channel media image URL when there is one and the empty url
            // otherwise, along with the name from Utilities.getName.
            ivSocialChannel.setAvatar(Utilities.getName(viewModel.getSocialChannel().getName(), ""), viewModel.getSocialChannel() != null && viewModel.getSocialChannel().getMedia() != null && !TextUtils.isEmpty(viewModel.getSocialChannel().getMedia().getImageUrl()) ? viewModel.getSocialChannel().getMedia().getImageUrl() : url);

        } catch (Exception e) {
            // Log here is the BaseFragment method; other methods call Utilities.Log directly.
            Log(e);
        }
    }

    /**
     * Makes the panel visible and clickable before the fade-in so the user can tap it to hide it
     * again; the fade goes to full alpha over 300 ms from the alpha a previous hide left behind.
     */
    public final void showChannelDetails() {
        rlSocialChannelDetails.setVisibility(View.VISIBLE);
        rlSocialChannelDetails.setClickable(true);
        rlSocialChannelDetails.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * SocialFeedShareObserver receives the outcome of shareContent, which onItemChanged starts for
     * status 23.
     */
    public final void observeUserState() {
        channelViewModel.getShareResult().observe(this,
                new SocialFeedShareObserver(this));
    }

    /**
     * ScrollStateObserver listens to channelViewModel's loading state, not to hashtag data.
     */
    public final void observeHashTags() throws NullPointerException {
        channelViewModel.getLoadingState().observe(this,
                new ScrollStateObserver(this));
    }

    /**
     * BooleanObserver receives the view model's has-next-page flag.
     */
    public final void observeLoadingState() {
        viewModel.getHasNextPageLiveData().observe(this,
                new BooleanObserver(this));
    }

    /**
     * SocialFeedErrorObserver receives feed loading errors.
     */
    public final void observeFeedRefresh() {
        viewModel.getErrorLiveData().observe(this,
                new SocialFeedErrorObserver(this));
    }

    /**
     * Builds the query for one feed page. For example, page 2, user 7 and hashtag "#news" give
     * offset "2", userId "7" and hashTag "news". A real channel adds socialChannelId and skips the
     * sort options entirely.
     */
    public final Map<String, String> buildFeedParams() {
        Map<String, String> params = new HashMap<>();

        // The page count is sent as "offset"; onRefresh resets it to 0 before requesting again.
        params.put("offset", "" + viewModel.getPageCount());

        if (viewModel.getUserId() != -1) {
            params.put("userId", String.valueOf(viewModel.getUserId()));
        }

        // Every '#' is removed, not only a leading one.
        if (!TextUtils.isEmpty(viewModel.getHashtag())) {
            params.put("hashTag", String.valueOf(viewModel.getHashtag().replace("#", "")));
        }

        if (viewModel.getSocialChannel() != null && viewModel.getSocialChannel().getId() != -1) {
            params.put("socialChannelId", String.valueOf(viewModel.getSocialChannel().getId()));
        } else if (viewModel.getOptions() != null && viewModel.getOptions().getSortType() != null) {
            // Sort type 4 requests a segmented feed. Sort type 5 adds userGroupIds only when at
            // least one user group exists; any other sort type adds nothing.
            if (viewModel.getOptions().getSortType() == 4) {
                params.put("segmented", "true");
            } else if (viewModel.getOptions().getSortType() == 5) {
                if (viewModel.getOptions().getUserGroups() != null && viewModel.getOptions().getUserGroups().size() > 0) {
                    // The string concatenation turns whatever getUserGroupIds returns into its
                    // string form.
                    params.put("userGroupIds", "" + viewModel.getOptions().getUserGroupIds());

                }
            }
        }

        return params;
    }

    /**
     * Pull-to-refresh starts again from page 0 with the current filters. handleLoadingStateChange
     * stops the spinner on LOADING_COMPLETED.
     */
    @Override
    public void onRefresh() {
        try {
            viewModel.setPageCount(0);
            requestFeed();
        } catch (Exception e) {
            Log(e);
        }
    }

    // Hands the items scrolled past since the last call to the analytics view model.
    public final void dispatchNewFeedItems(int firstVisibleItem) throws Exception {
        // For a first visible position of 4, the new end is 5, so posts 0 to 4 count as seen.
        lastRequestedIndex = firstVisibleItem + 1;
        // The send happens only when the list reaches that end and the end has moved past what was
        // already sent; scrolling back up or staying still sends nothing.
        if (feedItems.size() >= lastRequestedIndex && lastDispatchedIndex < lastRequestedIndex) {
            // With lastDispatchedIndex 5 and a new end of 9, posts 5 to 8 are sent; subList's end
            // is exclusive.
            List<SocialFeedDataModel> subList = feedItems.subList(lastDispatchedIndex, lastRequestedIndex);
            // The end is recorded before trackActivities is called, so an exception there does not
            // cause the same range to be sent again.
            lastDispatchedIndex = lastRequestedIndex;
            feedLoader.trackActivities(subList);
        }
    }

    /**
     * BaseFragment inflates this layout.
     */
    @Override
    public int getResourceId() {
        return LayoutIds.fragment_social_feed;
    }

    /**
     * Sets title and the hashtag strip. A hashtag in a channel the user has not joined shows the
     * channel name with a themed hashtag strip. A hashtag in a joined channel shows the channel
     * name and hides the channel name flag. Every other case uses the "extra_label" argument or
     * the default feed string.
     */
    public final void getTitle() throws NullPointerException {
        if (!TextUtils.isEmpty(viewModel.getHashtag())) {
            // This branch colors both the strip and its text with the toolbar colors, so the strip
            // reads as part of the toolbar.
            if (viewModel.getSocialChannel() != null && !viewModel.getSocialChannel().isJoined()) {
                title = viewModel.getSocialChannel().getName();
                llHashTag.setVisibility(View.VISIBLE);
                tvHashTag.setText(viewModel.getHashtag());
                llHashTag.setBackgroundColor(getToolbarBackgroundColor());
                tvHashTag.setBackgroundColor(getToolbarBackgroundColor());
                tvHashTag.setTextColor(getToolbarForegroundColor());

            } else {
                llHashTag.setVisibility(View.GONE);

                if (viewModel.getSocialChannel() != null && viewModel.getSocialChannel().isJoined()) {
                    title = viewModel.getSocialChannel().getName();
                    showChannelName = false;
                } else {
                    // This case covers a hashtag with no channel; getArguments must be non-null
                    // here, or the exception goes to the caller.
                    title = getArguments().getString("extra_label") != null ? getArguments().getString("extra_label") : getString(StringResources.social_feed);
                }
            }

        } else {
            // Without a hashtag, only tvHashTag is hidden; llHashTag keeps its layout visibility.
            tvHashTag.setVisibility(View.GONE);
            title = getArguments().getString("extra_label") != null ? getArguments().getString("extra_label") : getString(StringResources.social_feed);
        }
    }

    /**
     * The feed counts as loaded once it holds at least one post; reload and
     * handleLoadingStateChange use this to decide whether to fetch again or show the full-screen
     * loader.
     */
    @Override
    public boolean isLoaded() {
        return feedItems != null && feedItems.size() > 0;
    }

    /**
     * Handles only RESULT_OK. Code 555 is the edit flow started in onItemChanged status 19, and it
     * replaces the edited post at its position; code 10 is the new-post flow from launchPostFeed,
     * and it prepends the new post through the view model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The edit result needs the Intent because it carries both the post and its list
            // position.
            if (requestCode == 555 && data != null) {
                try {
                    if (getActivity() != null) {
                        SocialFeedDataModel socialFeed = data.getParcelableExtra("extra_param_result_key");
                        if (socialFeed != null) {
                            socialFeed.buildPostSpannable(getActivity(), true);
                            try {
                                // Hides the channel label on a post that belongs to the channel
                                // already on screen.
                                if (socialFeed.getChannel() != null && viewModel.getSocialChannel() != null && socialFeed.getChannel().getId() == viewModel.getSocialChannel().getId()) {
                                    socialFeed.setChannelVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                                Utilities.Log(e);
                            }
                            // When "socialFeedPosition" is missing, -1 makes set throw; the
                            // exception is logged and the refresh below is skipped.
                            int position = data.getIntExtra("socialFeedPosition", -1);
                            try {
                                // This replaces the stored post object, so row state kept on the
                                // old instance is not carried over.
                                feedItems.set(position, socialFeed);
                            } catch (Exception e) {

                                Utilities.Log(e);
                            }
                            if (position != -1) {
                                feedAdapter.refreshItem(position);
                            }
                        }
                    }

                } catch (Exception e) {
                    Log(e);
                }
            } else if (requestCode == 10) {
                try {
                    SocialFeedDataModel socialFeed = data.getParcelableExtra("extra_social_feed");
                    socialFeed.buildPostSpannable(getActivity(), true);
                    try {
                        if (socialFeed.getChannel() != null && viewModel.getSocialChannel() != null && socialFeed.getChannel().getId() == viewModel.getSocialChannel().getId()) {
                            socialFeed.setChannelVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }

                    // A post without a channel is added only to a feed without a channel, and a
                    // channel post only to the same channel's feed; a channel post in a general
                    // feed is not added.
                    if (viewModel.getSocialChannel() == null && socialFeed.getChannel() == null) {
                        viewModel.prependFeedItem(socialFeed);

                    } else {
                        if (viewModel.getSocialChannel() != null && socialFeed.getChannel() != null) {
                            if (viewModel.getSocialChannel().getId() == socialFeed.getChannel().getId()) {
                                viewModel.prependFeedItem(socialFeed);

                            }
                        }
                    }
                } catch (Exception e) {
                    Log(e);
                }
            }
        }

        // The superclass is called for every result, including the codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Tells views apart by id for the scroll button and by reference for the toolbar views;
     * anything else goes to BaseFragment.onClick.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.fbScrollTop) {
            if (feedItems == null || feedItems.isEmpty()) {
                return;
            }
            // Past position 10, the list jumps straight to the top instead of smooth-scrolling
            // through every row.
            if (layoutManager.findLastVisibleItemPosition() > 10) {
                rvSocialFeed.getLayoutManager().scrollToPosition(0);
                // A true flag makes updateScrollTopVisibility set the button to GONE.
                updateScrollTopVisibility(fbScrollTop, true);
            } else {
                rvSocialFeed.getLayoutManager().smoothScrollToPosition(rvSocialFeed,
                        null, 0);
            }


        } else if (v == rlSocialChannel) {
            if (viewModel.getSocialChannel() != null && viewModel.getSocialChannel().getId() != -1) {
                showChannelDetails();
            }

        } else if (v == rlSocialChannelDetails) {

            hideChannelDetails();
        } else if (v == menuActionIcon) {

            launchPostFeed();
        } else if (v == tvMenuAction) {
            // Only the Subscribe label, compared after trimming and ignoring case, starts a
            // subscription; a tap on the pending label does nothing.
            if (tvMenuAction.getText().toString().trim().equalsIgnoreCase(getString(StringResources.subscribe))) {
                try {
                    if (viewModel.getSocialChannel() != null) {
                        viewModel.subscribeChannel(viewModel.getSocialChannel().getId());
                    }
                } catch (Exception e) {
                    Log(e);
                }
            }

        } else {
            super.onClick(v);
        }
    }

    /**
     * Unregisters both receivers registered in bindViews; failures are logged so super.onDestroy
     * still runs.
     */
    @Override
    public void onDestroy() {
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
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Two separate try blocks keep a failure in reading arguments or setting the language from
     * stopping the views from being bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // A missing arguments Bundle throws here and is logged.
            canSubmit = getArguments().getBoolean("extra_can_submit", false);
            // The app locale is applied before views are bound, so the strings loaded during
            // binding follow it.
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Log(e);
        }

        // The view is stored first because applyChannelHeader later looks up header views through
        // this field.
        try {
            this.view = view;
            bindViews(view);

            // getTitle must run before applyToolbarStyle, which passes the title to the toolbar.
            getTitle();
            applyToolbarStyle();

        } catch (Exception e) {
            Utilities.Log(e);

        }

    }

    /**
     * Fetches channel details and restarts from page 0 only when no posts are loaded yet.
     */
    @Override
    public void reload() {
        if (!isLoaded()) {
            loadChannelDetails();
            onRefresh();
        }

    }

    @Override
    public Class<SocialChannelViewModel> getViewModelClass() {
        return SocialChannelViewModel.class;
    }

    /**
     * The activity, its application and this fragment's arguments, built by the newInstance
     * methods, go to ActivityViewModelFactory.
     */
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new ActivityViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    /**
     * PageStateObserver receives the view model's loading state.
     */
    public final void observeFeedData() throws NullPointerException {
        viewModel.getLoadingStateLiveData().observe(this,
                new PageStateObserver(this));
    }

    /**
     * Styles the toolbar with the title, a channel image URL when the media type is 0, and a flag
     * that is true for a hashtag feed with no channel or a joined channel. It then tints the back
     * arrow, the action label and the action icon with the toolbar foreground color.
     */
    public final void applyToolbarStyle() {

        ThemeUtils.initToolbarWithTexts(getContext(),
                toolbar, title,
                viewModel.getSocialChannel() != null && viewModel.getSocialChannel().getMedia() != null && viewModel.getSocialChannel().getMedia().getMediaType() == 0
                        ? viewModel.getSocialChannel().getMedia().getImageUrl() : "",
                !TextUtils.isEmpty(viewModel.getHashtag()) && (viewModel.getSocialChannel() == null || (viewModel.getSocialChannel() != null && viewModel.getSocialChannel().isJoined())));
        // The drawable is wrapped and mutated before tinting so the tint stays on this drawable
        // rather than on the shared instance.
        Drawable drawable = DrawableCompat.wrap(ivNavigationBack.getDrawable());
        DrawableCompat.setTint(drawable.mutate(), getToolbarForegroundColor());

        ThemeUtils.setBackgroundStrokeColor(tvMenuAction, getToolbarForegroundColor());
        tvMenuAction.setTextColor(getToolbarForegroundColor());

        ivNavigationBack.setImageDrawable(drawable);

        ImageViewCompat.setImageTintList(menuActionIcon, ColorStateList.valueOf(getToolbarForegroundColor()));

    }

    public final void loadChannelDetails() {
        viewModel.loadChannelDetails();
    }

    /**
     * Every page request goes through buildFeedParams, so the filters always come from the view
     * model's current state.
     */
    public final void requestFeed() {
        viewModel.loadFeed(buildFeedParams());
    }

    public void onFlag(int position) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    /**
     * Routes adapter results by request code: 1 to applyFeedDetailsResult, 5 to applyDeleteResult,
     * 14 to applyFeedLinkResult and 6 to applyFlagResult. Single rows are updated, except after a
     * delete, which refreshes the whole list. Exceptions, including a null response in the details
     * path, are logged.
     */
    @Override
    public void onDataLoaded(int position, int requestCode, BaseModel<SocialFeedDataModel> responseModel) {
        try {
            if (requestCode == 1) {
                applyFeedDetailsResult(position, responseModel);
                feedAdapter.updateItem(position, feedItems.get(position));
            } else if (requestCode == 5) {
                applyDeleteResult(position, responseModel);
                // After removeItem, notifyDataSetChanged redraws all rows, so the positions shown
                // match the shorter list.
                feedAdapter.notifyDataSetChanged();
            } else if (requestCode == 14) {
                applyFeedLinkResult(position, responseModel);
                feedAdapter.updateItem(position, feedItems.get(position));
            } else if (requestCode == 6) {
                applyFlagResult(position, responseModel);
                feedAdapter.updateItem(position, feedItems.get(position));
            }

        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Only type 1 is handled: it marks the post liked or unliked, pinned and loading, then redraws
     * that row while the request runs.
     */
    @Override
    public void onStateChanged(int position, int type, boolean isLiked, boolean isLoading) {
        if (type == 1) {
            feedItems.get(position).setLiked(isLiked);
            feedItems.get(position).setPinned(true);
            feedItems.get(position).setLoading(isLoading);
            feedAdapter.updateItem(position, feedItems.get(position));

        }
    }

    /**
     * Only a response with data removes the post. The broadcast is sent first, while feedItems
     * still holds the post at that position.
     */
    public final void applyDeleteResult(int position, BaseModel<SocialFeedDataModel> responseModel) {
        try {
            if (responseModel.getData() != null) {
                broadcastFeedUpdate(feedItems.get(position), 5);
                feedItems.remove(position);
                feedAdapter.removeItem(position);
            }

            // When the last post is gone, an empty list is pushed to the feed-list LiveData so
            // SocialFeedObserver sees the empty feed.
            if (feedItems == null || (feedItems != null && feedItems.size() == 0)) {
                viewModel.getFeedListLiveData().setValue(new ArrayList<>());
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Acts on statuses from the adapter. 8 opens the post details, 16 opens a profile for the
     * Integer user id, 19 opens the editor, 22 opens the post's channel feed and 23 starts a
     * share. Other statuses do nothing.
     */
    @Override
    public void onItemChanged(int status, Object object, int position) {
        if (status == 8) {
            try {
                SocialFeedDataModel feedDataModel = (SocialFeedDataModel) object;
                ArrayList<kotlin.Pair<View, String>> sharedElements = new ArrayList<>();

                listener.addFragment(SocialFeedDetailsFragment.newInstance2(getActivity(), feedDataModel, feedDataModel.getId(), position, true), sharedElements);
            } catch (Exception e) {
                Log(e);
            }

        } else if (status == 16) {

            // The profile opens as a deep link with the message button hidden.
            ArrayList<kotlin.Pair<View, String>> list = new ArrayList<>();
            Bundle arguments = new Bundle();
            arguments.putInt("extra_user_id", (Integer) object);
            arguments.putBoolean("EXTRA_IS_SHOW_MESSAGE_BUTTON", false);
            arguments.putBoolean("ExtraParamsDeepLink", true);
            listener.addFragment(ProfileFragment.newInstance(arguments), list);

        } else if (status == 19) {

            // The editor uses request code 555 and receives the list position, so onActivityResult
            // can put the edited post back in the same row.
            SocialFeedDataModel feedDataModel = (SocialFeedDataModel) object;
            PostFeedActivityNew.launchForEdit(this,
                    555,
                    feedDataModel, position,
                    feedDataModel.getChannel() != null && feedDataModel.getChannel() != null ? feedDataModel.getChannel() : null, true);
        } else if (status == 22) {
            // Only posts that have a channel open a channel feed; otherwise nothing happens.
            if (object instanceof SocialFeedDataModel) {
                try {
                    if (((SocialFeedDataModel) object).getChannel() != null) {
                        ArrayList<kotlin.Pair<View, String>> sharedElements = new ArrayList<>();

                        listener.addFragment(SocialFeedFragment.newInstanceForChannel(((SocialFeedDataModel) object).getChannel()), sharedElements);
                    }
                } catch (Exception e) {
                    Log(e);
                }
            }

        } else if (status == 23) {
            if (object instanceof SocialFeedDataModel) {
                try {
                    // The post is kept so the share observer can read it once shareContent reports
                    // back.
                    selectedFeed = (SocialFeedDataModel) object;
                    channelViewModel.shareContent(selectedFeed.getId());
                } catch (Exception e) {
                    Log(e);
                }
            }

        }
    }

    @Override
    public void onSpanClicked(AutoLinkMode matchedText, String matchValue, SocialFeedDataModel object) {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void applyCustomStyles() {

    }

    /**
     * The label starts as the hashtag and is replaced by the channel name when the post has a
     * channel; the channel is then also passed so the feed is narrowed to it.
     */
    public static SocialFeedFragment newInstanceForHashTag(String hashTag, SocialFeedDataModel socialFeedDataModel) {
        SocialFeedFragment f = new SocialFeedFragment();
        Bundle args = new Bundle();
        args.putString("HASHTAG", hashTag);
        args.putString("extra_label", hashTag);
        if (socialFeedDataModel != null && socialFeedDataModel.getChannel() != null) {
            args.putParcelable("extra_social_channel", socialFeedDataModel.getChannel());
            args.putBoolean("IS_INCLUDE_SOCIAL_CHANNEL", true);
            args.putString("extra_label", socialFeedDataModel.getChannel().getName());
        }

        f.setArguments(args);
        return f;
    }

    /**
     * Copies the menu's channel, submit flag, label and options into the arguments; sort type 4
     * also sets SEGMENTED.
     */
    public static SocialFeedFragment newInstanceFromMenu(AppMenu appMenu) {
        SocialFeedFragment f = new SocialFeedFragment();
        Bundle args = new Bundle();

        if (appMenu != null && appMenu.getSocialChannel() != null) {

            args.putParcelable("extra_social_channel", appMenu.getSocialChannel());
            args.putBoolean("IS_INCLUDE_SOCIAL_CHANNEL", true);
        }

        args.putBoolean("extra_can_submit", appMenu.canSubmit());
        args.putString("extra_label", appMenu.getLabel());
        if (appMenu != null && appMenu.getOptions() != null && appMenu.getOptions().getSortType() != null && appMenu.getOptions().getSortType() == 4) {

            args.putBoolean("SEGMENTED", true);
        }
        // The whole options object is passed on; buildFeedParams later reads its sort type and
        // user groups through the view model.
        if (appMenu != null && appMenu.getOptions() != null) {
            args.putParcelable("Options", appMenu.getOptions());

        }

        f.setArguments(args);
        return f;
    }

    /**
     * Sends the post, its id and an action code on a local broadcast. Callers use 1 after a
     * details update, 5 before a delete and 6 after a flag; exceptions, for example before
     * broadcastManager is set, are logged.
     */
    public final void broadcastFeedUpdate(SocialFeedDataModel socialFeedDataModel, int feedUpdateAction) {
        try {
            pendingUpdate = true;
            Intent intent = new Intent("social_feed_object_update_action");
            intent.putExtra("extra_social_feed", socialFeedDataModel);
            intent.putExtra("extra_social_feed_id", socialFeedDataModel.getId());
            intent.putExtra("extra_social_feed_action", feedUpdateAction);
            // LocalBroadcastManager delivers to every matching registered receiver, including this
            // fragment's feedUpdateReceiver.
            broadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            Log(e);
        }

    }

    /**
     * Switches a post between original and translated text. Only a selected response with
     * non-empty translated text stores the translation and marks the post selected; a null
     * response, missing data or empty text clears the selection.
     */
    public final void applyFeedLinkResult(int position, BaseModel<SocialFeedDataModel> responseModel) {
        if (responseModel != null && responseModel.getData() != null) {
            if (responseModel.getData().isSelected() && !TextUtils.isEmpty(responseModel.getData().getTranslatedText())) {
                feedItems.get(position).setTranslatedText(responseModel.getData().getTranslatedText());
                feedItems.get(position).buildTranslatedSpannable(getActivity(), true);
                feedItems.get(position).setSelected(true);
            } else {
                feedItems.get(position).setSelected(false);
            }
        } else {
            feedItems.get(position).setSelected(false);
        }
    }

    /**
     * With data, marks the post flagged, shows a short toast and broadcasts action 6; without
     * data, nothing changes.
     */
    public final void applyFlagResult(int position, BaseModel<SocialFeedDataModel> responseModel) {
        if (responseModel.getData() != null) {
            feedItems.get(position).setFlagged(true);
            Toast.makeText(getContext(), getString(StringResources.post_flagged), Toast.LENGTH_SHORT).show();
            broadcastFeedUpdate(feedItems.get(position), 6);
        }
    }

    /**
     * Copies the like count, liked state and like button visibility from the response, clears
     * loading, marks the post pinned and broadcasts action 1.
     */
    public final void applyFeedDetailsResult(int position, BaseModel<SocialFeedDataModel> responseModel) {
        SocialFeedDataModel feedDataModel = responseModel.getData();
        feedItems.get(position).setLikeCount(feedDataModel.getLikeCount());
        feedItems.get(position).setLiked(feedDataModel.isLiked());
        feedItems.get(position).setLoading(false);
        feedItems.get(position).setLikeButtonVisibility(feedDataModel.getLikeButtonVisibility());
        feedItems.get(position).setPinned(true);
        // The liked users list is replaced only when the response has a non-empty list; otherwise
        // the existing list is kept.
        if (feedDataModel.getLikedUsers() != null && !feedDataModel.getLikedUsers().isEmpty()) {
            if (feedItems.get(position).getLikedUsers() != null) {
                feedItems.get(position).getLikedUsers().clear();
            } else {
                feedItems.get(position).setLikedUsers(new ArrayList<>());
            }
            feedItems.get(position).getLikedUsers().addAll(feedDataModel.getLikedUsers());
        }
        broadcastFeedUpdate(feedItems.get(position), 1);
    }

    /**
     * A true flag sets the button to GONE and false sets it to VISIBLE; a null button is ignored.
     */
    public final void updateScrollTopVisibility(FloatingActionButton fbScrollTop, boolean visible) {
        if (fbScrollTop != null) {
            if (visible) {
                fbScrollTop.setVisibility(View.GONE);
            } else {
                fbScrollTop.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * LOADING shows the full-screen loader only on a first load without pull-to-refresh; later
     * pages and refreshes rely on the swipe spinner. The circular states drive a separate dialog.
     */
    public final void handleLoadingStateChange(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState) {

            case LOADING:

                // swipeLayout is read without a null check here, unlike in LOADING_COMPLETED.
                if (!swipeLayout.isRefreshing() && !isLoaded()) {
                    showLoader();
                }

                break;
            case LOADING_COMPLETED:

                hideLoader();
                // Invalidating the options menu after each load lets the host activity rebuild its
                // menu.
                getActivity().invalidateOptionsMenu();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }

                break;
            case CIRCULAR_LOADING:

                showLoadingDialog();

                break;
            case CIRCULAR_LOADING_COMPLETED:

                hideLoadingDialog();


                break;
            default:
                break;
        }
    }

    /**
     * Drives the Subscribe flow and the steps after channel details arrive; other states are
     * ignored.
     */
    public final void handleChannelStateChange(LoadingState channelLoadingState) throws Exception {
        switch (channelLoadingState) {

            case LOADING_STARTED_SUBSCRIBE_CHANNEL:


                // While a subscription is in progress, the label shows pending and is disabled so
                // it cannot be tapped again.
                tvMenuAction.setText(getString(StringResources.subscribe_pending));
                tvMenuAction.setClickable(false);
                showLoader();

                break;
            case LOADING_COMPLETED_SUBSCRIBE_CHANNEL:
                tvMenuAction.setClickable(true);
                // When the subscription succeeds, the label stays pending and the channel records
                // the request; when it fails, Subscribe is shown again.
                if (viewModel.isSubscribedState()) {
                    viewModel.getSocialChannel().setHasRequestedPosting(true);
                    Toast.makeText(getContext(), getString(StringResources.channel_subscribe), Toast.LENGTH_LONG).show();
                } else {
                    tvMenuAction.setText(getString(StringResources.subscribe));
                }
                hideLoader();

                break;

            case LOADING_COMPLETED_GET_CHANNEL_DETAILS:

                // Once channel details arrive, the toolbar is styled again, because the title
                // image and colors may depend on the channel, and its action (the post icon or
                // Subscribe) follows the channel's posting rights.
                getActivity().invalidateOptionsMenu();
                applyToolbarStyle();
                // updateMenuAction runs after the toolbar is restyled, and applyChannelHeader runs
                // only for a channel because it reads the channel's name and description.
                updateMenuAction();
                if (viewModel.getSocialChannel() != null) {
                    applyChannelHeader();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Narrows the feed to one channel and uses the channel name as the label.
     */
    public static SocialFeedFragment newInstanceForChannel(SocialChannelModel socialChannelModel) {
        SocialFeedFragment f = new SocialFeedFragment();
        Bundle args = new Bundle();
        if (socialChannelModel != null) {
            args.putParcelable("extra_social_channel", socialChannelModel);
            args.putBoolean("IS_INCLUDE_SOCIAL_CHANNEL", true);
        }
        args.putString("extra_label", socialChannelModel.getName());
        f.setArguments(args);
        return f;
    }

    // Accessors used by the observers, receivers and listeners of this screen.
    public static void handleLoadingState(SocialFeedFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.handleLoadingStateChange(state);
    }

    public static void handleChannelState(SocialFeedFragment fragment, LoadingState state) throws Exception {
        fragment.handleChannelStateChange(state);
    }

    public static SocialFeedDataModel getSelectedFeed(SocialFeedFragment fragment) {
        return fragment.selectedFeed;
    }

    /**
     * This and the next six getters all return the same fragment.viewModel instance.
     */
    public static SocialChannelViewModel getSubscribeViewModel(SocialFeedFragment fragment) {
        return fragment.viewModel;
    }

    public static SocialChannelViewModel getFlagViewModel(SocialFeedFragment fragment) {
        return fragment.viewModel;
    }

    public static SocialChannelViewModel getFeedViewModel(SocialFeedFragment fragment) {
        return fragment.viewModel;
    }

    public static SocialChannelViewModel getChannelViewModel(SocialFeedFragment fragment) {
        return fragment.viewModel;
    }

    public static SocialChannelViewModel getDetailsViewModel(SocialFeedFragment fragment) {
        return fragment.viewModel;
    }

    public static SocialChannelViewModel getCommentViewModel(SocialFeedFragment fragment) {
        return fragment.viewModel;
    }

    public static SocialChannelViewModel getPostViewModel(SocialFeedFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Requests the next page with the current filters; unlike onRefresh, it does not reset the
     * page count.
     */
    public static void reloadFeed(SocialFeedFragment fragment) {
        fragment.requestFeed();
    }

    /**
     * Reapplies only the toolbar action, not the channel header.
     */
    public static void refreshChannelHeader(SocialFeedFragment fragment) {
        fragment.updateMenuAction();
    }

    /**
     * Recomputes title and the hashtag strip; the toolbar text itself changes only when
     * applyToolbarStyle runs.
     */
    public static void refreshToolbar(SocialFeedFragment fragment) {
        fragment.getTitle();
    }

    /**
     * Passes the scroll listener's first visible position on to the analytics batching.
     */
    public static void dispatchFeedItemsAt(SocialFeedFragment fragment, int firstVisibleItem) throws Exception {
        fragment.dispatchNewFeedItems(firstVisibleItem);
    }

    public static void setScrollTopVisible(SocialFeedFragment fragment, FloatingActionButton button, boolean visible) {
        fragment.updateScrollTopVisibility(button, visible);
    }

    public static EndlessScrollListener getScrollListener(SocialFeedFragment fragment) {
        return fragment.scrollListener;
    }

    public static SwipeRefreshLayout getSwipeLayout(SocialFeedFragment fragment) {
        return fragment.swipeLayout;
    }

    public static FloatingActionButton getScrollTopButton(SocialFeedFragment fragment) {
        return fragment.fbScrollTop;
    }

    public static RecyclerView getRecyclerView(SocialFeedFragment fragment) {
        return fragment.rvSocialFeed;
    }

    public static LinearLayoutManager getLayoutManager(SocialFeedFragment fragment) {
        return fragment.layoutManager;
    }

    public static SocialFeedAdapter getFeedAdapter(SocialFeedFragment fragment) {
        return fragment.feedAdapter;
    }

    public static ArrayList<SocialFeedDataModel> getFeedItems(SocialFeedFragment fragment) {
        return fragment.feedItems;
    }

    /**
     * This and the next seven log helpers ignore the fragment argument and log only the exception.
     */
    public static void logSubscribeError(SocialFeedFragment fragment, Exception e) {
        Utilities.Log(e);
    }

    public static void logPostError(SocialFeedFragment fragment, Exception e) {
        Utilities.Log(e);
    }

    public static void logFetchError(SocialFeedFragment fragment, Exception e) {
        Utilities.Log(e);
    }

    public static void logLoadError(SocialFeedFragment fragment, Exception e) {
        Utilities.Log(e);
    }

    public static void logFeedError(SocialFeedFragment fragment, Exception e) {
        Utilities.Log(e);
    }

    public static void logChannelError(SocialFeedFragment fragment, Exception e) {
        Utilities.Log(e);
    }

    public static void logCommentError(SocialFeedFragment fragment, Exception e) {
        Utilities.Log(e);
    }

    public static void logSearchError(SocialFeedFragment fragment, Exception e) {
        Utilities.Log(e);
    }
}
