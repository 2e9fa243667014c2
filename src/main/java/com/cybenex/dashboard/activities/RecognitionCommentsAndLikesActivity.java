/*
 * Shows the comments and likes for one recognition in a tabbed pager, under a toolbar that holds
 * the recognized user's avatar, name and an anniversary or birthday line. Callers open it through
 * start, which copies a Bundle into Intent extras. onCreate reads those extras into the public
 * fields, then builds the toolbar, then builds the pager; both later steps read those fields, and
 * an exception in any step is logged and skips the rest. highlightTab dims the labels of
 * unselected tabs and runs again through the page change listener on each page switch. Tapping the
 * title opens a content or social feed detail screen, chosen by source, and closes this one.
 */
package com.cybenex.dashboard.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseActivity;
import app.feed.adapters.TabPagerAdapter;
import app.content.detail.CommentFragment;
import app.content.detail.LikeFragment;
import app.content.viewmodel.EmptyViewModel;
import app.dashboard.observers.RecognitionPageChangeListener;
import app.helpers.AppUtils;
import app.helpers.RelativeDateFormatter;
import app.util.AppSettings;

import com.google.android.material.tabs.TabLayout;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

public class RecognitionCommentsAndLikesActivity extends BaseActivity<EmptyViewModel> implements View.OnClickListener {

    /**
     * Recognition id, passed to both fragments and used as the feed item id when the title is
     * tapped; it is -1 when the intent has extras but no extra_id.
     */
    public Integer id;
    /**
     * In setupToolbar, 2 shows the anniversary line and 1 shows the birthday line; -1 when the
     * caller supplied none.
     */
    public int contentType;
    /**
     * canComment is forced to false whenever canViewComment is false; titleClickEnabled decides
     * whether the title gets a click listener at all.
     */
    public boolean isLiked, isForComment, canComment, canLike, canViewComment, titleClickEnabled;
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView ivBack;
    public RelativeLayout rlMain;
    public Content content;
    public TextView titleView;
    public UserData userData;
    /**
     * One color shared by the toolbar, the interaction row, the tab strip and the status bar; it
     * falls back to blue_default when the extra is missing.
     */
    public int toolbarColor;
    public String label = "";
    /**
     * Stays null when no extra_from was passed, and then a title tap matches neither branch in
     * onClick and does nothing.
     */
    public RecognitionSource source;
    /**
     * Compared with today to pick the likes tab label, celebrating or celebrated.
     */
    public String recognizedDate;

    public enum RecognitionSource {
        CONTENT, FEED
    }

    // Called by the page change listener when another page is selected
    public static void selectTab(RecognitionCommentsAndLikesActivity activity, int position) {
        activity.highlightTab(position);
    }

    /**
     * These base hooks do nothing here: isLoaded always reports false and getViewModelFactory
     * returns null, and the activity loads no data itself.
     */
    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void reload() {

    }

    @Override
    public void setContentVisible(boolean visible) {

    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_recognition_comment_likes;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void fetchData() {

    }


    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
            // The extras must be read first, because setupToolbar and initViews build their views
            // from the fields they fill.
            readIntentExtras();
            setupToolbar();
            initViews();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() throws Exception {
        rlMain = (RelativeLayout) findViewById(ViewIds.rlMain);
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tabLayout);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // The LikeFragment gets its inputs as bundle arguments, while the CommentFragment gets
        // them as factory parameters.
        Bundle bundle = new Bundle();
        bundle.putInt("argument_id", id);
        bundle.putInt("extra_milestone_type", contentType);
        bundle.putBoolean("extra_can_like", canLike);
        bundle.putBoolean("extra_is_liked", isLiked);
        bundle.putParcelable("extra_user", userData);

        LikeFragment likesFragment = LikeFragment.newInstance(bundle);
        // With comments visible, the pager holds comments at index 0 and likes at index 1;
        // otherwise only likes is added, at index 0, and the tab strip is hidden.
        if (canViewComment) {
            CommentFragment commentFragment = CommentFragment.newInstance(id, canComment, canViewComment, userData, CommentFragment.RecognitionType.MILESTONE.value());
            pagerAdapter.addFragment(commentFragment, getString(StringResources.comments));
        } else
            tabLayout.setVisibility(View.GONE);

        if (RelativeDateFormatter.isToday(recognizedDate))
            pagerAdapter.addFragment(likesFragment, getString(StringResources.celebrating));
        else
            pagerAdapter.addFragment(likesFragment, getString(StringResources.celebrated));

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(toolbarColor);

        // Selected and unselected text use the same color, so tabs differ only by the alpha that
        // highlightTab sets.
        tabLayout.setTabTextColors(getResources().getColor(ColorResources.text_color), getResources().getColor(ColorResources.text_color));
        // isForComment opens on the comments page (0); otherwise the pager opens on page 1, which
        // is the likes page when comments are shown.
        if (isForComment) {
            viewPager.setCurrentItem(0);
            highlightTab(0);
        } else {
            viewPager.setCurrentItem(1);
            highlightTab(1);
        }

        // The listener is added after the first selection, so that first highlight comes from the
        // explicit highlightTab call above.
        viewPager.addOnPageChangeListener(new RecognitionPageChangeListener(RecognitionCommentsAndLikesActivity.this));
    }

