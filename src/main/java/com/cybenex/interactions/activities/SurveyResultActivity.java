/*
 * Shows the result of a submitted survey: a header with the survey title, a count of correct and
 * wrong answers, and a list of per-question results. The static start method packs the submission
 * result and the interaction into the intent extras. The view model's factory reads them from
 * there. onCreate then tallies the answers, binds views, writes the counts, styles the header and
 * fills the list, in an order where each step depends on the one before it. Both the back arrow
 * and the next button close the screen.
 */
package com.cybenex.interactions.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DebouncedClickListener;
import app.helpers.AppUtils;
import app.base.ui.BaseActivity;
import app.theme.ThemeUtils;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.resources2.StringResources;
import app.resources2.StyleIds;
import app.interaction.adapters.SurveyResultAdapter;
import app.survey.viewmodel.SurveyResultViewModelFactory;
import app.survey.viewmodel.SurveyResultViewModel;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.NewInteraction.models.SurveyResultModel;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the result of a submitted survey with the counts of correct
 * and wrong answers and a list of the results per question.
 */

public class SurveyResultActivity extends BaseActivity<SurveyResultViewModel>  {

    public RelativeLayout rlTitle;
    public TextView tvTitle;
    public ImageView ivBack;

    public RecyclerView rvResult;
    public Button btnNext;

    public LinearLayout llAnswerLayout;

    /**
     * The screen reuses a three-column points layout. The middle "balance" column is hidden.
     * "Earned" is relabelled as correct answers and "redeemed" as wrong answers.
     */
    public LinearLayout llPointsEarned,llPointsBalance,llPointsRedemeed;
    public TextView tvPointsEarned,tvPointsBalanceValue,tvPointsRedeemed,tvPointsEarnedLabel,tvPointsBalanceTitle,tvPointsRedeemedLabel;
    public View dividerBetweenEarnedAndBalance, dividerBetweenBalanceAndRedeemed;
    public int correctAnswerCount= 0;
    public int wrongAnswerCount = 0;


    /**
     * The extra keys here must match the keys SurveyResultViewModelFactory reads from the bundle,
     * or the view model gets no data.
     */
    public static void start(Context context, SurveyResultModel model, InteractionDetailsModel interactionModel) {
        Intent starter = new Intent(context, SurveyResultActivity.class);
        starter.putExtra("submission_result", model);
        starter.putExtra("SURVEY_DATA_RESULT", interactionModel);
        context.startActivity(starter);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_survey_result;
    }

    @Override
    public void onClick(View v) {
        // Back arrow and next button both just close the screen; there is no further step after
        // viewing results.
        if (v == ivBack) {
            finish();
        } else if (v == btnNext)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // countResults runs first so getCorrectCount and getIncorrectCount already hold totals
        // when populateScores reads them. initViews has to run before populateScores, applyStyling
        // and setupResultList, because all three use the bound fields.
        viewModel.countResults();
        initViews();
        populateScores();
        applyStyling();
        setupResultList();
    }

    public final void populateScores() {
        // The title is written only when survey data exists and has a non-empty title; otherwise
        // the layout's own text stays.
        if(viewModel.getSurveyData() != null && !TextUtils.isEmpty(viewModel.getSurveyData().getTitle())){
            tvTitle.setText(viewModel.getSurveyData().getTitle());
        }
        tvPointsEarned.setText(String.valueOf(viewModel.getCorrectCount()));
        tvPointsRedeemed.setText(String.valueOf(viewModel.getIncorrectCount()));
    }

    public final void setupResultList() {
        ArrayList resultModels;
        ArrayList answerModels;


        HashMap<String, Object> result = new HashMap<String, Object>();
        resultModels = new ArrayList();
        answerModels = new ArrayList();
        // buildAnswerResults turns the submitted answers into a map holding two lists, under
        // "RESULT_ARRAY" and "ANS_ARRAY". Both go to the adapter side by side. A missing key gives
        // the adapter a null list.
        result = AppUtils.buildAnswerResults(viewModel.getSubmissionResult().getResult().getAnswers());
        resultModels = (ArrayList) result.get("RESULT_ARRAY");
        answerModels = (ArrayList) result.get("ANS_ARRAY");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvResult.setLayoutManager(layoutManager);
        SurveyResultAdapter resultAdapter = new SurveyResultAdapter(resultModels,answerModels);
        // The item animator is removed so the list shows without change animations.
        rvResult.setItemAnimator(null);
        rvResult.setAdapter(resultAdapter);

    }

