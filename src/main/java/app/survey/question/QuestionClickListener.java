package app.survey.question;

import android.view.View;

/**
 * Skip handler. Playback is stopped before leaving so audio does not continue on the next page.
 */
public class QuestionClickListener implements View.OnClickListener {

    private final PickQuestionFragment fragment;

    public QuestionClickListener(PickQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignored when no listener is attached, and audio is then left playing: without a listener
        // the click does nothing, and the question view keeps its state.
        if (fragment.listener != null) {
            fragment.interactionQuestionView.stopAudio();
            fragment.listener.skipQuestion();
        }
    }
}
