/*
 * Shows one wish at a time from a list of content items as a full-screen activity, with its
 * description, first comment, reward line and either an image or a video. initViews finds the
 * views, wires click handling, sizes the video area and registers view-model LiveData observers,
 * and the bind methods fill views from a Content object. Video plays through an ExoPlayer that
 * preparePlayer builds lazily and releasePlayer frees while saving its position; background music
 * from BirthdayMusicPlayer pauses and resumes around that playback. Closing or going back records
 * the wish id and relaunches this activity for the next index, or finishes after the last one. The
 * public fields are the shared state, and static forwarding methods at the end expose them to
 * classes that receive only the activity.
 */
package com.cybenex.content.wish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;

import app.ui.FontLoader;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import autolink.view.AutoLinkMode;
import app.base.ui.BaseActivity;
import app.wish.ui.ContentObserver;
import app.wish.ui.DelayFunction;
import app.wish.ui.ErrorObserver;
import app.wish.ui.ProgressHider;
import app.wish.ui.TimerErrorObserver;
import app.wish.ui.TitleObserver;
import app.wish.ui.WishImageTarget;
import app.wish.ui.WishStateObserver;
import app.wish.ui.WishViewModel;
import app.wish.ui.WishViewModelFactory;
import app.helpers.ApplicationHolder;
import app.helpers.BirthdayMusicPlayer;
import app.helpers.MusicPlayer;
import app.helpers.StatusCallbackHandler;
import app.helpers.ImageLoader;
import app.util.AppSettings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.cybenex.animationview.BalloonRibbonAnimationView;
import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.base.model.UserData;
import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.content.new_models.Content;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.customview.WishImageViewWithFixedWidth;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.RecognitionCommentsAndLikesActivity;
import com.cybenex.rewards.new_models.RewardClaim;
import com.cybenex.util.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

/**
 * Besides the BaseActivity screen, it is the ExoPlayer event listener, the music completion
 * callback and the callback for the player controls' status handler. viewModel, Log and
 * progressBar are used here but declared elsewhere.
 */
