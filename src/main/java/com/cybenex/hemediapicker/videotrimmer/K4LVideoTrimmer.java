/*
 * Builds its own layout in code. setVideoURI loads the video into the VideoView and the frame
 * strip; once the player is prepared, both bars take the duration in milliseconds as their range
 * and are set to the initial span. Dragging a bar runs keepSpan, which adjusts the other bar, and
 * releasing a bar seeks playback to the start bar. Save runs trim, which calls cut on a new thread
 * and reports to trimListener from that thread. The destination path and listeners are read when
 * Save is pressed.
 */
package com.cybenex.hemediapicker.videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.resources2.mediapicker.trimmer.listeners.TrimErrorListener;
import app.resources2.mediapicker.trimmer.listeners.TrimListener;
import app.utils.StoragePaths;

import com.cybenex.hemediapicker.videotrimmer.view.TimeLineView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Video trimmer: the video, its frame strip, a start and an end bar, the chosen span and the
 * Cancel and Save buttons. The span is at most maxDuration milliseconds; Save cuts it out of the
 * video (from the key frame at or before the start, without re-encoding) into an MP4 in the
 * destination folder.
 */
public class K4LVideoTrimmer extends FrameLayout {

    public final VideoView videoView;
    public final TimeLineView timeLineView;
    public final SeekBar startBar;
    public final SeekBar endBar;
    public final TextView infoText;
    public Uri videoUri;
    public String destinationPath;
    /**
     * Zero or less means no limit on the span.
     */
    public int maxDuration;
    /**
     * Filled in only when the player is prepared.
     */
    public int durationMs;
    public TrimListener trimListener;
    /**
     * Gets the ready signal and playback errors.
     */
    public TrimErrorListener videoListener;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView = new VideoView(context);
        column.addView(videoView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        timeLineView = new TimeLineView(context);
        column.addView(timeLineView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        column.addView(startBar);
        column.addView(endBar);
        infoText = new TextView(context);
        infoText.setGravity(Gravity.CENTER);
        column.addView(infoText);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button save = new Button(context);
        save.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        column.addView(buttons);

        cancel.setOnClickListener(v -> {
            videoView.stopPlayback();
            if (trimListener != null) trimListener.onCancel();
        });
        save.setOnClickListener(v -> trim());
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count: keepSpan's own setProgress calls also reach this
                // listener, and skipping them stops it from calling itself again.
                if (fromUser) keepSpan(seekBar == startBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Whichever bar is released, the preview jumps to the start bar's position.
                videoView.seekTo(startBar.getProgress());
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);
        videoView.setOnPreparedListener(player -> {
            durationMs = player.getDuration();
            startBar.setMax(durationMs);
            endBar.setMax(durationMs);
            startBar.setProgress(0);
            // Example: a 90 s video with maxDuration 30000 starts with end at 30000; with
            // maxDuration 0 it starts at 90000.
            endBar.setProgress(maxDuration > 0 ? Math.min(maxDuration, durationMs) : durationMs);
            showSpan();
            if (videoListener != null) videoListener.onVideoReady();
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            if (videoListener != null) videoListener.onError("Cannot play the video (" + what + ")");
            // Returning true keeps VideoView from showing its own error dialog.
            return true;
        });
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOnTrimVideoListener(TrimListener listener) {
        this.trimListener = listener;
    }

    public void setOnK4LVideoListener(TrimErrorListener listener) {
        this.videoListener = listener;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
        timeLineView.setVideo(uri);
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void destroy() {
        videoView.stopPlayback();
    }

    /** Keeps start before end and the span within maxDuration, moving the bar not dragged. */
    public final void keepSpan(boolean startMoved) {
        int start = startBar.getProgress();
        int end = endBar.getProgress();
        if (startMoved) {
            if (end < start) end = start;
            // Example: maxDuration 30000, end at 40000, start dragged to 5000: the span 35000 is
            // over the limit, so end becomes 35000.
            if (maxDuration > 0 && end - start > maxDuration) end = start + maxDuration;
            endBar.setProgress(end);
        } else {
            if (start > end) start = end;
            // Example: end dragged to 60000 while start is at 10000: start becomes 30000.
            if (maxDuration > 0 && end - start > maxDuration) start = end - maxDuration;
            startBar.setProgress(start);
        }
        showSpan();
    }

    public final void showSpan() {
        infoText.setText(StoragePaths.formatDuration(startBar.getProgress()) + " - "
                + StoragePaths.formatDuration(endBar.getProgress()));
    }

    public final void trim() {
        if (trimListener != null) trimListener.onTrimStart();
        // Milliseconds are turned into microseconds, the unit MediaExtractor uses.
        final long startUs = startBar.getProgress() * 1000L;
        final long endUs = endBar.getProgress() * 1000L;
        // The cut runs off the UI thread, and onTrimFinished is called on that thread for both
        // success and failure.
        new Thread(() -> {
            File out = new File(destinationPath, "trimmed_" + System.currentTimeMillis() + ".mp4");
            boolean success;
            try {
                cut(getContext(), videoUri, out, startUs, endUs);
                success = true;
            } catch (Exception e) {
                // The partial file is deleted, but the listener still gets its uri, together with
                // success false.
                out.delete();
                success = false;
            }
            if (trimListener != null) trimListener.onTrimFinished(Uri.fromFile(out), success);
        }).start();
    }

    /**
     * Copies the samples of every audio and video track between startUs and endUs into out.
     */
    public static void cut(Context context, Uri source, File out, long startUs, long endUs) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, source, null);
            muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> tracks = new HashMap<>();
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only audio and video tracks are selected and copied; any other track stays
                // unselected.
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) continue;
                extractor.selectTrack(i);
                // Maps extractor track indexes to muxer indexes, because the muxer numbers only
                // the tracks added to it.
                tracks.put(i, muxer.addTrack(format));
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    // The buffer is at least 1 MiB and is enlarged to the largest declared input
                    // size, so every sample fits.
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, source);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            // Samples are copied without re-encoding, so the source's rotation is kept as an
            // orientation hint.
            if (rotation != null) muxer.setOrientationHint(Integer.parseInt(rotation));
            // All tracks must be added before start.
            muxer.start();
            // Copying starts at the key frame at or before startUs, so the output can begin
            // earlier than the chosen start; sample times are kept as in the source.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                // A negative size means end of stream.
                if (info.size < 0) break;
                info.presentationTimeUs = extractor.getSampleTime();
                // An endUs of 0 copies to the end. Samples of all tracks arrive interleaved, so
                // the first sample past endUs in any track stops the copy.
                if (endUs > 0 && info.presentationTimeUs > endUs) break;
                // Only the key-frame flag is carried over from the source sample.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks.get(extractor.getSampleTrackIndex()), buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            // Releasing in finally runs on failure too; muxer is still null if its constructor
            // failed.
            if (muxer != null) muxer.release();
            extractor.release();
        }
    }
}
