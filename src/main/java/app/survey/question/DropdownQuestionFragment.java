package app.survey.question;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.R;
import survey.ui.SurveyConstants;
import app.interaction.adapters.AnswerDropdownAdapter;
import app.ui.DebouncedClickListener;

import com.cybenex.interactions.NewInteraction.models.AnswerModel;
import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for showing Dropdown Question UI (Question with Answer selected from a dropdown)
 */

public class DropdownQuestionFragment extends QuestionInfoFragment {

    /* ----------------------------- views ---------------------- */

    public Spinner spAnswers;

    /* ----------------------------- variables ---------------------- */

    public ArrayList<AnswerModel> answers;

    public AnswerDropdownAdapter answerAdapter;
    public AnswerModel selectedAnswer;

    /* ----------------------------- methods ---------------------- */

    /**
     * Required empty public constructor
     */
    public DropdownQuestionFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle for passing parameters
     * @return DropdownQuestionFragment
     */
    public static DropdownQuestionFragment newInstance(Bundle bundle) {
        DropdownQuestionFragment fragment = new DropdownQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This method is responsible for validating and saving the selected answer
     */
    public final void submitAnswer() {

        // Every answer is tied to the current question id; no media is attached for a dropdown.
        AnswerSubmissionModel aModel = new AnswerSubmissionModel();
        aModel.setQuestionId(viewModel.getQuestion().getId());

        aModel.setMediaId(null);

        //add comment if comments are enabled and one was entered
        if (viewModel.getQuestion().isCommentEnabled() && !TextUtils.isEmpty(getComment())) {
            aModel.setComment(getComment());
        }

        boolean allowSubmit = true;

        // An answer is recorded only for checkboxType; for any other type nothing is stored, but
        // submission still goes ahead.
        if (SurveyConstants.checkboxType == viewModel.getQuestion().getType()) {
            //add selected answer
            if (selectedAnswer != null) {
                List<Integer> aList = new ArrayList<>();
                aList.add(selectedAnswer.getId());
                aModel.setAnswerIds(aList);
            } else {
                if (TextUtils.isEmpty(aModel.getComment())) {
                    // No selection and no comment means no answer; null is stored in that case,
                    // replacing any earlier answer.
                    aModel = null;
                }
            }

            //if answer is mandatory
            if (viewModel.getQuestion().isMandatory()) {
                // A mandatory question blocks moving on without an answer or comment, and shows an
                // alert instead.
                if (aModel != null) {
                    viewModel.getQuestion().setAnswer(aModel);
                } else {
                    allowSubmit = false;
                    showMandatoryAlert();
                }
            } else {
                viewModel.getQuestion().setAnswer(aModel);
            }
        }

        if (allowSubmit) {

            interactionQuestionView.onLeaveQuestion();

            proceedToNext();
        }
    }

    /**
     * Listener for dropdown item selection
     */
    public final AdapterView.OnItemSelectedListener itemSelectedListener = new AnswerSelectionListener(this);

    /**
     * This method is responsible for initializing view for Dropdown Question UI
     */
    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.fragment_question_dropdown, null);

        constraintLayout.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                        getActivity(), R.color.divider_color
                )
        );

        spAnswers = (Spinner) mView.findViewById(R.id.spAnswers);

        // The placeholder is inserted into the question's own list, not a copy, so calling init
        // again would add it a second time.
        answers = viewModel.getQuestion().getAnswers();

        AnswerModel selectAnswer = new AnswerModel();
        selectAnswer.setAnswerText(getString(R.string.select_answer));
        selectAnswer.setImage(null);

        if (answers == null) {
            answers = new ArrayList<>();
        }
        // The placeholder at index 0 keeps answer indexes lined up with spinner positions, which
        // AnswerSelectionListener relies on.
        answers.add(0, selectAnswer);

        answerAdapter = new AnswerDropdownAdapter(
                getActivity(),
                R.layout.fragment_item_dropdown,
                answers
        );

        spAnswers.setAdapter(answerAdapter);

        // Delay of 1000 ms before attaching the selection listener; see SetItemListenerRunnable.
        spAnswers.postDelayed(new SetItemListenerRunnable(this), 1000);

        //add view to parent container layout
        llQuestionContent.addView(mView, 0);

        btnSkip.setOnClickListener(new DebouncedClickListener(new DropdownSkipClickListener(this)));

        btnNext.setOnClickListener(new DebouncedClickListener(new DropdownSubmitClickListener(this)));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //prepare views
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
