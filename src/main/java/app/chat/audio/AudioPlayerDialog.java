/*
 * Shows a dialog that streams one audio URL through ExoPlayer, with a play/pause button, a seek
 * bar, and labels for elapsed and total time. onCreate sets up the window, then initViews finds
 * the views, builds the player and loads the URL, which starts playback at once.
 * PlayerEventListener, ProgressUpdater and SeekListener reach back into the dialog through its
 * package-private getters. Player state changes drive the ready view, the error view and the
 * rewind at the end of the track. The updater reposts itself every 10 ms while playing is true,
 * and seek bar drags become seeks. One seek bar step is 10 ms.
 */
package app.chat.audio;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import com.cybenex.chat.views.AudioPlayerForChat;
import com.cybenex.util.Utilities;

import java.util.Formatter;
import java.util.Locale;

/**
* Dialog for playing an audio file from a URL
*/
public class AudioPlayerDialog extends Dialog implements View.OnClickListener {
    
    // Core player and state
    public int savedPosition=-1;
    public String url;
    /**
     * Holds the requested play state, not the player's actual state; ProgressUpdater stops
     * reposting once this is false.
     */
    public boolean playing = false;
    public SimpleExoPlayer exoPlayer;
    /**
     * Created in initViews on the thread that runs it. startProgressUpdates and ProgressUpdater
     * post to it, and the close button clears all of its pending callbacks.
     */
    public Handler handler;
    /**
     * If non-null, its onPrepare runs each time the player reports STATE_READY.
     */
    public AudioPlayerForChat.PrepareListener listener;
    
    // UI components
    public ImageView ivPlay, closeButton;
    public TextView currentTimeView, endTimeView, tvSeprator;
    public SeekBar progressSeekBar;
    public ProgressBar progressBar;

    public Context context;
    /**
     * Set to true by showErrorState after a playback error.
     */
    public boolean unavailable;
    /**
     * Built together with the dialog and attached to the player in loadMedia.
     */
    public com.google.android.exoplayer2.Player.EventListener eventListener = new PlayerEventListener(this);
    public int lastState;

    public AudioPlayerDialog(Context context, String url) throws Exception {
        super(context);
        this.context = context;
        this.url = url;
    }



