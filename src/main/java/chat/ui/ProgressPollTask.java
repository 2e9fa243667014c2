package chat.ui;

import android.view.View;

/**
 * Runs on a worker thread, so view changes are only posted to the play button's thread.
 */
public class ProgressPollTask implements Runnable {
    
    public final GifPlayClickListener clickListener;
    
    public ProgressPollTask(GifPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override 
    public void run() {
        // Keep the play button hidden while the GIF runs, then show it again
        while (clickListener.gifDrawable.isRunning()) {
            // The loop spins while the GIF runs. A hide is posted only while the button is still
            // visible, but more may queue before the first one runs.
            if (clickListener.target.playButton.getVisibility() != View.GONE) 
                clickListener.target.playButton.post(new HideProgressTask(this));
        }
        // The 100 ms delay lets queued hide tasks run first, so the show is not undone.
        clickListener.target.playButton.postDelayed(new ShowProgressTask(this),100);
    }
}
