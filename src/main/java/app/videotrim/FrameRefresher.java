/*
 * Runnable that installs a frame set on a TimeLineView and then invalidates it so the view
 * redraws; invalidate is called directly, so this must run on the UI thread.
 */
package app.videotrim;

import android.util.LongSparseArray;

import com.cybenex.hemediapicker.videotrimmer.view.TimeLineView;

public class FrameRefresher implements Runnable {

    public final TimeLineView timeLineView;

    public final LongSparseArray frames;

    public FrameRefresher(TimeLineView timeLineView, LongSparseArray frames) {
        this.timeLineView = timeLineView;
        this.frames = frames;
    }

    @Override
    public void run() {
        TimeLineView.setFrames(timeLineView, frames);
        timeLineView.invalidate();
    }
}
