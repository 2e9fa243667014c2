/*
 * Plays the bundled pop music asset through one MediaPlayer. The constructor opens the asset
 * through ApplicationHolder, so initialize must have run; on failure the exception is printed and
 * the descriptor stays null. play resets the player before loading the track, so calling it again
 * restarts from the beginning. reset releases the player for good, after which mute, unmute and
 * play do nothing.
 */
package app.helpers;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {

    /**
     * Set when playback ends; nothing here clears it.
     */
    public boolean isCompleted;

    public boolean muted;

    public MediaPlayer player = null;

    // AssetFileDescriptor for the "HEPopMusic.mp3" asset
    public AssetFileDescriptor trackDescriptor = null;

    public MusicPlayer() {
        try {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            trackDescriptor = ApplicationHolder.getApplication().getAssets().openFd("HEPopMusic.mp3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.isCompleted = true;
    }

    public void mute() {
        if (this.player != null) {
            this.player.setVolume(0, 0);
            this.muted = true;
        }
    }

    public void unmute() {
        if (this.player != null) {
            this.player.setVolume(1.0f, 1.0f);
            this.muted = false;
        }
    }

    public void play() {
        try {
            if (player != null) {
                // Returning to the idle state lets setDataSource run again on a player that
                // already played.
                player.reset();
                player.setDataSource(trackDescriptor.getFileDescriptor(),
                        trackDescriptor.getStartOffset(), trackDescriptor.getLength());
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            // Nulling the reference makes the other methods skip the released player.
            player = null;
        }
    }
}
