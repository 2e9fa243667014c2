/*
 * Holds one pick question and whether it is first or last in the survey, read once from the
 * constructor bundle. With a null bundle the question stays null and both flags stay false, so
 * getQuestionIndex and getAnswerCount then throw a NullPointerException.
 */
package app.survey.question;

import android.app.Application;
import android.os.Bundle;

import app.base.ui.SurveyViewModel;

import com.cybenex.interactions.NewInteraction.models.QuestionModel;

public class PickQuestionViewModel extends SurveyViewModel {

    public QuestionModel question;
    public boolean firstQuestion;
    public boolean lastQuestion;


    public PickQuestionViewModel(Application application, Bundle bundle) {
        super(application);

        // Missing keys give a null question and false flags.
        if (bundle != null) {

            question = bundle.getParcelable("QUESTION_DETAILS");
            firstQuestion = bundle.getBoolean("IS_FIRST", false);
            lastQuestion = bundle.getBoolean("IS_LAST", false);

        }

    }

    public boolean isFirst() {
        return firstQuestion;
    }

    public boolean isLast() {
        return lastQuestion;
    }

    public QuestionModel getQuestion() {
        return question;
    }

    public int getQuestionIndex() {
        return question.getIndex();
    }

    /**
     * The number shown beside the question (intro pages have none).
     */
    public int getAnswerCount() {
        return question.getQuestionNumber();
    }


}
