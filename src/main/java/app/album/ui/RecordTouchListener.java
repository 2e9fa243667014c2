/*
 * Starts and stops recording from the record button, with calls alternating: the first begins a
 * new recording and the next ends it. Starting hides the play button and the done item, deletes
 * the previous file, rebuilds the visualizer, opens a microphone MediaRecorder writing to a new
 * file in the recordings directory, and starts the elapsed timer. Stopping restores the UI, stops
 * the timer, stops and releases the recorder, and removes pending amplitude polls.
 */
package app.album.ui;

import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.record.RecordManager;
import app.record.RecordVisualizerView;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.utils.StoragePaths;

import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 录音按钮触摸事件
 */
public class RecordTouchListener implements View.OnTouchListener {

    public final Widget widget;
    public final RecordPresenter presenter;

    public RecordTouchListener(RecordPresenter presenter, Widget widget) {
        this.presenter = presenter;
        this.widget = widget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        presenter.isPressed = !presenter.isPressed;
        if (presenter.isPressed) {
            presenter.activity.findViewById(ViewIds.btnPlaySlider).setVisibility(View.GONE);
            presenter.menuDone.setVisible(false);
            // Deletes the previous recording before filePath is overwritten with the new name.
            presenter.cancel();
            presenter.rlVisualizer.removeAllViews();
            presenter.visualizerView = new RecordVisualizerView(presenter.activity, widget, null);
            presenter.visualizerView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            presenter.rlVisualizer.addView(presenter.visualizerView);
            presenter.ivRecordPause.setImageResource(DrawableIds.album_ic_stop_icon);
            RecordManager.getInstance().refresh(presenter.activity);
            if (RecordManager.getInstance().isStorageReady()) {
                // The name is built from the current time with the pattern yyyyMMdd_HH_mm_ss, so
                // two starts within the same second get the same path.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
                presenter.fileName = "recording_" + timeStamp + ".mp3";
                presenter.filePath = StoragePaths.getRecordingsDir(presenter.activity).getAbsolutePath()
                        + File.separator + presenter.fileName;
                presenter.recorder = new MediaRecorder();
                presenter.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                presenter.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                presenter.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                presenter.recorder.setOutputFile(presenter.filePath);
                // Either failure shows a toast and leaves isRecording false, while the recorder
                // stays assigned.
                try {
                    presenter.recorder.prepare();
                    presenter.recorder.start();
                    presenter.isRecording = true;
                } catch (IllegalStateException e) {
                    Toast.makeText(presenter.activity,
                            presenter.activity.getResources().getString(StringResources.album_rec_fail), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    presenter.isRecording = false;
                } catch (IOException e) {
                    Toast.makeText(presenter.activity,
                            presenter.activity.getResources().getString(StringResources.album_rec_fail), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    presenter.isRecording = false;
                }
            } else {
                Toast.makeText(presenter.activity,
                        presenter.activity.getResources().getString(StringResources.album_rec_fail_mkdir), Toast.LENGTH_LONG).show();
                presenter.isRecording = false;
            }
            // The timer starts even after a failure, but TimerUpdateTask only counts while
            // isRecording is true, so the display does not advance.
            presenter.startTimer();
        } else {
            presenter.activity.findViewById(ViewIds.btnPlaySlider).setVisibility(View.VISIBLE);
            presenter.menuDone.setVisible(true);
            presenter.stopTimer();
            presenter.ivRecordPause.setImageResource(DrawableIds.album_ic_record_icon);
            RecordManager.getInstance().refresh(presenter.activity);
            try {
                if (presenter.recorder != null) {
                    try {
                        // stop can throw; the finally still releases the recorder and clears the
                        // field, and the outer catch prints the error.
                        presenter.recorder.stop();
                    } finally {
                        presenter.recorder.release();
                        presenter.recorder = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.isRecording = false;
            // Drops any queued amplitude poll so the visualizer stops updating.
            presenter.handler.removeCallbacks(presenter.amplitudeTask);
        }
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}
