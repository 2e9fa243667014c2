/*
 * A RelativeLayout row for a feed search result inflates view_social_feed_search into itself and
 * hands rendering to a FeedItemPresenter, which is created anew on each four-argument bindFeedItem
 * call. The presenter works against this view through the SocialFeedActions methods. Of those,
 * only onFeedItemReport (author name and avatar), onFeedItemHide (posted date) and onFeedItemOpen
 * (description text) touch child views; most others have empty bodies. The constructor must finish
 * init before any binding so that the child fields exist. Taps on the name or avatar reach the
 * presenter through onClick, and taps on the rest of the row go to SocialFeedSearchClickListener.
 */
package com.cybenex.socialfeed.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.sdk.R;
import app.sdk.feed.callbacks.SocialFeedCallback;
import feed.listener.SocialFeedActions;
import app.feed.presenter.FeedItemPresenter;
import app.socialfeed.view.SocialFeedSearchClickListener;
import app.interactions.callbacks2.ItemChangeListener;
import app.ui.DebouncedClickListener;

import com.cybenex.base.BaseModel;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.socialfeed.models.Translation;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;

public class SocialFeedSearchView extends RelativeLayout implements SocialFeedActions, View.OnClickListener {

    /**
     * Replaced on every four-argument bindFeedItem call and null until the first one.
     */
    public FeedItemPresenter feedPresenter;
    public SocialFeedDataModel feedModel;
    public TextView tvTimeElapsed;
    public TextView descriptionView, tvUsername;
    public UserProfileImageView avatarView;

    /**
     * Holds the constructing Context only when it is an AppCompatActivity, otherwise null;
     * getActivityContext returns this field as it stands.
     */
    public AppCompatActivity context;
    public int position;

    public SocialFeedSearchView(Context context) {
        this(context, null);
    }

