/*
 * Shows one survey question page with Next and Skip buttons, taking the question and its position
 * from a PickQuestionViewModel built from the fragment arguments. onCreateView runs initViews,
 * which binds the question, hides Skip on the first page, relabels Next as Submit on the last,
 * adds a comment box when the question allows comments and wires debounced click and keyboard
 * listeners. Navigation goes back to the host activity through QuestionActionListener, which
 * onAttach takes from the context. The static accessors let those separate listener classes reach
 * the view model, the bottom bar and the visibility helper.
 */
package app.survey.question;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.BaseFragment;
import app.dialog.ConfirmDialogListener;
import app.dialog.CustomAlertDialog;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import survey.ui.SurveyConstants;

import com.google.android.material.snackbar.Snackbar;
import com.cybenex.interactions.NewInteraction.customview.InteractionCommentView;
import com.cybenex.interactions.NewInteraction.view.InteractionQuestionView;
import com.cybenex.util.Utilities;

public class QuestionInfoFragment extends BaseFragment<PickQuestionViewModel> implements ConfirmDialogListener {

    public InteractionQuestionView interactionQuestionView;
    public InteractionCommentView commentView;
    public LinearLayout llQuestionContent;
    public Button btnNext;
    public Button btnSkip;
    public ConstraintLayout constraintLayout;
    public QuestionActionListener listener;
    public QuestionActionListener listener2;
    public NestedScrollView mScroll;
    public LinearLayout llBottomNavigation;

    /**
     * Implemented by the host activity; proceedToNext chooses between goNext and submitAnswers.
     * Both default skip methods forward to skipQuestion, so an implementer only has to write
     * skipQuestion.
     */
    public interface QuestionActionListener {
        void goNext();

        void submitAnswers();

        void skipQuestion();

        /** The skip listeners call the skip under these names. */
        default void onSkip() {
            skipQuestion();
        }

        default void onSkipQuestion() {
            skipQuestion();
        }
    }

    /**
     * The bundle reaches SurveyViewModelFactory through getViewModelFactory, so these arguments
     * decide which question the page shows.
     */
    public static QuestionInfoFragment newInstance(Bundle args) {
        QuestionInfoFragment answerFragment = new QuestionInfoFragment();
        answerFragment.setArguments(args);
        return answerFragment;
    }

    public final void afterViewsInit() {

    }

    @Override
    public void applyCustomStyles() {
        updateButtonStyles();
    }

    /**
     * The comment view is appended to the end of llQuestionContent, so it sits below whatever
     * content is already there; getComment reads from it later.
     */
    public void addCommentView() {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        commentView = (InteractionCommentView) li.inflate(LayoutIds.fragment_comment_view, null);
        llQuestionContent.addView(commentView);
    }

    /**
     * On the last question the answers are submitted instead of advancing. With no listener
     * attached the call does nothing.
     */
    public void proceedToNext() {
        if (listener != null) {
            if (viewModel.isLast()) {
                listener.submitAnswers();
            } else {
                listener.goNext();
            }
        }
    }

    /**
     * Skip gets a theme-coloured border and text, and Next gets a filled background with the theme
     * foreground colour. Each button is skipped while still null, so calling this before initViews
     * has found them is harmless.
     */
    public void updateButtonStyles() {
        if (btnSkip != null) {
            ThemeUtils.setBorderAndTextColor(btnSkip, ThemeUtils.getButtonBackgroundColor(getContext()));
        }
        if (btnNext != null) {
            ThemeUtils.setBackgroundAndTextColor(btnNext, ThemeUtils.getButtonBackgroundColor(getContext()),
                    ThemeUtils.getButtonForegroundColor(getContext()));
        }
    }

