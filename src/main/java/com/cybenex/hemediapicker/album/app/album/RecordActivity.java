/*
 * Hosts the record screen and delegates its work to RecordPresenter, which onCreate builds and
 * which onStart, onPause and onDestroy then drive. Audio permission is requested at once: a grant
 * applies the widget theme through the presenter, and a refusal reports through errorListener and
 * closes the screen. A finished take arrives in onRecordFinished, the RecordConfig method the
 * presenter reaches through this, and is passed to resultListener.
 */
package com.cybenex.hemediapicker.album.app.album;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.album.RecordConfig;
import app.album.ui.RecordPresenter;
import app.permission.PermissionUtils;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import sdk.core.media.album.ResultCallback;
import sdk.core.media.album.base.PermissionActivity;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

/**
 * Record screen of the audio picker: record/stop button, timer, level bars, playback of
 * the take and Done. The listeners are set by RecorderSession before the screen opens and dropped
 * when it closes.
 */
public class RecordActivity extends PermissionActivity implements RecordConfig {

    public static ResultCallback<AudioFile> resultListener;
    public static ResultCallback<String> errorListener;

    public Widget widget;
    public RecordPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.album_activity_record);
        widget = getIntent().getParcelableExtra("KEY_INPUT_WIDGET");
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(widget.getTitle());
        toolbar.setTitleTextColor(widget.getTitleColor());
        // this fills two parameters: the activity, and the RecordConfig whose onRecordFinished
        // ends the screen.
        presenter = new RecordPresenter(this, widget, this);
        // The presenter is built before permission is asked, because onStart and onPause call it
        // whatever the answer is.
        requestPermissions(this, PermissionUtils.AUDIO_PERMISSIONS, 1);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        presenter.applyTheme(widget);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // Reports the album_rec_fail string; finish then clears both listeners.
        if (errorListener != null) errorListener.onResult(getString(StringResources.album_rec_fail));
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onRecordFinished(AudioFile audioFile) {
        if (resultListener != null) resultListener.onResult(audioFile);
        // The take is kept: only filePath is cleared so releaseResources does not delete it.
        presenter.filePath = null;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back sends nothing to either listener before closing.
        finish();
    }

    /**
     * Stops the recorder and timer. Leaving without Done drops the take (releaseResources deletes
     * the file at filePath, which Done clears).
     */
    @Override
    public void onDestroy() {
        presenter.releaseResources();
        super.onDestroy();
    }

    @Override
    public void finish() {
        resultListener = null;
        errorListener = null;
        super.finish();
    }
}
