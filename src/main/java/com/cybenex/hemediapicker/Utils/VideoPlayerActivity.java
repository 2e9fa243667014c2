/*
 * Plays one video from a URL in a full-screen ExoPlayer screen. onCreate reads the URL from the
 * launching intent, then init finds the views and builds one media source that every player
 * instance reuses. onStart and onResume call onShown, which creates the player or restarts the
 * existing one; onPause and onDestroy call releasePlayer, which saves the position in
 * playerPosition so the next onShown seeks back to it. Player state callbacks switch between the
 * loading spinner and the playback controls.
 */
package com.cybenex.hemediapicker.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DebouncedClickListener;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.resources2.mediapicker.actions.BackClickAction;
import app.utils.DensityUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerActivity extends AppCompatActivity implements Player.EventListener{


    /**
     * Key that start writes the URL under and readUrlFromIntent reads it back from; both must use
     * this same key.
     */
    public static String extraUrlKey="extra_url";
    public ImageView ivBack;
    public ProgressBar pbLoading;
    public PlayerView playerView;
    public TrackSelector trackSelector;
    public SimpleExoPlayer exoPlayer;
    public MediaSource mediaSource;
    /**
     * Playback position saved by releasePlayer and passed to seekTo on the next prepare; it starts
     * at 0, so the first play begins at the start.
     */
    public long playerPosition;
    public String url;

    /**
     * Builds an explicit intent for this activity with the URL as an extra and starts it from the
     * given context.
     */
    public static void start(Context context,String url) throws Exception {
        Intent starter = new Intent(context, VideoPlayerActivity.class);
        starter.putExtra(extraUrlKey,url);
        context.startActivity(starter);
    }


    /**
     * Leaves url as it was (null on first launch) when there is no intent or no extra under
     * extraUrlKey.
     */
    public final void readUrlFromIntent() throws Exception
    {
        if(getIntent()!=null)
            url=getIntent().getStringExtra(extraUrlKey);
    }

    /**
     * Must run after setContentView, because it looks up views, and after readUrlFromIntent,
     * because it parses url. The track selector and media source are built once here and shared by
     * every player that preparePlayer creates later.
     */
    public final void init() throws Exception
    {
        ivBack=(ImageView)findViewById(ViewIds.ivBack);
        pbLoading=(ProgressBar)findViewById(ViewIds.pbLoading);
        playerView=(PlayerView)findViewById(ViewIds.ep_video_view);
        trackSelector=new DefaultTrackSelector();
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this, Util.getUserAgent(this,
                "simpleAudioApp"));
        mediaSource=new ExtractorMediaSource.Factory(factory).createMediaSource(Uri.parse(url));

        ivBack.setOnClickListener(new DebouncedClickListener(new BackClickAction(this)));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setup(VideoPlayerActivity.this);
        setContentView(LayoutIds.activity_videoplayer);
        // Reading the URL comes before init, which parses it; an exception in either is printed
        // and the remaining setup steps are skipped.
        try {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            readUrlFromIntent();
            init();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // releasePlayer does nothing when exoPlayer is already null, so this call is harmless
            // after onPause has released the player.
            releasePlayer();
        }catch(Exception e)
        {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try{
            // Releasing on pause frees the player while the screen is hidden; the position saved
            // here is restored when onResume calls onShown.
            releasePlayer();
        }catch(Exception e)
        {
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner is shown and the controller hidden only while buffering; every other listed
        // state hides the spinner and shows the controls.
        switch (playbackState)
        {
            case Player.STATE_BUFFERING:
                pbLoading.setVisibility(View.VISIBLE);
                playerView.hideController();
                break;
            case Player.STATE_ENDED:
                pbLoading.setVisibility(View.GONE);
                playerView.showController();
                break;
            case Player.STATE_IDLE:
                pbLoading.setVisibility(View.GONE);
                playerView.showController();
                break;
            case Player.STATE_READY:
                pbLoading.setVisibility(View.GONE);
                playerView.showController();
                break;
            case 5:
                pbLoading.setVisibility(View.GONE);
                playerView.showController();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }



    @Override
    public void onResume() {
        super.onResume();
        try{
            onShown();
        }catch(Exception e)
        {
        }
    }


    /**
     * With no player it builds one that starts playing. With an existing player it prepares the
     * stored source again, seeks to playerPosition and plays. On a first launch onStart takes the
     * first branch and onResume then takes the second.
     */
    public final void  onShown() throws Exception
    {
        if(exoPlayer==null) {
            preparePlayer(true);
        }
        else{
            exoPlayer.prepare(mediaSource);
            exoPlayer.seekTo(playerPosition);
            exoPlayer.setPlayWhenReady(true);
        }
    }








    @Override
    public void onStart() {
        super.onStart();
        try{
            onShown();
        }catch(Exception e)
        {

        }
    }

    /**
     * A new player gets the shared track selector and is attached to the view before preparing.
     * addListener registers this activity, so state changes reach onPlayerStateChanged. If a
     * player already exists, only playWhenReady changes.
     */
    public final void preparePlayer(boolean playWhenReady) throws Exception
    {
        if(exoPlayer==null) {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            playerView.setPlayer(exoPlayer);
            exoPlayer.prepare(mediaSource);
            exoPlayer.seekTo(playerPosition);
            exoPlayer.addListener(this);
            exoPlayer.setPlayWhenReady(playWhenReady);
        }
        else
        {
            exoPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    public final void releasePlayer()throws Exception
    {
        if(exoPlayer!=null) {
            // The position is read before release, because the released instance is discarded;
            // nulling the field makes the next onShown build a new player.
            playerPosition = exoPlayer.getCurrentPosition();
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