    /**
     * Walks every tab and sets its label alpha to 1.0 if it is the chosen position and 0.6
     * otherwise; with two tabs and position 1, tab 0 becomes 0.6 and tab 1 becomes 1.0. Any
     * failure is logged, not thrown.
     */
    public final void highlightTab(int position) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Assumes the TabLayout's first child holds one LinearLayout per tab, with the
                // label TextView at child index 1; a different structure throws and lands in the
                // catch.
                LinearLayout tab = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                TextView tabTextView = (TextView) tab.getChildAt(1);
                if (i == position)
                    tabTextView.setAlpha(1.0f);
                else
                    tabTextView.setAlpha(.6f);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void readIntentExtras() {
        // Without extras every field keeps its default: id stays null and the flags stay false.
        if (getIntent().getExtras() == null)
            return;

        id = getIntent().getIntExtra("extra_id", -1);
        isForComment = getIntent().getBooleanExtra("extra_is_for_comment", false);
        canComment = getIntent().getBooleanExtra("extra_can_comment", false);
        canLike = getIntent().getBooleanExtra("extra_can_like", false);
        isLiked = getIntent().getBooleanExtra("extra_is_liked", false);
        canViewComment = getIntent().getBooleanExtra("extra_can_view_comment", false);
        contentType = getIntent().getIntExtra("CONTENT_TYPE", -1);
        titleClickEnabled = getIntent().getBooleanExtra("extra_title_click_enable", false);
        content = getIntent().getParcelableExtra("extra_content");
        userData = getIntent().getParcelableExtra("extra_user");
        toolbarColor = getIntent().getIntExtra("extra_toolbar_color", getResources().getColor(ColorResources.blue_default));
        // A viewer who cannot see comments can never post one, whatever extra_can_comment says.
        if (!canViewComment)
            canComment = false;
        label = getIntent().getStringExtra("extra_label");
        String from = getIntent().getStringExtra("extra_from");
        recognizedDate = getIntent().getStringExtra("extra_recognized_date");

        // valueOf needs the exact constant name, CONTENT or FEED; any other non-empty string
        // throws IllegalArgumentException, which reaches onCreate's catch and skips setupToolbar
        // and initViews.
        if (!TextUtils.isEmpty(from))
            source = RecognitionSource.valueOf(from);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Needs readIntentExtras to have run first, since userData, contentType, toolbarColor and
     * titleClickEnabled all shape the toolbar.
     */
    public final void setupToolbar() throws Exception {

        toolbar = (Toolbar) findViewById(ViewIds.app_bar);

        RelativeLayout rlInteractionDetails = toolbar.findViewById(ViewIds.rlInteractionDetails);
        TextView tvUserName = toolbar.findViewById(ViewIds.tvTitle);
        TextView tvAnniversaryYear = toolbar.findViewById(ViewIds.tvAnniversary);
        UserProfileImageView ivUser = toolbar.findViewById(ViewIds.ivUser);

        if (userData != null) {
            ivUser.setAvatarAndGroupFlag(Utilities.getName(userData.getFirstName(), userData.getLastName()),
                    userData.getDisplayImageUrl(), false);
            tvUserName.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
        }

        // 2 = anniversary, 1 = birthday
        if (contentType == 2 && userData != null && userData.getAnniversaryYear() != 0) {
            // The anniversary line needs userData and a non-zero year; with year 0 and contentType
            // 2, the birthday test fails too, so the line is hidden.
            tvAnniversaryYear.setVisibility(View.VISIBLE);
            tvAnniversaryYear.setText(Utilities.getAnniversaryString(userData.getAnniversaryYear(), getResources().getString(StringResources.anniversary)));
        } else if (contentType == 1) {
            tvAnniversaryYear.setVisibility(View.VISIBLE);
            tvAnniversaryYear.setText(getResources().getString(StringResources.birthday));
        } else
            tvAnniversaryYear.setVisibility(View.GONE);

        // Paints the toolbar and the interaction row with the same color so the header reads as
        // one block.
        rlInteractionDetails.setVisibility(View.VISIBLE);

        toolbar.setBackgroundColor(toolbarColor);
        rlInteractionDetails.setBackgroundColor(toolbarColor);

        ivBack = (ImageView) toolbar.findViewById(ViewIds.ivBack);
        ivBack.setColorFilter(getResources().getColor(ColorResources.black), PorterDuff.Mode.SRC_IN);
        // Each click reaches this activity's onClick through the DebouncedClickListener wrapper,
        // where the view is matched by identity against ivBack or titleView.
        ivBack.setOnClickListener(new DebouncedClickListener(this));

        titleView = tvUserName;
        if (titleClickEnabled)
            titleView.setOnClickListener(new DebouncedClickListener(this));

        // The status bar takes the toolbar color from Lollipop on; from Marshmallow on, the light
        // status bar flag also switches its icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            this.getWindow().setStatusBarColor(toolbarColor);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Back and title are the only views handled here; other clicks go only to the base class.
        if (v == ivBack)
            onBackPressed();
        else if (v == titleView) {
            if (source == RecognitionSource.CONTENT) {
                // A CONTENT source with no content extra ignores the tap and stays on this screen.
                if (content != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_content", content);
                    AppContentActivity.start(this, AppContentActivity.ScreenType.CONTENT_DETAILS,
                            bundle);
                    finish();
                }
            } else if (source == RecognitionSource.FEED) {

                // The feed detail screen receives a model that carries only the recognition id.
                SocialFeedDataModel socialFeedDataModel = new SocialFeedDataModel();
                socialFeedDataModel.setId(id);
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_social_feed", socialFeedDataModel);
                AppContentActivity.start(this, AppContentActivity.ScreenType.SOCIAL_FEED_DETAILS,
                        bundle);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts like back, and the item is still passed to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the launch intent from a caller Bundle; extra_content, extra_user,
     * extra_toolbar_color and extra_recognized_date are copied only when present, and the other
     * keys are always written.
     */
    public static void start(Activity activity, Bundle bundle) throws Exception {
        Intent intent = new Intent(activity, RecognitionCommentsAndLikesActivity.class);
        if (bundle.containsKey("extra_content"))
            intent.putExtra("extra_content", (Content) bundle.getParcelable("extra_content"));
        intent.putExtra("extra_is_liked", bundle.getBoolean("extra_is_liked"));
        intent.putExtra("extra_id", bundle.getInt("extra_id"));
        intent.putExtra("extra_is_for_comment", bundle.getBoolean("extra_is_for_comment"));
        intent.putExtra("extra_from", bundle.getString("extra_from"));

        // The permission flags are written as false when absent, so a bundle without
        // extra_can_like starts the screen with likes disabled.
        if (bundle.containsKey("extra_can_comment"))
            intent.putExtra("extra_can_comment", bundle.getBoolean("extra_can_comment"));
        else
            intent.putExtra("extra_can_comment", false);

        if (bundle.containsKey("extra_can_like"))
            intent.putExtra("extra_can_like", bundle.getBoolean("extra_can_like"));
        else
            intent.putExtra("extra_can_like", false);


        if (bundle.containsKey("extra_can_view_comment"))
            intent.putExtra("extra_can_view_comment", bundle.getBoolean("extra_can_view_comment"));
        else
            intent.putExtra("extra_can_view_comment", false);


        // A missing CONTENT_TYPE becomes -1, which hides the anniversary or birthday line.
        if (bundle.containsKey("CONTENT_TYPE"))
            intent.putExtra("CONTENT_TYPE", bundle.getInt("CONTENT_TYPE", -1));
        else
            intent.putExtra("CONTENT_TYPE", -1);

        intent.putExtra("extra_label", bundle.getString("extra_label"));
        intent.putExtra("extra_title_click_enable", bundle.getBoolean("extra_title_click_enable", false));

        if (bundle.containsKey("extra_user"))
            intent.putExtra("extra_user", (UserData) bundle.getParcelable("extra_user"));

        if (bundle.containsKey("extra_toolbar_color"))
            intent.putExtra("extra_toolbar_color", bundle.getInt("extra_toolbar_color"));

        if (bundle.containsKey("extra_recognized_date"))
            intent.putExtra("extra_recognized_date", bundle.getString("extra_recognized_date"));

        activity.startActivity(intent);
    }
}
