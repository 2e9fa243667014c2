/*
 * Hosts the K4LVideoTrimmer view for a video whose path comes in the EXTRA_VIDEO_PATH extra.
 * onCreate sets up the trimmer with a maximum duration, the cache directory as the output
 * location, and this activity as both its trim listener and its error listener. A trim shows a
 * progress dialog that cannot be cancelled. On success the activity returns the trimmed file's
 * path under the same extra key and finishes; on failure or error it hides the dialog and runs a
 * UI task on the main thread.
 */
package com.cybenex.hemediapicker.album;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.resources2.mediapicker.album.OnVideoReadyTask;
import app.resources2.mediapicker.album.ShowErrorTask;
import app.resources2.mediapicker.album.ShowTrimFailedTask;
import app.utils.DensityUtils;
import app.resources2.mediapicker.trimmer.listeners.TrimErrorListener;
import app.resources2.mediapicker.trimmer.listeners.TrimListener;

import com.cybenex.hemediapicker.videotrimmer.K4LVideoTrimmer;

public class TrimmerActivity extends AppCompatActivity implements TrimListener, TrimErrorListener  {

    public K4LVideoTrimmer videoTrimmer;
    public ProgressDialog progressDialog;

    @Override
    public void onVideoReady() {
        runOnUiThread(new OnVideoReadyTask(this));
    }

    @Override
    public void onTrimStart() {
        progressDialog.show();
    }

    //Trimming finished
    @Override
    public void onTrimFinished(Uri uri, boolean success) {
        // The dialog is dismissed before the branch, so it closes on both success and failure.
        progressDialog.cancel();
        if (success) {
            Intent data=new Intent();
            data.putExtra("EXTRA_VIDEO_PATH",uri.getPath());
            // Callers must check for result code 34 rather than RESULT_OK.
            setResult(34,data);
            finish();
        } else {
           runOnUiThread(new ShowTrimFailedTask(TrimmerActivity.this));
        }
    }

    //Error while trimming video
    @Override
    public void onError(String message) {
        progressDialog.cancel();
        runOnUiThread(new ShowErrorTask(TrimmerActivity.this, message));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setup(TrimmerActivity.this);
        setContentView(LayoutIds.album_activity_trimmer);
        Intent videoPathExtra = getIntent();
        String path = videoPathExtra != null ? videoPathExtra.getStringExtra("EXTRA_VIDEO_PATH") : "";
        // The dialog must exist before the listeners are registered, because onTrimStart,
        // onTrimFinished, onError and onCancel all use it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(StringResources.album_trimming_progress));
        videoTrimmer = (K4LVideoTrimmer) findViewById(ViewIds.timeLine);
        // If the layout has no trimmer view, no listeners are set and no trim can start.
        if (videoTrimmer != null) {
            videoTrimmer.setMaxDuration(5000);
            videoTrimmer.setOnTrimVideoListener(this);
            videoTrimmer.setOnK4LVideoListener(this);
            videoTrimmer.setDestinationPath(getCacheDir().getAbsolutePath());
            videoTrimmer.setVideoURI(Uri.parse(path));
            videoTrimmer.setVideoInformationVisibility(true);
        }
    }

    @Override
    public void onCancel() {
        // finish runs without setResult, so the caller receives the default RESULT_CANCELED.
        progressDialog.cancel();
        videoTrimmer.destroy();
        finish();
    }
}
