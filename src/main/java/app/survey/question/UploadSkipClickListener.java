/*
 * Skips the upload question when a skip listener is set: audio playback is stopped, the question
 * view is told it is being left, and then onSkip is called.
 */
package app.survey.question;

import android.view.View;

public class UploadSkipClickListener implements View.OnClickListener {

    private final UploadAnswerFragment fragment;

    public UploadSkipClickListener(UploadAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener2!=null){
            fragment.stopAudio();
            fragment.interactionQuestionView.onLeave();
            fragment.listener2.onSkip();
        }
    }
}