    public void showMandatoryAlert() {
        Snackbar.make(llBottomNavigation, getString(StringResources.survey_mandatory_alert_msg), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Needs the view already inflated by the base onCreateView and the view model ready, since
     * every lookup and binding reads them.
     */
    public final void initViews() {
        interactionQuestionView = view.findViewById(ViewIds.interactionQuestionView);
        llQuestionContent = view.findViewById(ViewIds.llQuestionContent);
        btnNext = view.findViewById(ViewIds.btnNext);
        btnSkip = view.findViewById(ViewIds.btnSkip);
        mScroll = view.findViewById(ViewIds.mScroll);
        constraintLayout = view.findViewById(ViewIds.constraintLayout);
        llBottomNavigation = view.findViewById(ViewIds.llBottomNavigation);
        interactionQuestionView.bindQuestion(viewModel.getQuestion(), viewModel.getAnswerCount()); // update question
        interactionQuestionView.invalidate();
        // A question that is both first and last shows no Skip button and a Submit label.
        if (viewModel.isFirst()) btnSkip.setVisibility(View.GONE);
        if (viewModel.isLast()) btnNext.setText(getString(StringResources.submit));
        updateButtonStyles();

        // Intro pages keep the buttons but hide the question body.
        if (viewModel.getQuestion().getType() == SurveyConstants.introType) {
            interactionQuestionView.hideQuestion();
        }

        if (viewModel.getQuestion().isCommentEnabled()) {
            addCommentView();
        }
        btnSkip.setOnClickListener(new DebouncedClickListener(new QuestionInfoSkipClickListener(this)));

        // A failure to register the keyboard listener is only logged, so the Next button below
        // still gets its click handler.
        try {
            KeyboardVisibilityEvent.setEventListener(getActivity(), new VisibilityListener(this));
        } catch (Exception e) {
            Utilities.Log(e);
        }
        btnNext.setOnClickListener(new DebouncedClickListener(new SubmitEmptyClickListener(this)));
        afterViewsInit();
        view.invalidate();
    }

    /**
     * The fragment itself is passed as the dialog listener, so its onContinue and onDialogCancel
     * receive the user's choice.
     */
    public void showAlertDialog(String message) {
        CustomAlertDialog alertDialog =
                new CustomAlertDialog(getActivity(), getActivity().getString(StringResources.alert), message, this, false, getString(StringResources.got_it), getString(StringResources.cancel));
        alertDialog.show();
    }

    /**
     * Returns an empty string, never null, when the question has no comment box.
     */
    public String getComment() {
        if (commentView != null) return commentView.getComment();
        return "";
    }


    @Override
    public Class<PickQuestionViewModel> getViewModelClass() {
        return PickQuestionViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new SurveyViewModelFactory(getActivity().getApplication(), getArguments());
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_question_info;
    }

    @Override
    public boolean isLoaded() {
        // Always reports loaded, as the page fetches nothing of its own.
        return true;
    }

    @Override
    public void reload() {

    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onContinue() {

    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    public void showSnackbar(String message) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            Snackbar.make(llBottomNavigation, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public final void setViewVisibility(View view, boolean hide) {
        try {
            // Exceptions other than Resources.NotFoundException are not caught here and propagate
            // to the caller.
            if (hide) view.setVisibility(View.GONE);
            else view.setVisibility(View.VISIBLE);
        } catch (Resources.NotFoundException e) {
            Log(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        // After the base attach the context is cast to QuestionActionListener. A host that does
        // not implement it makes onAttach throw ClassCastException, and listener2 then holds the
        // same object as listener.
        super.onAttach(context);
        // the host activity drives the question navigation
        listener = (QuestionActionListener) context;
        listener2 = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Any exception during setup is logged and the view is still returned, possibly with some
        // buttons left without handlers.
        try {
            initViews();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    /**
     * Accessors the click and keyboard listeners use.
     */
    public static PickQuestionViewModel getCurrentState(QuestionInfoFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Returns the same view model as getCurrentState and getCurrentStateForView; the three differ
     * only in name.
     */
    public static PickQuestionViewModel getCurrentStateForNav(QuestionInfoFragment fragment) {
        return fragment.viewModel;
    }

    public static PickQuestionViewModel getCurrentStateForView(QuestionInfoFragment fragment) {
        return fragment.viewModel;
    }

    public static LinearLayout getLlBottomNavigation(QuestionInfoFragment fragment) {
        return fragment.llBottomNavigation;
    }

    public static void setViewVisibilityOf(QuestionInfoFragment fragment, View view, boolean hide) {
        fragment.setViewVisibility(view, hide);
    }
}
