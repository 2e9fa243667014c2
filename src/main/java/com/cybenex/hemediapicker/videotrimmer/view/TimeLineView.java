/*
 * Shows a row of video thumbnails. setVideo or a width change starts a FrameExtractTask tagged
 * TASK_TAG, which reads videoUri and thumbSize through the static getters. Its frames come back
 * through deliverFrames, which posts a FrameRefresher to the UI thread to hand them to setFrames.
 * Only one extraction runs under the tag at a time, because each start and detaching from the
 * window cancel every task with that tag. onDraw then lays the frames left to right, one thumbSize
 * apart.
 */
package com.cybenex.hemediapicker.videotrimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import app.sdk.support.trimmer.taskqueue.Task;
import app.videotrim.FrameExtractTask;
import app.videotrim.FrameRefresher;

/**
 * Strip of video frames under the trimmer's range bar: as many square frames, evenly spaced in
 * time, as fill the view's width. The frames are taken in the background once the view has a
 * width and a video.
 */
public class TimeLineView extends View {

    public static final String TASK_TAG = "timeline";

    public Uri videoUri;
    public int thumbSize;
    public LongSparseArray<Bitmap> frames;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Thumbnails are 40 dp square; at a density of 2.0 that is 80 px.
        thumbSize = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public static Uri getVideoUri(TimeLineView view) {
        return view.videoUri;
    }

    public static int getThumbSize(TimeLineView view) {
        return view.thumbSize;
    }

    /** Called on the worker thread; the frames are set on the UI thread. */
    public static void deliverFrames(TimeLineView view, LongSparseArray<Bitmap> frames) {
        view.post(new FrameRefresher(view, frames));
    }

    @SuppressWarnings("unchecked")
    public static void setFrames(TimeLineView view, LongSparseArray frames) {
        view.frames = frames;
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        // Before the first layout the width is 0, so extraction waits for onSizeChanged to supply
        // one.
        if (getWidth() > 0) extractFrames(getWidth());
    }

    public void extractFrames(int width) {
        // Cancels any earlier extraction, so frames for an old video or width can't arrive after
        // the new ones.
        Task.cancelAll(TASK_TAG, true);
        Task.execute(new FrameExtractTask(this, TASK_TAG, 0L, "", width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is one thumbnail unless the parent's spec fixes or limits it.
        setMeasuredDimension(width, resolveSize(thumbSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height-only changes keep the current frames, since the count depends only on width.
        if (w != oldw && videoUri != null) extractFrames(w);
    }

    @Override
    protected void onDetachedFromWindow() {
        Task.cancelAll(TASK_TAG, true);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frames == null) return;
        // x grows even past a null bitmap, so slot i always starts at i * thumbSize; with 80 px
        // thumbs the third slot is at 160.
        int x = 0;
        for (int i = 0; i < frames.size(); i++) {
            Bitmap bitmap = frames.get(i);
            if (bitmap != null) canvas.drawBitmap(bitmap, x, 0, null);
            x += thumbSize;
        }
    }
}
