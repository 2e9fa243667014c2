/*
 * Shows the comments and likes of one item as tabs in a ViewPager. onCreate runs readExtras,
 * setupToolbar and setupTabs in that order, because the toolbar and tabs are built from the fields
 * readExtras fills. The comments tab exists only when comments may be viewed, while the likes tab
 * is always present, and page changes go to CommentsPageChangeListener. A click on the title opens
 * the detail screen of the content item or feed post, chosen by source.
 */
package com.cybenex.content.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.base.ui.BaseActivity;
import app.content.detail.CommentFragment;
import app.content.detail.LikeFragment;
import app.content.listeners.CommentsPageChangeListener;
import app.content.viewmodel.EmptyViewModel;
import app.feed.adapters.TabPagerAdapter;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.google.android.material.tabs.TabLayout;
import com.cybenex.R;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

/**
 * Comments tab and likes tab of one content item or social feed post. Filled from the extras the
 * callers put in the bundle given to start: "extra_id", "extra_is_for_comment" (which tab opens),
 * "extra_can_like", "extra_is_liked", "extra_can_comment", "extra_can_view_comment",
 * "extra_from" (a Source name), "extra_label" (toolbar title) and "extra_content" or
 * "extra_social_feed" (opened by a click on the title).
 */
public class CommentsAndLikesActivity extends BaseActivity<EmptyViewModel> {

    /** What the comments belong to; a title click opens that item's detail screen. */
    public enum Source {
        /**
         * The "extra_from" string must match one of these names exactly, because readExtras parses
         * it with valueOf.
         */
        CONTENT, FEED
    }

    /**
     * All are read once from the intent in readExtras; id is -1 when the extra is missing.
     */
    public int id;
    public boolean isForComment, canComment, canLike, isLiked, canViewComment;
    public String label;
    public Source source;
    public Content content;
    public SocialFeedDataModel socialFeed;
    public int currentTab;
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView titleView;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CommentsAndLikesActivity.class);
        intent.putExtras(bundle);
        // An activity context can start another activity in its own task; any other context, such
        // as the application, needs FLAG_ACTIVITY_NEW_TASK or startActivity fails.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as start.
     */
    public static void launch(Context context, Bundle bundle) {
        start(context, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in any setup step is logged and the later steps are skipped, so a bad extra
        // can leave the tabs unbuilt.
        try {
            readExtras();
            setupToolbar();
            setupTabs();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void readExtras() {
        Intent intent = getIntent();
        id = intent.getIntExtra("extra_id", -1);
        isForComment = intent.getBooleanExtra("extra_is_for_comment", false);
        canLike = intent.getBooleanExtra("extra_can_like", false);
        isLiked = intent.getBooleanExtra("extra_is_liked", false);
        canViewComment = intent.getBooleanExtra("extra_can_view_comment", false);
        // Commenting needs the comments to be visible.
        canComment = canViewComment && intent.getBooleanExtra("extra_can_comment", false);
        label = intent.getStringExtra("extra_label");
        content = intent.getParcelableExtra("extra_content");
        socialFeed = intent.getParcelableExtra("extra_social_feed");
        String from = intent.getStringExtra("extra_from");
        // A missing "extra_from" means CONTENT.
        source = TextUtils.isEmpty(from) ? Source.CONTENT : Source.valueOf(from);
    }

    public final void setupToolbar() {
        toolbar = (Toolbar) findViewById(ViewIds.app_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The action bar title stays empty; the label shows in titleView instead, which can
            // take clicks.
            getSupportActionBar().setTitle("");
        }
        titleView = findViewById(ViewIds.tvTitle);
        titleView.setText(label == null ? "" : label);
        titleView.setOnClickListener(new DebouncedClickListener(this));
    }

    public final void setupTabs() throws Exception {
        viewPager = findViewById(ViewIds.viewPager);
        tabLayout = findViewById(ViewIds.tabLayout);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // CommentFragment gets canComment already combined with canViewComment by readExtras.
        // Without comments the tab strip is hidden, leaving the likes page alone in the pager.
        if (canViewComment) {
            pagerAdapter.addFragment(CommentFragment.newInstance(id, canComment, canViewComment, null,
                    CommentFragment.RecognitionType.Recognition.value()), getString(StringResources.comments));
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        Bundle likeArgs = new Bundle();
        likeArgs.putInt("argument_id", id);
        // The content type is -1 when the screen was opened for a feed post or without a content
        // item.
        likeArgs.putInt("CONTENT_TYPE", content != null ? content.getType() : -1);
        likeArgs.putBoolean("extra_can_like", canLike);
        likeArgs.putBoolean("extra_is_liked", isLiked);
        pagerAdapter.addFragment(LikeFragment.newInstance(likeArgs), getString(StringResources.likes));

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new CommentsPageChangeListener(this));
        // The likes tab is the last one; without comments it is the only one.
        currentTab = isForComment || !canViewComment ? 0 : 1;
        // For example, canViewComment true with isForComment false gives 1, the likes tab, while
        // canViewComment false gives 0 whatever isForComment says.
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == titleView) {
            // CONTENT without a parcelled item does nothing. FEED always leaves, and with no
            // parcelled post a new model carrying only the id is sent. In both cases this screen
            // finishes after starting the detail, so back from the detail does not return here.
            if (source == Source.CONTENT && content != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_content", content);
                AppContentActivity.start(this, AppContentActivity.ScreenType.CONTENT_DETAILS, bundle);
                finish();
            } else if (source == Source.FEED) {
                SocialFeedDataModel model = socialFeed;
                if (model == null) {
                    model = new SocialFeedDataModel();
                    model.setId(id);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_social_feed", model);
                AppContentActivity.start(this, AppContentActivity.ScreenType.SOCIAL_FEED_DETAILS, bundle);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the visible tab index; the page change listener receives this activity, and setupTabs
     * is the only other place that sets currentTab.
     */
    public static void setCurrentTab(CommentsAndLikesActivity activity, int position) {
        activity.currentTab = position;
    }

    @Override
    public Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_comments_and_likes;
    }

    /**
     * This screen holds no data of its own: the fetch, load and reload hooks do nothing and
     * isLoaded always reports true.
     */
    @Override
    public void fetchData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void reload() {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void setContentVisible(boolean visible) {
    }
}
