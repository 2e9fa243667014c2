/*
 * Runnable that ProgressPollTask posts once a replayed GIF stops; it shows the play button again
 * and brings it above the image so it can be tapped.
 */
package chat.ui;

import android.view.View;

public class ShowProgressTask implements Runnable {
    
    public final ProgressPollTask pollTask;
    
    public ShowProgressTask(ProgressPollTask pollTask) {
        this.pollTask = pollTask;
    }
    
    @Override 
    public void run() {
        pollTask.clickListener.target.playButton.setVisibility(View.VISIBLE);
        pollTask.clickListener.target.playButton.bringToFront();
    }
}