public class ActivityWish extends BaseActivity<WishViewModel> implements Player.EventListener, BirthdayMusicPlayer.CompletionCallback,
        StatusCallbackHandler.Callback {
    /**
     * Built by bindMedia from the wish's video url; preparePlayer and onShown hand it to the
     * player, so bindMedia has to run before playback for the current wish's video to play.
     */
    public MediaSource mediaSource;
    public PlayerView playerView;
    public TrackSelector trackSelector;
    /**
     * Written by releasePlayer just before it frees the player and sought back to by preparePlayer
     * and onShown. onNewIntent sets it to 0 so the next wish starts from the beginning.
     */
    public long playerPosition;
    public DataSource.Factory mediaDataSourceFactory;
    /**
     * Null until preparePlayer builds it and again after releasePlayer; preparePlayer and onShown
     * use this null test to choose between building a new player and reusing the current one.
     */
    public SimpleExoPlayer exoPlayer;
    public RelativeLayout rlDefaultImage, rlComment, rlCenter, rlMessage, rlMedia;
    public LinearLayout rlReward;
    public RelativeLayout rlParent;
    public UserProfileImageView ivUser, ivCommentedUserProfile;
    public TextView tvDescription, tvDuplicateDescription, tvLiked, commentUserName, seeMoreComments, tvReward;
    public RichTextView richComment;
    public AppCompatImageView ivIcon, ivLeftIcon, ivRightIcon, ivClose, ivSound;
    public AppCompatTextView tvWish;
    public WishImageViewWithFixedWidth mediaImage;

    /**
     * Set only in bindMedia and read through hasMediaFlag and isVideoFlag. The audio track, icon,
     * colours and content type are chosen from viewModel.isVideo() instead.
     */
    public boolean isVideo, hasMedia;

    public BalloonRibbonAnimationView balloonRibbonAnimationView;
    public BirthdayMusicPlayer audioController;
    public MusicPlayer soundPlayer;

    /**
     * Set by onPause and checked by onResume; nothing shown clears it, so once any pause has
     * happened, each later resume goes through onShown.
     */
    public boolean needsPlayerRestore = false;
    /**
     * True from onPause until the next onResume; syncAudioWithMode starts no track while it is
     * set.
     */
    public boolean isPaused;

    /**
     * Shows the balloon animation, and after a 5 second timer run on the io scheduler,
     * ProgressHider hides the balloon view back on the main thread.
     */
    public void startBalloonTimer() {
        balloonRibbonAnimationView.setVisibility(View.VISIBLE);
        Single.timer(5, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressHider(this));
    }

    /**
     * Runs when the music controller reports completion, and hides the sound toggle because
     * nothing is left to mute.
     */
    @Override public void onComplete() {
        ivSound.setVisibility(View.GONE);
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // An exception from initViews is only logged, so the activity stays open with whichever
        // views were assigned before the failure.
        try {
            initViews();
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Player relaunch for the next wish may reach the existing instance: the extras are read into the
     * view model again and the views and observers are rebuilt from the new intent.
     */
    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without a view model there is nothing to reread, and the screen keeps showing the
        // earlier wish.
        if (viewModel != null) {
            viewModel.readArguments(intent.getExtras());
            playerPosition = 0;
            // LiveData keeps every observer added with observe, so without these removals
            // initViews would register a second observer on each LiveData and every update would
            // be handled twice.
            viewModel.getStateLiveData().removeObservers(this);
            viewModel.getErrorLiveData().removeObservers(this);
            viewModel.getTitleLiveData().removeObservers(this);
            viewModel.getContentLiveData().removeObservers(this);
            try {
                initViews();
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override public void onDestroy() {
        try {
            audioController.reset();
            audioController = null;
            soundPlayer.reset();
            soundPlayer = null;
            releasePlayer();
        } catch (Exception e) {
            Log(e);
        }
        super.onDestroy();
    }

    @Override public void loadData() {
    }

    @Override public void fetchData() {

    }

    /**
     * Only the error stream is observed here; state, title and content get their own observer
     * methods, all registered from initViews.
     */
    public void observeViewState() {
        viewModel.getErrorLiveData().observe(this, new ErrorObserver(this));
    }

    public void observeCommentData() {
        viewModel.getTitleLiveData().observe(this, new TitleObserver(this));
    }

    public void observeContentData() {
        viewModel.getContentLiveData().observe(this, new ContentObserver(this));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added on API 23 and below and on API 28 and above; for example,
     * API 26 gets no flag while API 29 does. The caller's extras are copied whole into the intent.
     */
    public static void launch(Context context, Bundle args) throws Exception {
        Intent intent = new Intent(context, ActivityWish.class);
        intent.putExtras(args);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override public Class<WishViewModel> getViewModelClass() {
        return WishViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the extras present when the view model is created; extras from
        // later intents reach the model only through readArguments in onNewIntent.
        return new WishViewModelFactory(getApplication(), getIntent().getExtras());
    }

    @Override public int getResourceId() {
        return LayoutIds.activity_fullscreen;
    }

    /**
     * Views are looked up first, listeners and styling come next, and the observers are registered
     * last, so any observer handler that reaches these fields finds them assigned. Each call also
     * builds a new track selector, data source factory and pair of music players.
     */
    public void initViews() throws Exception {
        rlReward = findViewById(ViewIds.rlReward);
        rlMedia = findViewById(ViewIds.rlMedia);
        tvReward = findViewById(ViewIds.tvReward);
        balloonRibbonAnimationView = findViewById(ViewIds.balloonRibbonAnimationView);
        playerView = findViewById(ViewIds.ep_video_view);
        trackSelector = new DefaultTrackSelector(this);

        // Media requests use this factory, which sends a user agent built by ExoPlayer's
        // Util.getUserAgent from the given name.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "simpleAudioApp"));
        audioController = new BirthdayMusicPlayer(this);
        soundPlayer = new MusicPlayer();

        tvDuplicateDescription = findViewById(ViewIds.tvDuplicateDescription);
        tvDescription = findViewById(ViewIds.tvDescription);
        mediaImage = findViewById(ViewIds.ivMedia);
        ivIcon = findViewById(ViewIds.ivIcon);
        ivLeftIcon = findViewById(ViewIds.ivLeftIcon);
        ivRightIcon = findViewById(ViewIds.ivRightIcon);
        rlParent = findViewById(ViewIds.rlParent);
        rlDefaultImage = findViewById(ViewIds.rlDefaultImage);
        rlComment = findViewById(ViewIds.rlComment);
        rlCenter = findViewById(ViewIds.rlCenter);
        rlMessage = findViewById(ViewIds.rlMessage);
        ivUser = findViewById(ViewIds.ivUser);
        ivCommentedUserProfile = findViewById(ViewIds.ivCommentedUserProfile);
        tvWish = findViewById(ViewIds.tvWish);
        ivClose = findViewById(ViewIds.ivClose);
        ivSound = findViewById(ViewIds.ivSound);
        tvLiked = findViewById(ViewIds.tvLiked);
        richComment = findViewById(ViewIds.tvComment);
        seeMoreComments = findViewById(ViewIds.tvSeeMoreComments);
        commentUserName = findViewById(ViewIds.tvCommentUserName);

        // One listener serves all six views; onClick tells them apart by comparing the view
        // against these fields.
        ivClose.setOnClickListener(this);
        ivSound.setOnClickListener(this);
        tvLiked.setOnClickListener(this);
        richComment.setOnClickListener(this);
        seeMoreComments.setOnClickListener(this);
        tvReward.setOnClickListener(this);

        ivClose.setColorFilter(ContextCompat.getColor(this, ColorResources.text_color));

        // All five link kinds in the comment text take the same username colour, and the comment
        // is limited to two lines.
        richComment.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_URL,
                AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_PHONE);
        richComment.setHashtagModeColor(ContextCompat.getColor(this, ColorResources.contentCommentUsernameColor));
        richComment.setMentionModeColor(ContextCompat.getColor(this, ColorResources.contentCommentUsernameColor));
        richComment.setUrlModeColor(ContextCompat.getColor(this, ColorResources.contentCommentUsernameColor));
        richComment.setEmailModeColor(ContextCompat.getColor(this, ColorResources.contentCommentUsernameColor));
        richComment.setPhoneModeColor(ContextCompat.getColor(this, ColorResources.contentCommentUsernameColor));
        richComment.setMaxLine(2);

        // All three wish text views share the same script font, taken from the FontLoader
        // singleton with the application context.
        tvDescription.setTypeface(FontLoader.getInstance().loadDancingScriptFont(ApplicationHolder.getApplication()));
        tvDuplicateDescription.setTypeface(FontLoader.getInstance().loadDancingScriptFont(ApplicationHolder.getApplication()));
        tvWish.setTypeface(FontLoader.getInstance().loadDancingScriptFont(ApplicationHolder.getApplication()));

        // Must follow the playerView lookup, since resizePlayerView reads and replaces that view's
        // layout params.
        resizePlayerView();
        observeWishData();
        observeViewState();
        observeCommentData();
        observeContentData();
    }

    public void observeWishData() {
        viewModel.getStateLiveData().observe(this, new WishStateObserver(this));
    }

    /**
     * WishImageTarget receives the bitmap result. An exception while starting the load is logged
     * and the image view keeps its current content.
     */
    public void loadImageUrl(String url) {
        try {
            WishImageTarget target = new WishImageTarget(this);
            ImageLoader.getInstance().loadAsBitmap(this, url, target);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void loadImage(String eventImage) {
        loadImageUrl(eventImage);
    }

    /**
     * The video area is 70% of the screen width less 10dp, with a 16:9 height. For a 1000px screen
     * where 10dp is 30px: width 700 - 30 = 670 and height 670 * 9 / 16 = 376, integer division
     * dropping the .875. The layout params cast requires the player view's parent to be a
     * RelativeLayout.
     */
    public void resizePlayerView() {
        int width = (int) (Utilities.getWidth(this) * 0.7) - (int) Utilities.convertDpToPx(this, 10);
        int height = width * 9 / 16;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.height = height;
        params.width = width;
        playerView.setLayoutParams(params);
    }

    /**
     * The close button also ends up here. After the base handling, the view model advances, the
     * current content id is recorded, and either a new launch for the next wish or finish follows.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        try {
            viewModel.nextIndex();
            // Seen wish ids are kept in settings as doubles; the LinkedHashSet ignores an id that
            // is already present, so revisiting a wish does not grow the saved set.
            LinkedHashSet<Double> list = AppSettings.getDoubleSet(this, "key_milestone_list");
            list.add((double) viewModel.getContent().getId());
            AppSettings.saveDoubleSet(this, "key_milestone_list", list);
            // For example, with three wishes and getIndex returning 3 after nextIndex, the list is
            // exhausted and the activity finishes; with getIndex at 1 the activity is relaunched
            // with that index and the same list.
            if (viewModel.getIndex() < viewModel.getWishes().size()) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_index", viewModel.getIndex());
                bundle.putParcelableArrayList("extra_wishes", viewModel.getWishes());
                launch(this, bundle);
            } else {
                finish();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Every branch runs inside one outer try, so a failure in any of them is logged and the click
     * is dropped.
     */
    @Override public void onClick(View v) {
        try {
            if (v == ivClose) {
                onBackPressed();
            } else if (v == ivSound) {
                // The music controller's muted state decides the direction, and the sound player
                // is muted or unmuted along with it so both stay in step with the icon.
                if (audioController.isMuted()) {
                    ivSound.setImageResource(DrawableIds.ic_sound_on);
                    audioController.unmute();
                    soundPlayer.unmute();
                } else {
                    ivSound.setImageResource(DrawableIds.ic_sound_off);
                    audioController.mute();
                    soundPlayer.mute();
                }
            } else if (v == tvLiked) {
                // Opens the recognition screen on its likes view, with extra_is_for_comment false;
                // comment and like permissions, the liked flag, title and recognized date all come
                // from the current content.
                try {
                    Bundle data = new Bundle();
                    data.putInt("extra_id", viewModel.getContent().getId());
                    data.putBoolean("extra_is_for_comment", false);
                    data.putBoolean("extra_can_comment", viewModel.getContent().getPermissions().
                            canComment());
                    data.putBoolean("extra_can_like", viewModel.getContent().getPermissions().canLike());
                    data.putBoolean("extra_can_view_comment", true);
                    data.putBoolean("extra_is_liked", viewModel.getContent().isLiked());
                    data.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
                    data.putString("extra_label", viewModel.getContent().getTitle());
                    // Passes only the first recognized user; an empty list throws here, the inner
                    // catch logs it and no screen opens.
                    data.putParcelable("extra_user", viewModel.getContent().getRecognizedUsers().get(0));
                    // Video mode sends the birthday toolbar colour and CONTENT_TYPE 1; any other
                    // wish sends the anniversary colour and CONTENT_TYPE 2.
                    if (viewModel.isVideo()) {
                        data.putInt("extra_toolbar_color", getResources().getColor(ColorResources.birthday));
                        data.putInt("CONTENT_TYPE", 1);
                    } else {
                        data.putInt("extra_toolbar_color", getResources().getColor(ColorResources.anniversary));
                        data.putInt("CONTENT_TYPE", 2);
                    }
                    data.putString("extra_recognized_date", viewModel.getContent().getRecognizedDate());
                    RecognitionCommentsAndLikesActivity.start(this, data);
                } catch (Exception e) {
                    Log(e);
                }
            } else if (v == richComment || v == seeMoreComments) {
                // Builds the same bundle as the liked branch except that extra_is_for_comment is
                // true, so both the comment text and the see-more link open the comments view.
                try {
                    Bundle data = new Bundle();
                    data.putInt("extra_id", viewModel.getContent().getId());
                    data.putBoolean("extra_is_for_comment", true);
                    data.putBoolean("extra_can_comment", viewModel.getContent().getPermissions().
                            canComment());
                    data.putBoolean("extra_can_like", viewModel.getContent().getPermissions().canLike());
                    data.putBoolean("extra_can_view_comment", true);
                    data.putBoolean("extra_is_liked", viewModel.getContent().isLiked());
                    data.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
                    data.putString("extra_label", viewModel.getContent().getTitle());
                    data.putParcelable("extra_user", viewModel.getContent().getRecognizedUsers().get(0));
                    if (viewModel.isVideo()) {
                        data.putInt("extra_toolbar_color", getResources().getColor(ColorResources.birthday));
                        data.putInt("CONTENT_TYPE", 1);
                    } else {
                        data.putInt("extra_toolbar_color", getResources().getColor(ColorResources.anniversary));
                        data.putInt("CONTENT_TYPE", 2);
                    }
                    data.putString("extra_recognized_date", viewModel.getContent().getRecognizedDate());
                    RecognitionCommentsAndLikesActivity.start(this, data);
                } catch (Exception e) {
                    Log(e);
                }
            } else if (v == tvReward) {
                // With no reward claim the tap does nothing. A claim with a redemption url shows a
                // toast once redeemed and otherwise opens the redemption screen with the claim id
                // and url; a claim without a url opens the claimed-reward details with the claim
                // button hidden.
                if (viewModel.getContent().getRewardClaim() != null) {
                    RewardClaim rewardClaim = viewModel.getContent().getRewardClaim();
                    if (viewModel.getContent().getRewardClaim().hasRedemptionUrl()) {
                        if (viewModel.getContent().getRewardClaim().isRedeemed()) {
                            Toast.makeText(this, getResources().getString(StringResources.error_redeemed_tango_reward),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle data = new Bundle();
                            data.putInt("extra_id", rewardClaim.getId());
                            data.putString("extra_url", rewardClaim.getRedemptionUrl());
                            AppContentActivity.start(this, AppContentActivity.ScreenType.TANGO_REWARD, data);
                        }
                    } else {
                        Bundle data = new Bundle();
                        data.putInt("EXTRA_REWARD_ID", rewardClaim.getId());
                        data.putBoolean("EXTRA_REWARD_IS_FROM_MENU", false);
                        data.putBoolean("EXTRA_SHOW_CLAIM_BUTTON", false);
                        AppContentActivity.start(this, AppContentActivity.ScreenType.CLAIMED_REWARD_DETAILS, data);
                    }
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    /**
     * The sound player starts at once; the four-second timer runs on the io scheduler, then
     * DelayFunction is applied and TimerErrorObserver is subscribed back on the main thread.
     */
    public void scheduleDelayedAudio() {
        soundPlayer.play();
        Observable.timer(4, TimeUnit.SECONDS)
                .concatMap(new DelayFunction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerErrorObserver(this));
    }

    /**
     * Player video is chosen when its url is set, and the source is built from that url; the image
     * is checked through getImageUrl but loaded from getImage(). With neither, hasMedia and
     * isVideo keep their earlier values.
     */
    public void bindMedia(Content wish) throws Exception {
        try {
            // A video url wins over an image: the image branch is reached only when there is no
            // video object or its url is empty.
            if (wish.getVideo() != null && !TextUtils.isEmpty(wish.getVideo().getUrl())) {
                mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(Uri.parse(wish.getVideo().getUrl()));
                hasMedia = true;
                isVideo = true;
                playerView.setVisibility(View.VISIBLE);
                playerView.bringToFront();
            } else if (!TextUtils.isEmpty(wish.getImageUrl())) {
                hasMedia = true;
                isVideo = false;
                mediaImage.setVisibility(View.VISIBLE);
                // The aspect ratio is set before the load starts, so the view has its fixed-width
                // shape when the bitmap arrives.
                mediaImage.setAspectRatio(wish.getImage().getAspectRatio());
                loadImage(wish.getImage().getImageUrl());
            }
        } catch (Exception e) {
            Log(e);
        }

    }

    /**
     * Both description views get the same plain text, but only the main one takes the wish's
     * visibility; the duplicate's visibility is left as it was.
     */
    public void bindDescription(Content wish) throws Exception {
        tvDescription.setVisibility(wish.getDescriptionVisibility());
        tvDescription.setText(wish.getPlainDescription());
        tvDuplicateDescription.setText(wish.getPlainDescription());

    }

    /**
     * Shows only the first comment with its author's avatar and name; an empty or null list hides
     * the comment block, author name and see-more link together.
     */
    public void bindComment(Content wish) {
        if (wish.getComments() != null && !wish.getComments().isEmpty()) {
            rlComment.setVisibility(View.VISIBLE);
            commentUserName.setVisibility(View.VISIBLE);
            UserData userData = wish.getComments().get(0).getUser();
            // A comment with no user keeps the author name view visible with whatever avatar and
            // text it showed before.
            if (userData != null) {
                ivCommentedUserProfile.setAvatar(Utilities.getName(userData.getFirstName(), userData.getLastName()),
                        userData.getProfileImageUrl());
                commentUserName.setText("- " + Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
            }
            richComment.setComment(wish.getComments().get(0), false);
            // The first comment is already on screen, so the link counts the rest: a comment count
            // of 4 gives "3" in the plural text, while a count of 1 gives 0 and hides the link.
            int count = wish.getCommentCount() - 1;
            if (count > 0) {
                String text = getResources().getQuantityString(PluralsResources.plurals_comments_count, count, count);
                seeMoreComments.setVisibility(View.VISIBLE);
                seeMoreComments.setText(text);
            } else {
                seeMoreComments.setVisibility(View.GONE);
            }
        } else {
            rlComment.setVisibility(View.GONE);
            commentUserName.setVisibility(View.GONE);
            seeMoreComments.setVisibility(View.GONE);
        }
    }

    public void bindTitle(Content wish) throws Exception {
        tvWish.setText(wish.getTitle());
    }

    /**
     * Only the first recognized user is shown; a null or empty list, or a null first entry, leaves
     * the avatar unchanged.
     */
    public void bindUser(Content wish) throws Exception {

        if (wish.getRecognizedUsers() != null && !wish.getRecognizedUsers().isEmpty() && wish.getRecognizedUsers().get(0) != null) {
            ivUser.setAvatar(Utilities.getName(wish.getRecognizedUsers().get(0).getFirstName(), wish.getRecognizedUsers().get(0).
                    getLastName()), wish.getRecognizedUsers().get(0).getProfileImageUrl());
        }
    }

    /**
     * Player reward claim takes precedence over points. Player claim with a redemption url shows its
     * currency value in the text; points show only when they are not zero, and otherwise the
     * reward line is hidden.
     */
    public void bindReward(Content wish) {
        if (wish.getRewardClaim() != null) {
            tvReward.setVisibility(View.VISIBLE);
            if (wish.getRewardClaim().hasRedemptionUrl()) {
                // The currency value is passed as the format argument to the received-reward
                // string.
                String centValue = wish.getRewardClaim().getCurrencyValue();
                tvReward.setText(getResources().getString(StringResources.received_tango_reward, centValue));
            } else
                tvReward.setText(wish.getRewardClaim().getTitle());
        } else {
            if (wish.getRewardPoints() != 0) {
                tvReward.setVisibility(View.VISIBLE);
                String rewardText = getResources().getString(StringResources.received_points, wish.getRewardPoints());
                tvReward.setText(rewardText);
            } else
                tvReward.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State codes as this app's player reports them; anything else counts as paused
        switch (playbackState) {
            case 3:
                Utilities.e("onPlayerStateChanged", "STATE_BUFFERING");
                playerView.showController();
                break;
            case 5:
                Utilities.e("onPlayerStateChanged", "STATE_ENDED");
                playerView.hideController();

                break;
            case 1:
                Utilities.e("onPlayerStateChanged", "STATE_IDLE");
                playerView.hideController();
                break;
            case 4:
                Utilities.e("onPlayerStateChanged", "STATE_READY");
                // In the branch logged as READY, the music resumes with 2 in video mode and 1
                // otherwise, the same choice onResume and onStatusChanged make.
                if (viewModel.isVideo()) {
                    audioController.resume(2);
                } else {
                    audioController.resume(1);
                }
                playerView.hideController();
                break;
            case 2:
                Utilities.e("onPlayerStateChanged", "STATE_PREPARING");
                // In the branch logged as PREPARING, the music is paused and the controls are
                // shown.
                audioController.pause();
                playerView.showController();
                break;
            default:
                Utilities.e("onPlayerStateChanged", "PAUSED");
                break;
        }
    }

    /**
     * Starts music track 2 in video mode and track 1 otherwise, but only while the activity is not
     * paused and the controller exists.
     */
    public void syncAudioWithMode() {
        if (viewModel.isVideo()) {
            if (audioController != null && !isPaused)
                audioController.playTrack(2);
        } else {
            if (audioController != null && !isPaused)
                audioController.playTrack(1);
        }
    }

    /**
     * After a pause, the music resumes with the track for the current mode, and if a pause ever
     * released the player, onShown rebuilds it.
     */
    @Override public void onResume() {
        super.onResume();
        try {
            if (isPaused) {
                isPaused = false;
                if (viewModel.isVideo()) {
                    audioController.resume(2);
                } else {
                    audioController.resume(1);
                }
            }
            if (needsPlayerRestore) {
                onShown();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onPause() {
        // The flags are set before the player is released, and releasePlayer saves the playback
        // position that onShown seeks back to.
        super.onPause();
        try {
            isPaused = true;
            needsPlayerRestore = true;
            releasePlayer();
            audioController.pause();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Always starts with autoplay on; an existing player only has playWhenReady set again.
     */
    public void startPlayback() throws Exception {
        preparePlayer(true);
    }

    /**
     * When onPause released the player, preparePlayer rebuilds it at the saved position. A live
     * player gets the current mediaSource again, is prepared, seeks to playerPosition and plays.
     */
    public void onShown() throws Exception {
        if (exoPlayer == null) {
            preparePlayer(true);
        } else {
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
            exoPlayer.seekTo(playerPosition);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * First call: the player is built with the shared track selector, bound to the view, given
     * mediaSource, prepared and sought to playerPosition before listeners attach. Later calls only
     * change playWhenReady, so a new mediaSource is not used until the player has been released.
     */
    public void preparePlayer(boolean autoPlay) throws Exception {
        if (exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            playerView.setPlayer(exoPlayer);
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
            exoPlayer.seekTo(playerPosition);
            exoPlayer.addListener(this);
            // The control dispatcher is given this activity as its status callback;
            // onStatusChanged below is the method that callback reaches.
            playerView.setControlDispatcher(new StatusCallbackHandler(this));
            exoPlayer.setPlayWhenReady(autoPlay);
        } else {
            exoPlayer.setPlayWhenReady(autoPlay);
        }
    }

    /**
     * The position is read before release because the released player can no longer report it; the
     * field is nulled so the next preparePlayer builds a fresh one. It does nothing when no player
     * exists.
     */
    public void releasePlayer() throws Exception {
        if (exoPlayer != null) {
            playerPosition = exoPlayer.getCurrentPosition();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * The remaining player events are accepted with no effect on this screen.
     */
    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParams) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
    }

    /**
     * No reload or permission handling is done here.
     */
    @Override
    public void reload() {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPermissionGranted(int id) {
    }

    /**
     * Video mode takes the birthday cake icon and every other wish the anniversary icon.
     */
    public void setIconForType() throws Exception {
        if (viewModel.isVideo()) {
            ivIcon.setImageResource(DrawableIds.ic_birthday_cake);
        } else {
            ivIcon.setImageResource(DrawableIds.ic_anniversary);
        }
    }

    /**
     * Only from Lollipop on, the status bar is set to white in both modes. From M on, the light
     * status bar flag asks for dark icons; setSystemUiVisibility replaces every other system UI
     * flag on the decor view.
     */
    public void applyStatusBarStyle() throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (viewModel.isVideo()) {
                getWindow().setStatusBarColor(getResources().getColor(ColorResources.white));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(ColorResources.white));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = getWindow().getDecorView();
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * When the player controls report playing, the background music pauses so the two do not
     * overlap, and when they report not playing, the music resumes with the track for the current
     * mode.
     */
    @Override
    public void onStatusChanged(boolean playing) {
        try {
            if (playing) {
                Utilities.e("playerState", "Play");
                audioController.pause();
            } else {
                Utilities.e("playerState", "Pause");
                if (viewModel.isVideo()) {
                    audioController.resume(2);
                } else {
                    audioController.resume(1);
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    // Accessors for the observers, listeners and animation steps in app.wish.ui.

    public static void startBalloonTimer(ActivityWish w) { w.startBalloonTimer(); }

    /**
     * Shows the base screen's progress bar when one exists; refreshState hides it under the same
     * null check.
     */
    public static void refreshPage(ActivityWish w) { if (w.progressBar != null) w.progressBar.setVisibility(View.VISIBLE); }

    public static void refreshState(ActivityWish w) { if (w.progressBar != null) w.progressBar.setVisibility(View.GONE); }

    public static void bindMediaTo(ActivityWish w, Content c) throws Exception { w.bindMedia(c); }

    public static void bindDescriptionTo(ActivityWish w, Content c) throws Exception { w.bindDescription(c); }

    public static void bindCommentTo(ActivityWish w, Content c) { w.bindComment(c); }

    public static void bindTitleTo(ActivityWish w, Content c) throws Exception { w.bindTitle(c); }

    public static void bindUserTo(ActivityWish w, Content c) throws Exception { w.bindUser(c); }

    public static void bindRewardTo(ActivityWish w, Content c) { w.bindReward(c); }

    public static void startPlaybackFromWish(ActivityWish w) throws Exception { w.startPlayback(); }

    /**
     * Both flags report what bindMedia last set, and stay false until a wish with media has been
     * bound.
     */
    public static boolean hasMediaFlag(ActivityWish w) { return w.hasMedia; }

    public static boolean isVideoFlag(ActivityWish w) { return w.isVideo; }

    public static BalloonRibbonAnimationView getBalloonView(ActivityWish w) { return w.balloonRibbonAnimationView; }

    public static RelativeLayout getCenterLayout(ActivityWish w) { return w.rlCenter; }

    public static RelativeLayout getDefaultImageLayout(ActivityWish w) { return w.rlDefaultImage; }

    public static RelativeLayout getMessageLayout(ActivityWish w) { return w.rlMessage; }

    public static LinearLayout getRewardLayout(ActivityWish w) { return w.rlReward; }

    public static TextView getDuplicateDescriptionView(ActivityWish w) { return w.tvDuplicateDescription; }

    public static TextView getLikedView(ActivityWish w) { return w.tvLiked; }

    public static AppCompatImageView getIconView(ActivityWish w) { return w.ivIcon; }

    public static AppCompatImageView getLeftIconView(ActivityWish w) { return w.ivLeftIcon; }

    public static AppCompatImageView getRightIconView(ActivityWish w) { return w.ivRightIcon; }

    public static WishImageViewWithFixedWidth getMediaView(ActivityWish w) { return w.mediaImage; }

    public static UserProfileImageView getUserView(ActivityWish w) { return w.ivUser; }

    public static AppCompatTextView getWishView(ActivityWish w) { return w.tvWish; }

    /**
     * All three log forwards pass the throwable to the same Log method.
     */
    public static void logErrorFrom(ActivityWish w, Throwable t) { w.Log(t); }

    public static void logErrorTo(ActivityWish w, Throwable t) { w.Log(t); }

    public static void logErrorSecond(ActivityWish w, Throwable t) { w.Log(t); }

    public static void syncAudioWithMode(ActivityWish w) { w.syncAudioWithMode(); }

    public static void setIconForType(ActivityWish w) throws Exception { w.setIconForType(); }

    public static void applyStatusBarStyle(ActivityWish w) throws Exception { w.applyStatusBarStyle(); }

    public static void scheduleDelayedAudio(ActivityWish w) { w.scheduleDelayedAudio(); }

    /**
     * Shows or removes the whole root layout, taking the wish content off screen together.
     */
    @Override
    public void setContentVisible(boolean visible) {
        rlParent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
