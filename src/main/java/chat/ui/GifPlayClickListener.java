package chat.ui;

import android.view.View;

import c.b.a.c.d.e.c_2;

/**
 * A play-button tap restarts the GIF and hides the button until a poll thread sees playback end.
 */
public class GifPlayClickListener implements View.OnClickListener {
    
    public final c_2 gifDrawable;
    public final GifImageTarget target;
    
    public GifPlayClickListener(GifImageTarget target, c_2 gifDrawable) {
        this.target = target;
        this.gifDrawable = gifDrawable;
    }
    
    @Override 
    public void onClick(View v) {
        gifDrawable.start();
        // A new poll thread starts on every tap, so several taps make several pollers.
        new Thread(new ProgressPollTask(this)).start();
        target.playButton.setVisibility(View.GONE);
    }
}
