/*
 * Runnable that ProgressPollTask posts to the main thread to hide the play button while a replayed
 * GIF is still running.
 */
package chat.ui;

import android.view.View;

public class HideProgressTask implements Runnable {
    
    public final ProgressPollTask pollTask;
    
    public HideProgressTask(ProgressPollTask pollTask) {
        this.pollTask = pollTask;
    }
    
    @Override 
    public void run() {
        pollTask.clickListener.target.playButton.setVisibility(View.GONE);
    }
}
