/*
 * Turns user drags on the seek bar into player seeks; each seek bar step is 10 ms.
 */
package app.chat.audio;

import android.widget.SeekBar;

/**
 * Seek bar change listener
 */
public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    private final AudioPlayerDialog dialog;

    public SeekListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by the code is skipped here, so updater ticks never cause a seek. A
        // user-set progress of 4,200 seeks to 42,000 ms.
        if (!fromUser) {
            return;
        }
        dialog.getPlayer().seekTo(progress * 10);
    }
}
