/*
 * Plays the video whose path arrives in the KEY_INPUT_VIDEO_PATH extra in a full-screen layout,
 * using a VideoView with a standard MediaController for the playback controls; playback starts as
 * soon as the activity is created.
 */
package com.cybenex.hemediapicker.album.app.album.data;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class VideoPlayerActivity extends AppCompatActivity {
    public VideoView video_player_view;
    public MediaController mediaController;
    public DisplayMetrics displayMetrics;
    public ProgressBar pbLoading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_video_player);

        initPlayer();
    }


    public void initPlayer() {
        // If the extra is missing, the path is null and is passed on to setVideoPath as it is.
        String pathVedio=getIntent().getStringExtra("KEY_INPUT_VIDEO_PATH");
        pbLoading = (ProgressBar) findViewById(ViewIds.pbLoading);
        video_player_view = (VideoView) findViewById(ViewIds.video_player_view);
        mediaController = new MediaController(this);
        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The controller is attached before the path is set, and start is called right away, with
        // no listener waiting for the video to be prepared.
        video_player_view.setMediaController(mediaController);
        video_player_view.setVideoPath(pathVedio);
        video_player_view.start();
    }

}
