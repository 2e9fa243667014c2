/*
 * Background job that resends the signed-in user's unsent chat messages. onStartJob either hands
 * off to handleStart or, when no user is logged in, finishes at once. handleStart loads the unsent
 * messages from the local database on an IO thread and turns each into message JSON. It passes
 * that JSON to ChatManager together with a Message holding only the room id, then calls finishJob
 * whether the query emitted, failed or completed empty.
 */
package com.cybenex.jobScheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.chat.group.ChatRoomViewModel;
import app.chat.handlers.ChatManager;
import app.util.AppSettings;

import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.room.AppDatabase;

import io.reactivex.schedulers.Schedulers;

public class JobServiceChatMessageSync
    extends JobService {
    public static final int JOB_ID = 70;
    public JobParameters jobParams;

    /**
     * Reports the job done without asking for a reschedule; a null parameter set is ignored.
     */
    public final void finishJob(JobParameters jobParameters) {
        if (jobParameters != null) {
            jobFinished(jobParameters, false);
        }
    }

    /**
     * Sends the user's stored unsent messages of every room through the chat socket, as an open
     * room's UnsentMessagesObserver sends its own, then finishes the job.
     */
    public final void handleStart(JobParameters jobParameters) {
        ChatRoomViewModel chatRoomViewModel = new ChatRoomViewModel(getApplication());
        AppDatabase.getInstance(this).getChatListDao().loadUnsentMessages(AppSettings.getCachedUserId(this) + "", new String[]{"text", "content", "interaction", "socialfeed", "profile"})
                .subscribeOn(Schedulers.io())
                .subscribe(unsent -> {
                    for (MessageHistory unsentMsg : unsent) {
                        Message room = new Message();
                        room.setRoomId(unsentMsg.getRoomId());
                        ChatManager.getInstance().handleIncomingMessage(chatRoomViewModel.buildMessageJson(unsentMsg), room);
                    }
                    finishJob(jobParameters);
                }, error -> finishJob(jobParameters), () -> finishJob(jobParameters));
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParams = params;
        if (AppSettings.isUserLoggedIn) {
            handleStart(params);
        } else {
            finishJob(jobParams);
        }
        // Always true, so the system keeps the job alive until finishJob calls jobFinished from
        // either branch.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
