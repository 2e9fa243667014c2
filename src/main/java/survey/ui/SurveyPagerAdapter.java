/*
 * Builds one pager page per question model, choosing a fragment class from the question type and
 * subtype. The constructor numbers the questions first, and getItem later creates each fragment on
 * demand with the question and its first or last flags in a Bundle.
 */
package survey.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.survey.question.DateTimeQuestionFragment;
import app.survey.question.DropdownQuestionFragment;
import app.survey.question.PickQuestionFragment;
import app.survey.question.QuestionInfoFragment;
import app.survey.question.SelectableQuestionFragment;
import app.survey.question.SignatureFragment;
import app.survey.question.SliderQuestionFragment;
import app.survey.question.TextAnswerFragment;
import app.survey.question.UploadAnswerFragment;
import app.survey.question.YesNoFragment;

import com.cybenex.interactions.NewInteraction.models.QuestionModel;

import java.util.ArrayList;

public class SurveyPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The static counter is shared by all adapters and reset by each constructor; after numbering
     * it holds the count of numbered questions plus one.
     */
    public static int questionCounter = 1;
    public ArrayList<QuestionModel> questions;
    public FragmentManager fragmentManager;
    public SurveyPagerAdapter(FragmentManager fm, ArrayList<QuestionModel> questionModelArrayList) {
        super(fm);
        fragmentManager = fm;
        // The list is kept by reference, so the question numbers set below are written into the
        // caller's models.
        questions = questionModelArrayList;
        questionCounter = 1;
        // Intro pages are not numbered; every other question gets the next number.
        for(int i=0;i<questions.size();i++){
            if(questions.get(i).getType()!= SurveyConstants.introType){
                // For example, types [1, 4, 1, 5] give numbers only at indexes 1 and 3, namely 1
                // and 2, and the counter ends at 3.
                questions.get(i).setQuestionNumber(questionCounter);
                questionCounter++;
            }
        }

    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentStatePagerAdapter calls this whenever it needs a page, so i is always between 0
        // and getCount() minus 1.
        return createFragment(questions.get(i), i);
    }

    public Fragment createFragment(QuestionModel q, int i) {

        // A survey with a single question sets both flags to true.
        boolean isFirst = i == 0, isLast = i == questions.size() - 1;
        final Bundle question = new Bundle();
        question.putParcelable("QUESTION_DETAILS", q);
        question.putBoolean("IS_FIRST", isFirst);
        question.putBoolean("IS_LAST", isLast);
        if (q.getType() == SurveyConstants.introType) {
            return QuestionInfoFragment.newInstance(question);
        }
        // This check must stay ahead of the general scale check below, because scale questions
        // with subtype 4, 5 or 6 would otherwise match that check.
        if ((q.getType() == SurveyConstants.scaleType) && (q.getQuestionSubType() == SurveyConstants.scaleNumeric || q.getQuestionSubType() == SurveyConstants.scaleStar || q.getQuestionSubType() == SurveyConstants.scaleEmoji)) {
            return DateTimeQuestionFragment.newInstance(question);
        }

        // Scale questions with any other subtype, and statement questions, reach this branch.
        if (q.getType() == SurveyConstants.scaleType || q.getType() == SurveyConstants.statementType)
            return UploadAnswerFragment.newInstance(question);

        // Text, date and time questions share one fragment; dropdown questions take several
        // answers on the selectable page.
        if (q.getType() == SurveyConstants.textType
                || q.getType() == SurveyConstants.dateType || q.getType() == SurveyConstants.timeType) {
            return TextAnswerFragment.newInstance(question);
        } else if (q.getType() == SurveyConstants.checkboxType)
            return DropdownQuestionFragment.newInstance(question);
        else if (q.getType() == SurveyConstants.sliderType || q.getType() == SurveyConstants.dropdownType)
            return SelectableQuestionFragment.newInstance(question);
        else if (q.getType() == SurveyConstants.ratingType)
            return SliderQuestionFragment.newInstance(question);
        else if (q.getType() == SurveyConstants.photoType || q.getType() == SurveyConstants.audioType || q.getType() == SurveyConstants.videoType)

            return PickQuestionFragment.newInstance(question);
        else if (q.getType() == SurveyConstants.matrixType) {
            // Types 14 and 15 are the last ones matched; 11, 12 and 13 above also cover the pick
            // codes, which share those values.
            return SignatureFragment.newInstance(question);
        } else if (q.getType() == SurveyConstants.rankingType)
            return YesNoFragment.newInstance(question);
        // Any unmatched type, such as 0 or a code above 15, falls back to the intro page fragment.
        return QuestionInfoFragment.newInstance(question);

    }
}