    public final void initViews() {
        tvTitle = findViewById(ViewIds.tvInteractionTitle);
        ivBack = findViewById(ViewIds.ivNavigationBack);
        rlTitle = findViewById(ViewIds.rlTitle);
        btnNext = findViewById(ViewIds.btnNext);
        rvResult = findViewById(ViewIds.rvResult);
        llAnswerLayout = findViewById(ViewIds.llAnswerLayout);

        llPointsEarned = findViewById(ViewIds.llPointsEarned);
        llPointsBalance = findViewById(ViewIds.llPointsBalance);
        llPointsRedemeed = findViewById(ViewIds.llPointsRedemeed);
        tvPointsEarned = findViewById(ViewIds.tvPointsEarnedValue);
        tvPointsEarnedLabel = findViewById(ViewIds.tvPointsEarnedTitle);
        dividerBetweenEarnedAndBalance = findViewById(ViewIds.dividerBetweenEarnedAndBalance);
        tvPointsBalanceValue = findViewById(ViewIds.tvPointsBalanceValue);
        tvPointsBalanceTitle = findViewById(ViewIds.tvPointsBalanceTitle);
        dividerBetweenBalanceAndRedeemed = findViewById(ViewIds.dividerBetweenBalanceAndRedeemed);
        tvPointsRedeemed = findViewById(ViewIds.tvPointsRedeemedValue);
        tvPointsRedeemedLabel = findViewById(ViewIds.tvPointsRedeemedTitle);
        // The balance column, its value, its title and the divider before it are all hidden. Only
        // the correct and wrong columns show.
        llPointsBalance.setVisibility(View.GONE);
        dividerBetweenEarnedAndBalance.setVisibility(View.GONE);
        tvPointsBalanceValue.setVisibility(View.GONE);
        tvPointsBalanceTitle.setVisibility(View.GONE);
        tvPointsEarnedLabel.setText(getString(StringResources.correct_answers));
        tvPointsRedeemedLabel.setText(getString(StringResources.wrong_answer));
    }

    public final void applyStyling() {
        rlTitle.setBackgroundColor(getToolbarBgColor());
        Drawable backArrow = ContextCompat.getDrawable(this,
                DrawableIds.ic_nav_back);
        // The drawable is mutated before tinting so the foreground tint affects only this copy and
        // not other users of the same drawable resource.
        backArrow.mutate();
        DrawableCompat.setTint(backArrow.mutate(), getToolbarFgColor());

        ivBack.setImageDrawable(backArrow);
        ivBack.setOnClickListener(new DebouncedClickListener(this::onClick));
        btnNext.setOnClickListener(new DebouncedClickListener(this::onClick));
        ThemeUtils.setBackgroundAndTextColor(btnNext,ThemeUtils.getButtonBackgroundColor(this),ThemeUtils.getButtonForegroundColor(this));
        // Text appearances and the answer bar colour are set in a try block. If they fail, the
        // exception is only logged and the screen stays usable with the layout's default styles.
        try {
            llAnswerLayout.setBackgroundColor(getToolbarBgColor());
            tvPointsEarned.setTextAppearance(this, StyleIds.interactionResultCorrectAnsCount);
            tvPointsRedeemed.setTextAppearance(this, StyleIds.interactionResultWrongAnsCount);
            tvPointsEarnedLabel.setTextAppearance(this, StyleIds.interactionResultCorrectAnsText);
            tvPointsRedeemedLabel.setTextAppearance(this, StyleIds.interactionResultWrongAnsText);

        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    @Override
    public Class<SurveyResultViewModel> getViewModelClass() {
        return SurveyResultViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new SurveyResultViewModelFactory(getApplication(), getBundle());
    }

    public final Bundle getBundle() {
        return getIntent().getExtras();
    }




    @Override
    public void setContentVisible(boolean visible) {

    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void reload() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }
}
