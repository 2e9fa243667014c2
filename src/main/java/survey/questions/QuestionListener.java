/*
 * Callback contract through which question handling reports a QuestionModel being shown, hidden,
 * answered, skipped, failing or completed, and obtains the current Activity.
 */
package survey.questions;

import android.app.Activity;

import com.cybenex.interactions.NewInteraction.models.QuestionModel;

public interface QuestionListener {

    void showQuestion(QuestionModel question);

    void hideQuestion(QuestionModel question);

    void onQuestionAnswered(QuestionModel question);

    void onQuestionSkipped(QuestionModel question);

    void onQuestionError(QuestionModel question);

    void onQuestionCompleted(QuestionModel model);

    Activity getCurrentActivity();
}
