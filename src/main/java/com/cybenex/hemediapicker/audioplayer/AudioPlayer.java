/*
 * Creates one MediaPlayer on the first tap, prepares it asynchronously and plays it; later taps
 * pause and resume that same player. stop releases the player and runs on a new url, on errors and
 * when the view leaves the window, so the next tap prepares the audio again. The playing flag and
 * the play/pause icon always change together through setPlaying.
 */
package com.cybenex.hemediapicker.audioplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.audio.AudioPlayerDialog;
import app.resources2.DrawableIds;

import com.cybenex.util.Utilities;

import java.util.Locale;

/**
 * Inline audio player of the survey screens: a play/pause button and the duration. setUrl gives
 * the audio to play in place; with setShowAudioDialog(true) a tap opens the audio dialog on the
 * setAudioUrl address instead.
 */
public class AudioPlayer extends LinearLayout implements View.OnClickListener {

    public ImageView ivPlay;
    public TextView tvTime;
    public MediaPlayer mediaPlayer;
    /**
     * Address played in place; audioUrl is used only by the dialog.
     */
    public String url;
    public String audioUrl;
    public boolean showAudioDialog;
    /**
     * Set to true by the tap that starts preparing, before any sound plays.
     */
    public boolean playing;

    public AudioPlayer(Context context) {
        super(context);
        init();
    }

    public AudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ivPlay = new ImageView(getContext());
        ivPlay.setImageResource(DrawableIds.ic_play);
        ivPlay.setOnClickListener(this);
        addView(ivPlay);
        tvTime = new TextView(getContext());
        // Padding is in pixels.
        tvTime.setPadding(16, 0, 16, 0);
        addView(tvTime);
    }

    public void setUrl(String url) {
        // Releases the old player first, so the old audio stops and the next tap prepares the new
        // url.
        stop();
        this.url = url;
        tvTime.setText("");
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setShowAudioDialog(boolean showAudioDialog) {
        this.showAudioDialog = showAudioDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // Branch order matters: dialog mode wins over everything, then pause, resume, and
            // finally first-time preparation. With url null and no player, a tap does nothing.
            if (showAudioDialog) {
                new AudioPlayerDialog(getContext(), audioUrl).show();
            } else if (playing) {
                mediaPlayer.pause();
                setPlaying(false);
            } else if (mediaPlayer != null) {
                mediaPlayer.start();
                setPlaying(true);
            } else if (url != null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(mp -> {
                    // The duration is known only after preparation, so it is shown here and
                    // playback starts here.
                    tvTime.setText(formatTime(mp.getDuration()));
                    mp.start();
                });
                // The player is kept after completion; the next tap calls start on it, which plays
                // again from the beginning.
                mediaPlayer.setOnCompletionListener(mp -> setPlaying(false));
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    stop();
                    // Returning true marks the error as handled, so no completion callback follows
                    // it.
                    return true;
                });
                mediaPlayer.prepareAsync();
                // The icon switches to pause straight away, before preparation finishes.
                setPlaying(true);
            }
        } catch (Exception e) {
            // Any failure, such as a bad address or a call in the wrong state, is logged and the
            // player is released.
            Utilities.Log(e);
            stop();
        }
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
        ivPlay.setImageResource(playing ? DrawableIds.ic_pause : DrawableIds.ic_play);
    }

    public final String formatTime(int timeMs) {
        // Example: 125400 ms is 125 s, shown as "02:05". Minutes do not roll into hours: 3725000
        // ms shows "62:05".
        int totalSeconds = timeMs / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /** Stops and releases the player; the next tap starts from the beginning. */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setPlaying(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the native player when the view is removed.
        stop();
        super.onDetachedFromWindow();
    }
}
