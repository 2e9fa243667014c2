/*
 * Plays the audio attachment of one chat message inside its row. bindMessage attaches a message
 * and releases the old player when the message object changes. A tap on the play button builds an
 * ExoPlayer on demand and toggles playWhenReady, and progress ticks are posted to one Handler. The
 * callback classes reach the fields through the static accessors at the end, and clear, called on
 * rebind, on detach and on playback error, returns the view to its idle state.
 */
package com.cybenex.chat.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Formatter;
import java.util.Locale;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import chat.ui.MessageAdapter;
import chat.views.callbacks.AudioPlayerEventListener;
import chat.views.callbacks.AudioPlayerSeekListener;
import chat.views.callbacks.AudioProgressUpdater;

/**
 * Inline player of an audio message: play/pause button, seek bar and elapsed/total time. The
 * player is built on the first play and released by {@link #clear()} when the row is recycled.
 */
public class AudioPlayerForChat extends LinearLayout implements View.OnClickListener {

    /** Told when the audio is ready to play. */
    public interface PrepareListener {
        void onPrepare();
    }

    public ImageView ivPlay;
    public SeekBar seekBar;
    public TextView tvCurrentTime;
    public TextView tvEndTime;
    public ProgressBar progress;
    public SimpleExoPlayer exoPlayer;
    /**
     * Every progress tick goes through this one Handler, so removeCallbacksAndMessages(null) in
     * updateProgress and clear cancels all of them at once.
     */
    public final Handler handler = new Handler();
    public PrepareListener prepareListener;
    public MessageHistory history;
    public MessageAdapter.MessageActionListener actionListener;
    public int position;
    /**
     * The requested state shown by the button and passed to setPlayWhenReady, not a report of
     * whether sound is actually playing.
     */
    public boolean playing;

    public AudioPlayerForChat(Context context) {
        super(context);
    }

    public AudioPlayerForChat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayerForChat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivPlay = findViewById(ViewIds.ivPlay);
        seekBar = findViewById(ViewIds.mediacontroller_progress);
        tvCurrentTime = findViewById(ViewIds.time_current);
        tvEndTime = findViewById(ViewIds.player_end_time);
        progress = findViewById(ViewIds.progress);
        ivPlay.setOnClickListener(this);
        // Seek bar changes go to AudioPlayerSeekListener, which reaches the player through the
        // static accessors.
        seekBar.setOnSeekBarChangeListener(new AudioPlayerSeekListener(this));
    }

    public void bindMessage(int position, MessageHistory history, MessageAdapter.MessageActionListener listener) {
        // Compared by identity: rebinding the same MessageHistory object keeps the player, while a
        // different object, even with equal content, releases it. The time labels below are reset
        // in both cases.
        if (this.history != history) {
            clear();
        }
        this.position = position;
        this.history = history;
        this.actionListener = listener;
        tvCurrentTime.setText(formatTime(0));
        tvEndTime.setText("");
    }

    public void setPrepareListener(PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    @Override
    public void onClick(View v) {
        if (v == ivPlay) {
            // The player is built only on the first tap; if prepare returns early, exoPlayer stays
            // null, and setPlayPause checks for that.
            if (exoPlayer == null) {
                prepare();
            }
            setPlayPause(!playing);
        }
    }

    public final void prepare() {
        if (history == null || history.getAttachment() == null) {
            return;
        }
        exoPlayer = new SimpleExoPlayer.Builder(getContext()).build();
        exoPlayer.addListener(new AudioPlayerEventListener(this));
        // The attachment URL is parsed as given. ExoPlayer prepares asynchronously, and because
        // setPlayPause sets playWhenReady right after, sound starts once the media is ready.
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(history.getAttachment().getUrl())));
        exoPlayer.prepare();
    }

    public final void setPlayPause(boolean play) {
        playing = play;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(play);
        }
        ivPlay.setImageResource(play ? DrawableIds.ic_pause : DrawableIds.ic_play);
        if (play) {
            // Only starting playback schedules a tick; pausing posts nothing new.
            updateProgress();
        }
    }

    public final void updateProgress() {
        // Pending ticks are dropped first, so repeated play taps never run two update loops side
        // by side.
        handler.removeCallbacksAndMessages(null);
        handler.post(new AudioProgressUpdater(this));
    }

    /**
     * Worked example: 3,725,000 ms gives 3725 s, which is 5 s, 2 min (62 mod 60) and 1 h, shown as
     * 1:02:05; 65,000 ms gives 01:05. Partial seconds are truncated, and minutes wrap at 60
     * because the hours field holds the rest.
     */
    public final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /** Stops and releases the player; the row may be bound to another message next. */
    public void clear() {
        // Ticks are cancelled before the player is released, so no queued update touches a
        // released or null player.
        handler.removeCallbacksAndMessages(null);
        playing = false;
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        // Skipped when the child views were never looked up, as for a player created without its
        // inflated children.
        if (ivPlay != null) {
            ivPlay.setImageResource(DrawableIds.ic_play);
            seekBar.setProgress(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window, as when a row scrolls off or the screen closes, stops the sound and
        // frees the player.
        clear();
        super.onDetachedFromWindow();
    }

    //region accessors used by the player callbacks
    public static SimpleExoPlayer getExoPlayer(AudioPlayerForChat player) {
        return player.exoPlayer;
    }

    public static Handler getHandler(AudioPlayerForChat player) {
        return player.handler;
    }

    public static PrepareListener getPrepareListener(AudioPlayerForChat player) {
        return player.prepareListener;
    }

    public static SeekBar getSeekBar(AudioPlayerForChat player) {
        return player.seekBar;
    }

    public static TextView getTvCurrentTime(AudioPlayerForChat player) {
        return player.tvCurrentTime;
    }

    public static TextView getTvEndTime(AudioPlayerForChat player) {
        return player.tvEndTime;
    }

    public static boolean isPlayingOf(AudioPlayerForChat player) {
        return player.playing;
    }

    public static void setPlayPauseOf(AudioPlayerForChat player, boolean play) {
        player.setPlayPause(play);
    }

    public static void updateProgressOf(AudioPlayerForChat player) {
        player.updateProgress();
    }

    public static String formatTimeOf(AudioPlayerForChat player, int timeMs) {
        return player.formatTime(timeMs);
    }

    /** The audio could not be played: back to the idle state. */
    public static void handleErrorOf(AudioPlayerForChat player) {
        // tvCurrentTime keeps its last text; only the button and the seek bar are reset.
        Utilities.e("AudioPlayerForChat", "playback error");
        player.clear();
    }
    //endregion
}
