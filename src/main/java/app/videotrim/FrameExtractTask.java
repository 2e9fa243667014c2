/*
 * Background worker that samples evenly spaced frames from the timeline view's video, scales each
 * to the view's square thumb size and hands the indexed set to TimeLineView.deliverFrames. Any
 * throwable goes to the default uncaught exception handler.
 */
package app.videotrim;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.LongSparseArray;

import app.sdk.support.trimmer.taskqueue.Task;

import com.cybenex.hemediapicker.videotrimmer.view.TimeLineView;

public class FrameExtractTask extends Task.Worker {

    public final TimeLineView timeLineView;

    public final int targetWidth;

    public FrameExtractTask(TimeLineView timeLineView, String tag, long delayMillis, String seriesKey, int targetWidth){
        super(tag, delayMillis, seriesKey);
        this.timeLineView = timeLineView;
        this.targetWidth = targetWidth;
    }

    @Override
    public void execute() {
        try {
            LongSparseArray<Bitmap> thumbnailList = new LongSparseArray<>();

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(timeLineView.getContext(), TimeLineView.getVideoUri(timeLineView));

            // Duration metadata is in milliseconds, so times 1000 this holds microseconds, the
            // unit getFrameAtTime takes.
            long videoLengthInMs = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            // Enough thumbs to cover targetWidth, rounded up: width 500 with thumb size 120 gives
            // ceil(4.17) = 5.
            int numThumbs = (int) Math.ceil(1.0f * targetWidth / TimeLineView.getThumbSize(timeLineView));
            // A 10000 ms video gives 10,000,000 / 5 = 2,000,000 µs, so frames come from 0, 2, 4, 6
            // and 8 s; a count of zero makes this division throw.
            final long interval = videoLengthInMs / numThumbs;

            for (int i = 0; i < numThumbs; ++i) {
                final long thumbFrame = i * interval;
                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(thumbFrame, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try {
                    // If scaling throws, for instance on a null frame, the unscaled result is
                    // stored as it is.
                    bitmap = Bitmap.createScaledBitmap(bitmap, TimeLineView.getThumbSize(timeLineView), TimeLineView.getThumbSize(timeLineView), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                thumbnailList.put(i, bitmap);

            }

            mediaMetadataRetriever.release();

            TimeLineView.deliverFrames(timeLineView, thumbnailList);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
