/*
 * Click handler on the GIF play button: restarts the drawable, starts a ProgressPollTask thread
 * that shows the button again when playback stops, and hides the button right away.
 */
package chat.ui;

import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifPlayClickListener implements View.OnClickListener {
    
    public final GifDrawable gifDrawable;
    public final GifImageTarget target;
    
    public GifPlayClickListener(GifImageTarget target, GifDrawable gifDrawable) {
        this.target = target;
        this.gifDrawable = gifDrawable;
    }
    
    @Override 
    public void onClick(View v) {
        // Started before the poll thread so the poll thread's first isRunning check is true.
        gifDrawable.start();
        new Thread(new ProgressPollTask(this)).start();
        target.playButton.setVisibility(View.GONE);
    }
}
