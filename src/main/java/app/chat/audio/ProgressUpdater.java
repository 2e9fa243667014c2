/*
 * A Runnable that copies the player's position and duration into the seek bar and time labels
 * while the dialog's playing flag is true. It reposts itself every 10 ms and stops once playing is
 * false or the player is null.
 */
package app.chat.audio;

/**
 * Progress updater runnable
 */
public class ProgressUpdater implements Runnable {

    private final AudioPlayerDialog dialog;

    public ProgressUpdater(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The player is null after the close button releases it.
        if (dialog.getPlayer() == null) {
            return;
        }

        // Update progress while playing
        if (dialog.isPlaying()) {
            dialog.getSeekBar().setMax((int) (dialog.getPlayer()
                    .getDuration()) / 10);

            int pos = (int) (dialog.getPlayer().getCurrentPosition()) / 10;
            dialog.getSeekBar().setProgress(pos);

            // Update time labels
            dialog.getCurrentTimeView().setText(
                    dialog.formatTime((int) dialog.getPlayer().getCurrentPosition()));
            dialog.getEndTimeView().setText(
                    dialog.formatTime((int) dialog.getPlayer().getDuration()));

            // Schedule next update
            dialog.getHandler().postDelayed(this, 10);
        }
    }
}
