/*
 * Styles its toolbar from the Widget extra and shows a not-found message, with an optional record
 * button. A tap gets a recorder from ImageLoaderProvider, gives it the same Widget and a result
 * listener, and starts it as a RecorderSession. The finished recording is then wrapped in a
 * one-item list and returned to the caller.
 */
package com.cybenex.hemediapicker.album.app.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.engage.album.api.ImageLoaderProvider;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.utils.StatusBarUtils;
import sdk.core.media.album.recorder.AudioRecorder;
import sdk.core.media.album.recorder.RecorderSession;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * Shown by a picker whose list is empty: a message, and with the recorder allowed a record
 * button. A recording comes back as RESULT_OK with the file as the one item of
 * "KEY_INPUT_CHECKED_LIST"; back gives RESULT_CANCELED.
 */
public class NullActivity extends AppCompatActivity {

    public Widget widget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.album_activity_null);
        Bundle extras = getIntent().getExtras();
        widget = extras.getParcelable("KEY_INPUT_WIDGET");
        // A missing extra reads as false, so the record button is hidden by default.
        boolean allowRecorder = extras.getBoolean("KEY_INPUT_ALLOW_RECORDER");

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(widget.getTitle());
        toolbar.setTitleTextColor(widget.getTitleColor());
        toolbar.setBackgroundColor(widget.getToolBarColor());
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        StatusBarUtils.setStatusBarColor(this, widget.getStatusBarColor());

        TextView message = findViewById(ViewIds.tv_message);
        message.setText(StringResources.album_not_found_album);

        View recordButton = findViewById(ViewIds.btn_record_audio);
        recordButton.setVisibility(allowRecorder ? View.VISIBLE : View.GONE);
        recordButton.setOnClickListener(v -> startRecorder());
    }

    public final void startRecorder() {
        // The recorder must also be a RecorderSession; otherwise the cast below throws
        // ClassCastException.
        AudioRecorder recorder = ImageLoaderProvider.createRecorder(this);
        recorder.setConfig(widget);
        recorder.setResultListener(this::returnRecording);
        ((RecorderSession) recorder).start();
    }

    public final void returnRecording(AudioFile audioFile) {
        // A list is used even for one file, so the caller reads the same KEY_INPUT_CHECKED_LIST
        // key the picker screens use for checked lists.
        ArrayList<AudioFile> list = new ArrayList<>();
        list.add(audioFile);
        Intent data = new Intent();
        data.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", list);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
