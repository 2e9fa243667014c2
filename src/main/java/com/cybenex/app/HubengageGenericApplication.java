/*
 * Sets up process-wide state and keeps the background-detection timer. onCreate runs the base
 * setup, registers the holder, restores the saved state, then attaches an activity callback
 * tracker and a process lifecycle observer. restartTimer and cancelTimer share the three public
 * fields, so the timer, its task and the flag always change together. A pause is expected to call
 * restartTimer and a resume cancelTimer; whoever reads timerActive must do so before cancelling,
 * because cancelling clears it.
 */
package com.cybenex.app;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.helpers.ApplicationHolder;
import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.EnableFlagTask;
import app.resources2.HubAppHelper;

import com.cybenex.base.HENetworkApp;
import com.cybenex.base.LifeCycleObserver;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The application. It loads the saved settings, then follows the activities through
 * ActivityLifecycleTracker and the whole process through LifeCycleObserver. When an activity pauses, a timer starts; if no activity resumes
 * before it fires, EnableFlagTask sets timerActive, which tells the next resumed activity that the
 * app came back from the background (and may show the greeting).
 */
public class HubengageGenericApplication extends HENetworkApp {

    /** Time an activity switch may take before the app counts as gone to the background. */
    public static final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;

    /**
     * Every cancelTimer call clears this, including the one at the start of restartTimer, so each
     * new countdown begins with the flag false.
     */
    public boolean timerActive;
    public Timer activityTransitionTimer;
    public TimerTask activityTransitionTimerTask;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.initialize(this);
        // Settings, session, server URLs and support info saved by an earlier run (the splash
        // screen routes on them).
        HubAppHelper.resetState(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifeCycleObserver(this));
    }

    public void restartTimer(Context context) {
        // Cancelling first keeps at most one pending timer, so rapid pause calls never stack up
        // several tasks that could each set the flag.
        cancelTimer();
        activityTransitionTimer = new Timer();
        // A TimerTask cannot be scheduled twice, so each restart builds a new task as well as a
        // new Timer, whose thread runs it once after 2000 ms.
        activityTransitionTimerTask = new EnableFlagTask(this);
        activityTransitionTimer.schedule(activityTransitionTimerTask, MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    public void cancelTimer() {
        // Both references are nulled after cancelling, so calling this again, or before any timer
        // exists, does nothing more than clear the flag.
        if (activityTransitionTimerTask != null) {
            activityTransitionTimerTask.cancel();
            activityTransitionTimerTask = null;
        }
        if (activityTransitionTimer != null) {
            activityTransitionTimer.cancel();
            activityTransitionTimer = null;
        }
        timerActive = false;
    }
}
