/*
 * Holds a survey submission result and the survey data from the launch Bundle. countResults
 * tallies correct and incorrect answers, which the getters then expose.
 */
package app.survey.viewmodel;

import android.app.Application;
import android.os.Bundle;

import app.base.ui.SurveyViewModel;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.NewInteraction.models.SurveyResultModel;

public class SurveyResultViewModel extends SurveyViewModel {

    public SurveyResultModel submissionResult;
    public InteractionDetailsModel surveyData;
    /**
     * Both counters stay 0 until countResults runs.
     */
    public int correctCount;
    public int incorrectCount;

    public SurveyResultViewModel(Application application, Bundle extras) {
        super(application);

        if (extras==null) return;
        submissionResult = extras.getParcelable("submission_result");
        surveyData = extras.getParcelable("SURVEY_DATA_RESULT");
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public SurveyResultModel getSubmissionResult() {
        return submissionResult;
    }

    public InteractionDetailsModel getSurveyData() {
        return surveyData;
    }

    /**
     * Returns without counting when any level of the result is null or the question list is empty.
     * Counts are added to the existing totals rather than reset, so each call adds again. Example:
     * answers correct, wrong, correct give 2 and 1 on the first call.
     */
    public void countResults() {
        if (getSubmissionResult()==null||getSubmissionResult().getResult()==null||getSubmissionResult().getResult().getQuestions()==null||getSubmissionResult().getResult().getQuestions().isEmpty()) {
            return;
        }
        for(int i =0;i< getSubmissionResult().getResult().getQuestions().size();i++) {
            if(getSubmissionResult().getResult().getQuestions().get(i).isCorrect()) correctCount++;
            else incorrectCount++;
        }
    }

    public int getIncorrectCount() {
        return incorrectCount;
    }
}
