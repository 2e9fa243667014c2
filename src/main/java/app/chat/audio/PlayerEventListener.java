/*
 * Turns ExoPlayer callbacks into dialog actions for the dialog it was built with. Only state
 * changes and errors do anything. READY calls the dialog's prepare listener, if set, and shows its
 * ready view. ENDED pauses and rewinds, and an error switches the dialog to its error view. The
 * other callbacks are empty.
 */
package app.chat.audio;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import com.cybenex.util.Utilities;

/**
 * Event listener for audio player events
 */
public class PlayerEventListener implements com.google.android.exoplayer2.Player.EventListener {

    /**
     * The dialog whose player this listener is attached to in loadMedia.
     */
    private final AudioPlayerDialog dialog;

    public PlayerEventListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSeekProcessed() {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_READY and STATE_ENDED are handled; STATE_BUFFERING and any other value are
        // ignored.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // buffering: nothing to do
                break;

            // Each time READY is reported, the prepare listener runs before the dialog refreshes
            // its labels and seek bar.
            case Player.STATE_READY:
                if (dialog.getListener() != null) {
                    dialog.getListener().onPrepare();
                }
                dialog.showReadyState();
                break;

            // On STATE_ENDED the button returns to play and the position rewinds to zero, so the
            // next play starts over.
            case Player.STATE_ENDED:
                Utilities.e("setPlayPause", "onPlayerStateChanged");
                dialog.setPlayPause(false);
                // Runs after setPlayPause(false), so the rewind happens while playback is paused.
                dialog.getPlayer().seekTo(0L);
                break;
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters error) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onRepeatModeChanged(int index) {}

    @Override
    public void onPlayerError(ExoPlaybackException playbackError) {
        dialog.showErrorState();
    }
}
