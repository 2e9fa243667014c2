/*
 * Skip button for the signature question: it stops the question audio, then tells listener2 to
 * skip.
 */
package app.survey.question;

import android.view.View;

public class SignatureSkipListener implements View.OnClickListener {
    public final SignatureFragment fragment;

    public SignatureSkipListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // If listener2 is null, the tap is ignored and the audio keeps playing.
        if (fragment.listener2 != null) {
            fragment.interactionQuestionView.stopAudio();
            fragment.listener2.onSkip();
        }
    }
}
