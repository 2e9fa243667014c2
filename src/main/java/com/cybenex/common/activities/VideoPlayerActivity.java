/*
 * Plays a single video from a URL passed in the launching intent, using ExoPlayer inside a
 * PlayerView. onCreate reads the URL, builds the media source and creates the first player through
 * onShown. onPause releases the player and saves its position, and onResume rebuilds it at that
 * position without auto-playing. Playback-state callbacks toggle the loading spinner and the
 * on-screen controller.
 */
package com.cybenex.common.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.base.ui.BaseActivity;
import com.core.ui.viewmodel.VideoPlayerViewModel;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.admin.VideoPlayerBackListener;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashMap;

public class VideoPlayerActivity extends BaseActivity<VideoPlayerViewModel> implements Player.EventListener {

    public PlayerView playerView;
    public ProgressBar pbLoading;
    public MediaSource mediaSource;
    public TrackSelector trackSelector;
    public SimpleExoPlayer player;
    /**
     * Set in onPause and never cleared, so every resume after the first pause takes the rebuild
     * path in onShown and passes false to preparePlayer.
     */
    public boolean wasPaused;
    /**
     * Playback position in milliseconds, captured by releasePlayer just before release. It stays 0
     * until the first release, so the first player seeks to the start.
     */
    public long playerPosition;
    public String url;
    public ImageView ivBack;

    /**
     * The URL travels as the "extra_url" string extra, which loadUrlFromIntent reads back.
     */
    public static void launch(Context context, String url) throws Exception {
        Intent launchIntent = new Intent(context, VideoPlayerActivity.class);
        launchIntent.putExtra("extra_url", url);
        context.startActivity(launchIntent);
    }

    @Override
    public void loadData()  {
        //do nothing
    }

    /**
     * Must run after loadUrlFromIntent, because the media source is built from url here and reused
     * by every later player.
     */
    private void initViews() throws Exception {

        ivBack = findViewById(ViewIds.ivBack);

        // The back icon is tinted only when the style map has that key. The color is parsed before
        // the player is set up, so an unparseable value throws out to onCreate's catch and the
        // rest of this setup does not run.
        HashMap<String, String> styleMap = ThemeUtils.loadStyleMap(this);
        if (styleMap != null && styleMap.containsKey("app_toolbar_foreground_color")) {
            String foregroundColor = styleMap.get("app_toolbar_foreground_color");
            ivBack.setColorFilter(Color.parseColor(foregroundColor), PorterDuff.Mode.SRC_IN);
        }

        pbLoading = findViewById(ViewIds.pbLoading);

        playerView = findViewById(ViewIds.ep_video_view);

        // The selector and the media source are created once here and shared by each player that
        // preparePlayer builds.
        trackSelector = new DefaultTrackSelector();

        String userAgent = Util.getUserAgent(this, "simpleAudioApp");

        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));

        // On this first call player is null and wasPaused is false, so preparePlayer(true) starts
        // playback at once.
        onShown();

        ivBack.setOnClickListener(new DebouncedClickListener(new VideoPlayerBackListener(this)));
    }

    public final void loadUrlFromIntent() throws Exception {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("extra_url");
        }
    }

    @Override
    public void reload() {
        // do nothing
    }

    @Override
    public void fetchData() {
        // do nothing
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_videoplayer;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Any exception from window setup, URL loading or view setup is logged, and the steps after it
     * are skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getToolbarBgColor());
            loadUrlFromIntent();
            initViews();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            releasePlayer();
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * The player is fully released rather than paused. Its position survives only in
     * playerPosition.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            releasePlayer();
            wasPaused = true;
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Only buffering shows the spinner and the controller. Every other state listed here hides
     * both.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY:
                pbLoading.setVisibility(View.GONE);
                playerView.hideController();
                break;

            case Player.STATE_ENDED:
                pbLoading.setVisibility(View.GONE);
                playerView.hideController();
                break;

            case Player.STATE_BUFFERING:
                pbLoading.setVisibility(View.VISIBLE);
                playerView.showController();
                break;
            case Player.STATE_IDLE:
                pbLoading.setVisibility(View.GONE);
                playerView.hideController();
                break;
            case 5:
                pbLoading.setVisibility(View.GONE);
                playerView.hideController();
                break;
        }
    }

    /**
     * On the first resume wasPaused is false, so no second player is built on top of the one
     * onCreate made.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (wasPaused) {
                onShown();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * With no player, for example after onPause released it, a new one is built and set to play
     * only if the activity was never paused. Example: pause at 12000 ms, then resume;
     * preparePlayer(false) seeks to 12000 and waits.
     */
    public final void onShown() throws Exception {
        if (player == null) {
            if (wasPaused)
                preparePlayer(false);
            else
                preparePlayer(true);
        } else {
            // This branch re-prepares the existing player and seeks to the last saved position,
            // not its current one.
            player.prepare(mediaSource);
            player.seekTo(playerPosition);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * The listener is added only when a new player is built, so each player registers this
     * activity once. With an existing player, only playWhenReady changes.
     */
    public final void preparePlayer(boolean playWhenReady) throws Exception {

        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
            player.prepare(mediaSource);
            player.seekTo(playerPosition);
            player.addListener(this);
            player.setPlayWhenReady(playWhenReady);
        } else {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public final void releasePlayer() throws Exception {
        if (player != null) {
            // The position must be read before release, because the reference is dropped right
            // after.
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
    }

    @Override
    public Class<VideoPlayerViewModel> getViewModelClass() {
        return VideoPlayerViewModel.class;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void setContentVisible(boolean visible) {

    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    /**
     * These remaining listener callbacks are left empty. Only onPlayerStateChanged updates the
     * screen.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean isLoading) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParams) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }
}
