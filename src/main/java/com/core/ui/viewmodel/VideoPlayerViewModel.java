/*
 * Gives the video player screen a SurveyViewModel bound to the Application, adding no fields or
 * methods of its own.
 */
package com.core.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.ui.SurveyViewModel;

/**
 * View model of the video player screen; the player keeps its own state, so this holds only what
 * the base view model provides.
 */
public class VideoPlayerViewModel extends SurveyViewModel {

    public VideoPlayerViewModel(@NonNull Application application) {
        super(application);
    }
}
