/*
 * Builds the free-text answer screen inside the layout of QuestionInfoFragment. After the view is
 * created, init inflates the text layout into the question content area, configures the input, and
 * wires Skip and Next through debounced listeners. configureInput picks a validation attribute
 * name and a hint from the question's type and subtype. AnswerNextClickListener later reads
 * etAnswerInput, profileAttribute and isInputValid to validate and record the answer.
 */
package app.survey.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.dialog.ConfirmDialogListener;
import survey.ui.SurveyConstants;
import app.ui.DebouncedClickListener;

import com.cybenex.settings.views.HESurveyEditText;
import com.cybenex.users.newmodels.UserProfileAttribute;

public class TextAnswerFragment extends QuestionInfoFragment implements ConfirmDialogListener{

    /**
     * Read directly by AnswerNextClickListener; it is assigned in init, so it is null until the
     * view has been created.
     */
    public HESurveyEditText etAnswerInput;
    /**
     * Built in configureInput; its attribute name drives both validation and the lookup of the
     * validation message.
     */
    public UserProfileAttribute profileAttribute;

    public static TextAnswerFragment newInstance(Bundle bundle) {
        TextAnswerFragment fragment = new TextAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void applyCustomStyles() {
        super.applyCustomStyles();
    }

    public final String getStringById(int strId) {
        return getResources().getString(strId);
    }

    @Override
    public void onContinue() {

    }

    @Override
    public void onDialogCancel() {

    }

    /**
     * Requires configureInput to have run first, since profileAttribute is null before that.
     */
    public final boolean isInputValid() {
        return etAnswerInput.validateField(etAnswerInput.getEditText(), profileAttribute.getAttributeName());
    }

    public final void init() {
        try {
            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and inserted at index 0, so the answer field sits above
            // anything llQuestionContent already holds.
            View inflatedLayout = vi.inflate(LayoutIds.fragment_question_text, null);

            etAnswerInput = (HESurveyEditText) inflatedLayout.findViewById(ViewIds.surveyEdittext);
            llQuestionContent.addView(inflatedLayout, 0);

            // configureInput must follow the lookup above, because it reads the input's id and
            // hands the attribute to it.
            configureInput();
            btnSkip.setOnClickListener(new DebouncedClickListener(new QuestionInfoSkipClickListener(this)));
            btnNext.setOnClickListener(new DebouncedClickListener(new AnswerNextClickListener(this)));
            applyCustomStyles();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void configureInput() {
        String hint = "";

        profileAttribute = new UserProfileAttribute();
        profileAttribute.setId(etAnswerInput.getId());
        profileAttribute.setValid(true);
        // the attribute name selects the validation applied by the input field
        if (viewModel.getQuestion().getType() == SurveyConstants.scaleType){
            // For example, a question of scaleType with subtype optionLetterA is validated as
            // "email" and gets the enter_email hint, while any other type falls through to
            // multi-line text.
            if (viewModel.getQuestion().getSubType()==SurveyConstants.optionLetterA){
                profileAttribute.setAttributeName("email");
                hint = getStringById(StringResources.enter_email);
            }else if (viewModel.getQuestion().getSubType()==SurveyConstants.choiceMulti){
                profileAttribute.setAttributeName("phone");
                hint = getStringById(StringResources.enter_ans);
            }else if (viewModel.getQuestion().getSubType()==SurveyConstants.choiceSingle){
                profileAttribute.setAttributeName("survey_text_letter_only");
                hint = getStringById(StringResources.enter_ans);
            }else {
                profileAttribute.setAttributeName("survey_single_line_text");
                hint = getStringById(StringResources.enter_ans);
            }
        }else {
            profileAttribute.setAttributeName("survey_multiple_line_text");
            hint = getStringById(StringResources.enter_ans);
        }
        profileAttribute.setAttributeLabel(hint);
        // The mandatory flag is copied from the question before setData hands the attribute to the
        // field.
        profileAttribute.setMandatory(viewModel.getQuestion().isMandatory());
        etAnswerInput.setData(profileAttribute);
        etAnswerInput.getEditText().setHint(hint);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // init relies on llQuestionContent, btnSkip and btnNext, so it runs after the base
            // class's onViewCreated.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
