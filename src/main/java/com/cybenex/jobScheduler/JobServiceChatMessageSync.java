package com.cybenex.jobScheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.util.AppSettings;

/**
 * Runs only for a logged-in user; otherwise the job is finished at once without a reschedule
 * request.
 */
public class JobServiceChatMessageSync
    extends JobService {
    public JobParameters jobParams;

    public final void finishJob(JobParameters jobParameters) {
        if (jobParameters != null) {
            jobFinished(jobParameters, false);
        }
    }

    public final void handleStart(JobParameters jobParameters) {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParams = params;
        if (AppSettings.isUserLoggedIn) {
            handleStart(params);
        } else {
            finishJob(jobParams);
        }
        // Returning true keeps the job open until finishJob is called, so every path must end in
        // jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the scheduler not to reschedule a job stopped early.
        return false;
    }
}
