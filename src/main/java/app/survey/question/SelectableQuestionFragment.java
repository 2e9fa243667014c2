/*
 * Shows a question whose answers are picked from a list, then turns those picks into an answer
 * submission. init inflates the selectable list and configures it by question type. Dropdown
 * questions get multi-select, questions with an "other" option get that answer appended, and time
 * questions get a draggable list. init also wires Skip and Next. submitAnswer builds a submission
 * from the optional comment and the selection. It then checks the submission against the mandatory
 * flag and the "other" text, stores it on the question, and moves on only when every check passed.
 */
package app.survey.question;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ColorResources;
import survey.ui.SurveyConstants;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import androidx.core.content.ContextCompat;

import com.cybenex.interactions.NewInteraction.fragments.SelectableRecycleView;
import com.cybenex.interactions.NewInteraction.models.AnswerModel;
import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class SelectableQuestionFragment extends QuestionInfoFragment {

    /**
     * Created in init and read by submitAnswer, so submitAnswer depends on init having run first.
     */
    public SelectableRecycleView answerList;

    public final void submitAnswer() {
        // Null later stands for "no answer": the model is discarded when nothing was picked and no
        // comment was written.
        AnswerSubmissionModel answerSubmissionModel = new AnswerSubmissionModel();
        answerSubmissionModel.setQuestionId(viewModel.getQuestion().getId());
        answerSubmissionModel.setMediaId(null);

        // A comment is attached only when the question allows comments and the text is non-empty,
        // so an empty comment counts as no comment in every later check.
        if (viewModel.getQuestion().isCommentEnabled()) {
            String comment = getComment();
            if (!TextUtils.isEmpty(comment)) {
                answerSubmissionModel.setComment(comment);
            }
        }

        // Set to false by any failed check, in which case nothing is stored and neither
        // onQuestionFinished nor proceedToNext runs.
        boolean isValid = true;

        // Dropdown questions take several picks. Each selected answer becomes an id, except the
        // "other" answer, whose typed text fills the other field instead.
        if (SurveyConstants.dropdownType == viewModel.getQuestion().getType()) {
            if (answerList.getSelectedItems() != null && answerList.getSelectedItems().size() > 0) {
                List<AnswerModel> answers = answerList.getSelectedItems();
                if (answers != null && answers.size() > 0) {

                    List<Integer> answerIds = new ArrayList<>();
                    for (int i = 0; i < answers.size(); i++) {
                        AnswerModel answerModel = answers.get(i);
                        // 273 is the id of the free-text "other" answer
                        if (answerModel != null && answerModel.getId() == 273) {
                            answerSubmissionModel.setOther(answerModel.getExtraText());
                        } else {
                            // Example: picks with ids 5 and 273 give answerIds [5] with other set
                            // to the typed text. Picking only 273 gives an empty id list plus the
                            // other text.
                            answerIds.add(answerModel.getId());
                        }

                    }

                    answerSubmissionModel.setAnswerIds(answerIds);
                } else {
                    if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                        answerSubmissionModel = null;
                    }
                }
            } else {
                if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                    answerSubmissionModel = null;
                }

            }

            // Mandatory case: a null submission raises the mandatory alert. An "other" answer with
            // empty text is rejected with a snackbar, and anything else is stored.
            if (viewModel.getQuestion().isMandatory()) {
                if (answerSubmissionModel == null) {
                    isValid = false;
                    this.showMandatoryAlert();
                } else {
                    if (answerSubmissionModel != null && answerSubmissionModel.getOther() != null) {
                        if (answerSubmissionModel.getOther().isEmpty()) {
                            isValid = false;
                            showSnackbar(getString(StringResources.alert_specify_other_option));
                        } else
                            viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);

                    } else
                        viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                }

            } else {
                // Optional case: a null submission is skipped silently and the question still
                // advances. An empty "other" text blocks it just as in the mandatory case.
                if (answerSubmissionModel != null) {
                    if (answerSubmissionModel.getOther() != null) {
                        if (answerSubmissionModel.getOther().isEmpty()) {
                            isValid = false;
                            showSnackbar(getString(StringResources.alert_specify_other_option));
                        } else
                            viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);

                    } else
                        viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                }

            }

        } else if (SurveyConstants.textType == viewModel.getQuestion().getType() || SurveyConstants.checkboxType == viewModel.getQuestion().getType() ||
                SurveyConstants.dateType == viewModel.getQuestion().getType() || SurveyConstants.sliderType == viewModel.getQuestion().getType()) {
            // Text, checkbox, date and slider questions take a single selection. The "other"
            // answer fills the other text; any other answer becomes a one-element id list.
            AnswerModel answerModel = answerList.getSelectedItem();
            if (answerModel != null) {
                if (answerModel.getId() == 273) {
                    answerSubmissionModel.setOther(answerModel.getExtraText());
                } else {
                    List<Integer> answerIds = new ArrayList<>();
                    answerIds.add(answerModel.getId());
                    answerSubmissionModel.setAnswerIds(answerIds);
                }

            } else {
                // With no selection, the model survives only if a comment was written, which gives
                // a comment-only submission.
                if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                    answerSubmissionModel = null;
                }
            }

            if (viewModel.getQuestion().isMandatory()) {
                if (answerSubmissionModel != null) {
                    if (answerSubmissionModel.getOther() != null) {
                        if (answerSubmissionModel.getOther().isEmpty()) {
                            isValid = false;
                            showSnackbar(getString(StringResources.alert_specify_other_option));
                        } else
                            viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);

                    } else
                        viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                } else {
                    isValid = false;
                    this.showMandatoryAlert();
                }

            } else {
                if (answerSubmissionModel != null) {
                    if (answerSubmissionModel.getOther() != null) {
                        if (answerSubmissionModel.getOther().isEmpty()) {
                            isValid = false;
                            showSnackbar(getString(StringResources.alert_specify_other_option));
                        } else
                            viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                    } else
                        viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                }


            }

        } else if (SurveyConstants.timeType == viewModel.getQuestion().getType()) {
            // Time questions read their answers back from the draggable list through
            // getAnswerRanking, so the ids follow the list's current order.
            if (answerList.getAnswerRanking() != null && answerList.getAnswerRanking().size() > 0) {
                List<Object> answers = answerList.getAnswerRanking();
                if (answers != null && answers.size() > 0) {

                    List<Integer> answerIds = new ArrayList<>();
                    for (int i = 0; i < answers.size(); i++) {
                        // Entries that are not AnswerModel instances are skipped. For [x, A with
                        // id 3, B with id 8], where x is not an AnswerModel, the ids are [3, 8].
                        if (answers.get(i) instanceof AnswerModel) {
                            AnswerModel answerModel = (AnswerModel) answers.get(i);
                            answerIds.add(answerModel.getId());
                        }
                    }

                    answerSubmissionModel.setAnswerIds(answerIds);
                } else {
                    if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                        answerSubmissionModel = null;
                    }
                }
            } else {
                if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                    answerSubmissionModel = null;
                }

            }

            // Time questions have no "other" check, so a mandatory one fails only when the
            // submission is null.
            if (viewModel.getQuestion().isMandatory()) {
                if (answerSubmissionModel == null) {
                    isValid = false;
                    this.showMandatoryAlert();
                } else
                    viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);

            } else {
                if (answerSubmissionModel != null) {
                    viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                }

            }
        }

        // The question view is told the question finished before the fragment proceeds, and both
        // steps happen only after every check passed.
        if (isValid) {
            this.interactionQuestionView.onQuestionFinished();
            this.proceedToNext();
        }
    }

    public final void init() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it gets one when init adds it to llQuestionContent.
        answerList = (SelectableRecycleView) inflater.inflate(LayoutIds.fragment_question_selectable, null);
        answerList.setToolbarColor(ThemeUtils.getButtonBackgroundColor(getActivity()));
        constraintLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), ColorResources.divider_color));
        if (viewModel.getQuestion().getType() == SurveyConstants.dropdownType ||
                viewModel.getQuestion().getType() == SurveyConstants.checkboxType ||
                viewModel.getQuestion().getType() == SurveyConstants.textType ||
                viewModel.getQuestion().getType() == SurveyConstants.dateType ||
                viewModel.getQuestion().getType() == SurveyConstants.sliderType) {
            // The top padding becomes the view's current top position plus 10dp converted to
            // pixels. The other sides keep their existing padding.
            answerList.setPadding(answerList.getPaddingLeft(), answerList.getTop() + Utilities.dpToPx(10, getResources()), answerList.getPaddingRight(), answerList.getPaddingBottom());
            if (viewModel.getQuestion().getType() == SurveyConstants.dropdownType) {
                // Dropdown is the one type set to multi-select, which matches the multi-pick
                // branch of submitAnswer. Nested scrolling on mScroll is turned off for it.
                answerList.setMultiSelect(true);
                mScroll.setNestedScrollingEnabled(false);
            }
            if (viewModel.getQuestion().hasOtherOption()) {
                // Appends the free-text "other" answer (id 273)
                AnswerModel others = new AnswerModel();
                others.setId(273);
                others.setOtherFlag(true);
                others.setAnswerText(getResources().getString(StringResources.other_option));
                // The "other" answer is appended to the question's own answer list, and only when
                // that list already has entries. A null or empty list gets no "other" answer.
                if (viewModel.getQuestion().getAnswers() != null && !viewModel.getQuestion().getAnswers().isEmpty()) {
                    viewModel.getQuestion().getAnswers().add(others);
                }
            }
            answerList.setAnswerList(viewModel.getQuestion().getAnswers());
        } else if (viewModel.getQuestion().getType() == SurveyConstants.timeType) {
            // Time questions get zero top padding, drag enabled and the question view hidden. The
            // list is filled through setQuestionAnswers together with the view model's answer
            // count.
            answerList.setPadding(answerList.getPaddingLeft(), 0, answerList.getPaddingRight(), answerList.getPaddingBottom());
            answerList.setDraggable(true);
            interactionQuestionView.setVisibility(View.GONE);
            answerList.setQuestionAnswers(viewModel.getQuestion(), viewModel.getQuestion().getAnswers(), viewModel.getAnswerCount());
        }

        // Index 0 puts the answer list first in llQuestionContent. A question type outside both
        // branches still gets the list added, but with no answers set.
        this.llQuestionContent.addView(answerList, 0);

        this.btnSkip.setOnClickListener(new DebouncedClickListener(new SelectableSkipClickListener(this)));
        this.btnNext.setOnClickListener(new DebouncedClickListener(new SubmitClickListener(this)));
    }

    /**
     * Stores the bundle as the fragment's arguments, the standard Android way for a fragment to
     * keep construction data when it is recreated.
     */
    public static SelectableQuestionFragment newInstance(Bundle args) {
        SelectableQuestionFragment qnFragment = new SelectableQuestionFragment();
        qnFragment.setArguments(args);
        return qnFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception from init is printed and swallowed rather than rethrown, so setup stops at
        // the failing step and the screen keeps whatever was built before it.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