    /**
     * Runs on a player error: it disables play, shows "--" in both time labels and retints the
     * seek bar thumb. Any exception here is logged, not thrown.
     */
    public final void showErrorState() {
        try {
            unavailable = true;
            ivPlay.setEnabled(false);
            currentTimeView.setText("--");
            endTimeView.setText("--");
            progressSeekBar.setThumbTintList(ColorStateList.valueOf(getContext().getResources().getColor(ColorResources.seekbar_thumb_tint_color)));
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    /**
     * Fills both labels from the player, enables play and sizes the seek bar in 10 ms steps. For
     * example, a 95,000 ms duration gives a max of 9,500, and progress is reset to 0.
     */
    public final void showReadyState() {
        try {
            currentTimeView.setText(formatTime((int) exoPlayer.getCurrentPosition()));
            endTimeView.setText(formatTime((int) exoPlayer.getDuration()));
            progressSeekBar.setThumbTintList(ColorStateList.valueOf(getContext().getResources().getColor(ColorResources.title_color)));

            tvSeprator.setVisibility(View.VISIBLE);
            ivPlay.setEnabled(true);
            progressSeekBar.setProgress(0);
            progressSeekBar.setMax((int) exoPlayer.getDuration() / 10);
        }catch (Exception e){
            Utilities.Log(e);
        }
    }
    
    // Utility methods
    public final String formatTime(int timeMs) {
        StringBuilder formatBuilder = new StringBuilder();
        // The default locale decides how the format calls below write their digits.
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        
        // Splits milliseconds into clock fields and drops leftover ms. For example, 3,725,000 ms
        // is 3725 s, so 1 h, 2 min and 5 s, giving "1:02:05". 65,000 ms has no hours and gives
        // "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        
        formatBuilder.setLength(0);
        return hours > 0 
            ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
    
    /**
     * Resizes the seek bar from the current duration, then posts a fresh ProgressUpdater, which
     * keeps itself going while playing stays true.
     */
    public final void startProgressUpdates() {
        progressSeekBar.setProgress(0);
        progressSeekBar.setMax((int) exoPlayer.getDuration() / 10);
        
        // Start progress update runnable
        handler.post(new ProgressUpdater(this));
    }
    
    // Initialization methods
    public final void configureWindow() throws Exception{
            Window window = this.getWindow();
            // The transparent drawable replaces the default dialog window background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width, with the height fitted to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
    
    /**
     * The handler, player, play button and seek bar must all exist before setUrl at the end.
     * loadMedia at once calls setPlayPause(true), which sets the button icon and posts the updater
     * to the handler.
     */
    public final void initViews() throws Exception {
        handler = new Handler();
        closeButton = findViewById(ViewIds.ivClose);
        progressBar = findViewById(ViewIds.progress);
        ivPlay = findViewById(ViewIds.ivPlay);
        ivPlay.requestFocus();
        tvSeprator = findViewById(ViewIds.tvSeprator);

        com.google.android.exoplayer2.trackselection.DefaultTrackSelector bandwidthMeter = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // The player is built with the track selector and a default load control before any media
        // is set on it.
        exoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(bandwidthMeter).setLoadControl(loadControl).build();

        currentTimeView = findViewById(ViewIds.time_current);
        endTimeView = findViewById(ViewIds.player_end_time);
        progressSeekBar = findViewById(ViewIds.mediacontroller_progress);
        // This is requested after ivPlay, so the seek bar ends up holding focus.
        progressSeekBar.requestFocus();
        progressSeekBar.setOnSeekBarChangeListener(new SeekListener(this));

        setUrl(url);

        // Both buttons send their clicks through a DebouncedClickListener that wraps this dialog's
        // onClick.
        ivPlay.setOnClickListener(new DebouncedClickListener(this));
        closeButton.setOnClickListener(new DebouncedClickListener(this));
    }
    
    // Event handlers
    @Override
    public void onClick(View view) {
        // Pauses, drops every pending updater post, then releases the player and sets it to null
        // before dismissing. After that, stop() and any later updater run see null and do nothing.
        if (view == closeButton) {
            this.stop();
            handler.removeCallbacksAndMessages(null);
            if (exoPlayer != null) {
                exoPlayer.release();
                exoPlayer = null;
            }
            this.dismiss();
        } else if (view == ivPlay) {
            setPlayPause(!playing);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window features must be requested before setContentView; Android rejects them once
            // content is set.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(LayoutIds.dialog_audio);
            
            // Back presses and outside touches do not dismiss the dialog. In this class, the close
            // button is the dismiss path that also releases the player.
            setCancelable(false);
            
            configureWindow();
            initViews();
        }catch (Exception e){
            Utilities.Log(e);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Pauses playback whenever the dialog stops.
        setPlayPause(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing window focus pauses playback. Regaining it calls setPlayPause(true), whatever
        // state the user left.
        if (!hasFocus){
            this.stop();
            Utilities.e("onWindowFocusChanged","onWindowFocusChanged");

        }else {
            setPlayPause(true);
        }
    }

    // Player control methods
    public final void setPlayPause(boolean play) {
        try {
            // The flag is set before the null check, so the icon and the updater loop follow the
            // request even when no player exists. Exceptions are logged.
            playing = play;
            if(exoPlayer != null){

                exoPlayer.setPlayWhenReady(play);
            }
            if (!playing){
                ivPlay.setImageResource(DrawableIds.ic_play);
                Utilities.e("Audio_Playing",AppSettings.pendingNotificationId + " Stop Playing");

            }else {
                Utilities.e("Audio_Playing",AppSettings.pendingNotificationId+"!="+lastState+"");

                // Each call with true posts another ProgressUpdater through startProgressUpdates.
                startProgressUpdates();
                ivPlay.setImageResource(DrawableIds.ic_pause);
            }
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    /**
     * Parses the path as a Uri and loads it, which also starts playback.
     */
    public void setUrl(String path) {
        Uri uri = Uri.parse(path);
        loadMedia(uri);
    }

    
    /**
     * Pauses only when a player exists; it does not release the player.
     */
    public void stop() {
        if (exoPlayer != null) {
            Utilities.e("setPlayPause","stop");
            setPlayPause(false);
            
        }
    }
    
    /**
     * Builds a progressive source from a default data source factory and default extractors. It
     * then attaches eventListener, prepares the player and asks it to play. The labels are filled
     * later, when STATE_READY arrives. Errors are logged.
     */
    public final void loadMedia(Uri uri) {
        try {
            DefaultDataSourceFactory mediaDataSourceFactory = 
                new DefaultDataSourceFactory(
                    context, 
                    Util.getUserAgent(context, "exoplayer2example"), 
                    null
                );
            
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            
            ProgressiveMediaSource mediaSource = 
                new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
            
            exoPlayer.addListener(eventListener);
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();


            setPlayPause(true);
        }catch (Exception e){
            Utilities.Log(e);
        }
    }


    // Accessors for the player's helper classes
    SimpleExoPlayer getPlayer() {
        return exoPlayer;
    }

    Handler getHandler() {
        return handler;
    }

    AudioPlayerForChat.PrepareListener getListener() {
        return listener;
    }

    boolean isPlaying() {
        return playing;
    }

    SeekBar getSeekBar() {
        return progressSeekBar;
    }

    TextView getCurrentTimeView() {
        return currentTimeView;
    }

    TextView getEndTimeView() {
        return endTimeView;
    }
}