    public SocialFeedSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SocialFeedSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    /**
     * Every constructor ends here, so setContext and init run exactly once, before any binding.
     */
    public SocialFeedSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContext(context);
        init(context);
    }

    // Gives helper classes access to the presenter of this view
    public static FeedItemPresenter getFeedPresenter(SocialFeedSearchView view) {
        return view.feedPresenter;
    }


    @Override
    public void onFeedLoaded(BaseModel<SocialFeedDataModel> baseSocialFeedModel) {

    }

    @Override
    public void onFeedItemsUpdated(BaseModel<SocialFeedDataModel> baseSocialFeedModel, boolean isDescending, int offset) {

    }

    @Override
    public void onFeedPageLoaded(BaseModel<SocialFeedDataModel> baseSocialFeedModel, boolean isScrolling, int page, int unReadCount) {

    }

    @Override
    public void bindFeedItem(SocialFeedDataModel feedDataModel) {

    }

    @Override
    public void onTranslationLoaded(BaseModel<Translation> model) {

    }

    @Override
    public void onFeedItemTranslate(SocialFeedDataModel feedDataModel) {

    }

    @Override
    public void onFeedItemRefreshed(BaseModel<SocialFeedDataModel> model) {

    }

    @Override
    public void onFeedItemPin(SocialFeedDataModel model) {

    }

    @Override
    public void onFeedItemEdit(SocialFeedDataModel model) {

    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onFeedItemLike(SocialFeedDataModel model) {

    }

    @Override
    public void onFeedItemComment(SocialFeedDataModel model) {

    }


    @Override
    public void onFeedItemReport(SocialFeedDataModel model) {


        // With no creator, the name, avatar and name listener keep whatever they held before.
        if (model.getCreatedBy() != null) {

            tvUsername.setText(Utilities.getUserName(model.getCreatedBy().getFirstName(), model.getCreatedBy().getLastName()));
            String avatarUrl = model.getCreatedBy().getAvatarUrl();

            avatarView.setAvatar(Utilities.getName(model.getCreatedBy().getFirstName(), model.getCreatedBy().getLastName()), avatarUrl);

            // Replaces the name listener set in init with a new debounced wrapper around the same
            // onClick.
            tvUsername.setOnClickListener(new DebouncedClickListener(this::onClick));

        }
    }

    @Override
    public void onFeedItemShare(SocialFeedDataModel model) {

    }

    @Override
    public void onFeedItemDelete(SocialFeedDataModel model) {

    }

    @Override
    public AppCompatActivity getActivityContext() {
        return context;
    }

    @Override
    public void onFeedItemMore(SocialFeedDataModel model) {

    }

    /**
     * Resolves the hosting Context only when it is an AppContentActivity or a DashboardActivity;
     * any other host yields null rather than an exception.
     */
    @Override
    public Activity getCurrentActivity() throws Exception {

        Activity activity = null;
        if (this.getContext() instanceof AppContentActivity) {
            activity = (AppContentActivity) this.getContext();
        } else if (this.getContext() instanceof DashboardActivity) {
            activity = (DashboardActivity) this.getContext();
        }
        return activity;
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    /**
     * The instanceof check only guards the Activity part; an Activity that is not an
     * AppCompatActivity throws ClassCastException, which is caught and printed, leaving context
     * null.
     */
    private void setContext(Context context) {
        try {
            if (context instanceof Activity)
                this.context = (AppCompatActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onFeedItemHide(SocialFeedDataModel model) {

        // The model supplies the visibility as a View constant (VISIBLE, GONE and so on), which is
        // applied directly.
        tvTimeElapsed.setVisibility(model.getDateVisibility());
        tvTimeElapsed.setText(model.getPostedOn());

    }

    /**
     * Inflating with this as root attaches the layout's children to this view and returns this
     * view, so view.findViewById and findViewById search the same tree. Any failure is printed and
     * swallowed, and fields not yet assigned stay null.
     */
    public final void init(Context context) {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.view_social_feed_search, this);

            tvTimeElapsed = (TextView) view.findViewById(R.id.tvPostedDate);
            tvUsername = (TextView) view.findViewById(R.id.tvUserNameHeader);
            avatarView = (UserProfileImageView) view.findViewById(R.id.ivUserProfile);
            descriptionView = findViewById(R.id.tvDescription);

            tvUsername.setOnClickListener(new DebouncedClickListener(this::onClick));
            avatarView.setOnClickListener(new DebouncedClickListener(this::onClick));
            // Taps on the rest of the row reach this listener; the name and avatar consume their
            // own taps through onClick.
            setOnClickListener(new DebouncedClickListener(new SocialFeedSearchClickListener(this)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The model and position are stored first, because the presenter is built from them. The item
     * listener is attached before bindViews runs. Exceptions are printed and swallowed, so a
     * failed bind can leave the previous presenter or a half-wired one in place.
     */
    public void bindFeedItem(SocialFeedDataModel feedDataModel, int position,
                             ItemChangeListener itemChangeListener, SocialFeedCallback callback) {
        try {
            this.position = position;
            this.feedModel = feedDataModel;

            this.feedPresenter = new FeedItemPresenter(this, feedDataModel, this.position);
            feedPresenter.setOnUnifiedFeedItemClickListener(itemChangeListener);
            feedPresenter.bindViews();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFeedItemOpen(SocialFeedDataModel model) {
        String s = "";
        if (!TextUtils.isEmpty(model.getRawText()))
            s = model.getRawText();
        else
            s = model.getRawText();

        if (!TextUtils.isEmpty(s)) {
            // Collapses each run of two or more line breaks into one; for example "a\n\n\nb"
            // becomes "a\nb". Empty raw text leaves the description unchanged.
            s = s.replaceAll("\\n{2,}", "\n");
            descriptionView.setText(s);
        }
    }


    @Override
    public void onClick(View v) {
        // Name and avatar taps both open the author's profile; it throws if no item has been bound
        // yet.
        if (v.getId() == R.id.tvUserNameHeader || v.getId() == R.id.ivUserProfile)
            feedPresenter.onUserClick();
    }
}
