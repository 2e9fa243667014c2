/*
 * Wires a SurveyViewModel to the pager and to a set of survey.ui observers and listeners that call
 * back into the public methods here. The view model's result, error, loading and upload-status
 * LiveData, and the local submitData and percentageData, each get one observer. Submission keeps
 * state in fields shared between submitAnswers, uploadNext and onUploadFinished: submission,
 * pendingUploads, uploadIndex and the byte counters. submitAnswers must rebuild that state before
 * uploadNext runs, and each upload's callback advances it. The timer runs on the main-looper
 * handler from onCreate until onDestroy.
 */
package com.cybenex.interactions.NewInteraction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.api.FileUploader;
import app.api.LoadingState;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseActivity;
import app.helpers.AppUtils;
import app.interaction.viewmodel.SurveyViewModel;
import app.interaction.viewmodel.SurveyViewModelFactory;
import app.model3.UploadType;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.survey.question.QuestionInfoFragment;
import app.util.AppSettings;
import survey.ui.BackButtonListener;
import survey.ui.ConfirmDialogListener;
import survey.ui.ElapsedTimeUpdater;
import survey.ui.ErrorObserver;
import survey.ui.MediaUploadListener;
import survey.ui.MediaUploadObserver;
import survey.ui.PageChangeListener;
import survey.ui.ProgressObserver;
import survey.ui.SubmissionResultObserver;
import survey.ui.SurveyConstants;
import survey.ui.SurveyPagerAdapter;
import survey.ui.SurveyStateObserver;
import survey.ui.UploadStateObserver;
import survey.ui.UserProfileClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.UploadedMediaResult;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;
import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.cybenex.interactions.NewInteraction.models.SurveySubmissionModel;
import com.cybenex.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Runs one survey: its questions are pages of a ViewPager (one fragment per question, chosen by
 * SurveyPagerAdapter), the fragments call back through QuestionActionListener to move on, skip or
 * submit. On submit the picked media of upload questions is sent first, one answer at a time, and
 * each answer gets the uploaded media id; then the answers go to the server and the thank-you
 * screen opens with the result. The elapsed time is shown and sent as timeTaken.
 */
public class SurveyActivity extends BaseActivity<SurveyViewModel> implements QuestionInfoFragment.QuestionActionListener {

    /**
     * Once true, back goes straight out without the exit confirmation.
     */
    public boolean isCompleted = false;
    public long startTimeMS;
    public long durationMS;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted once in onCreate and removed in onDestroy, so the timer stops with the activity.
     */
    public Runnable timerTask = new ElapsedTimeUpdater(this);

    public UploadedMediaResult uploadResult;
    public MutableLiveData<Boolean> submitData = new MutableLiveData<>();
    public MutableLiveData<Integer> percentageData = new MutableLiveData<>();
    /**
     * Bytes of media uploaded so far; each finished answer adds the sizes of its files.
     */
    public int percentage = 0;
    public int lastElapsed = 0;
    /**
     * Sum of the file sizes of every pending upload, used as the progress bar maximum while
     * uploading.
     */
    public long totalMediaSize = 0;

    public Toolbar toolbar;
    public ViewPager viewPager;
    public SurveyPagerAdapter pagerAdapter;
    public ProgressBar pbProgress;
    public TextView tvProgress;
    public TextView tvTimer;
    public TextView tvTitle;
    public RelativeLayout rlLoader;
    public TextView tvLoaderMessage;
    public RelativeLayout rlUserDetails;
    public TextView tvName;

    /**
     * Answers whose media still has to be uploaded, in order; uploadIndex is the one in flight.
     */
    public ArrayList<AnswerSubmissionModel> pendingUploads = new ArrayList<>();
    public int uploadIndex = 0;
    /**
     * Built fresh by each submitAnswers and sent by sendSubmission, which also stamps the time
     * taken.
     */
    public SurveySubmissionModel submission;

    @Override
    public int getResourceId() {
        return LayoutIds.activity_survey;
    }

    @Override
    public Class<SurveyViewModel> getViewModelClass() {
        return SurveyViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new SurveyViewModelFactory(getApplication(), this, getIntent().getExtras());
    }

    public SurveyViewModel getViewModel() {
        return viewModel;
    }

    public SurveyViewModel getModelState() {
        return viewModel;
    }

    public SurveyViewModel getViewModelHandle() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, so views inflated from here on use the saved locale.
        AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
        setToolbarVisible(false);
        // A failure in setup is only logged; the start time and the timer are then skipped, and
        // the activity stays open.
        try {
            initViews();
            observeSubmission();
            startTimeMS = System.currentTimeMillis();
            handler.post(timerTask);
        } catch (Exception e) {
            logException(e);
        }
    }

    public final void initViews() {
        toolbar = findViewById(ViewIds.app_bar);
        viewPager = findViewById(ViewIds.viewPager);
        pbProgress = findViewById(ViewIds.progressBar);
        tvProgress = findViewById(ViewIds.tvProgress);
        tvTimer = findViewById(ViewIds.tvTimer);
        tvTitle = findViewById(ViewIds.tvTitle);
        rlLoader = findViewById(ViewIds.rlLoader);
        tvLoaderMessage = findViewById(ViewIds.tvMessage);
        rlUserDetails = findViewById(ViewIds.rlUserDetails);
        tvName = findViewById(ViewIds.tvName);

        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getToolbarBgColor());
        toolbar.setTitleTextColor(getToolbarFgColor());
        toolbar.setNavigationOnClickListener(new BackButtonListener(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvTitle.setText(viewModel.getLabel());

        // A missing survey gives an empty pager instead of a crash.
        ArrayList<QuestionModel> questions = viewModel.getSurveyData() != null ? viewModel.getSurveyData().getQuestions() : new ArrayList<>();
        pagerAdapter = new SurveyPagerAdapter(getSupportFragmentManager(), questions);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // The progress counts numbered questions only, intro pages have no number.
        pbProgress.setMax(SurveyPagerAdapter.questionCounter - 1);
        // Starts at 0 when the first page is an intro or there are no questions, otherwise at 1
        // for the first numbered question.
        showProgressFor(questions.isEmpty() || questions.get(0).getType() == SurveyConstants.introType ? 0 : 1);

        // The survey is answered on behalf of another user when one was picked before.
        UserData user = viewModel.getSurveyData() != null ? viewModel.getSurveyData().getUserData() : null;
        if (user != null) {
            rlUserDetails.setVisibility(View.VISIBLE);
            tvName.setText(getString(StringResources.submitting_for) + " " + Utilities.getUserName(user.getFirstName(), user.getLastName()));
            rlUserDetails.setOnClickListener(new UserProfileClickListener(this, user));
        } else {
            rlUserDetails.setVisibility(View.GONE);
        }
        // The loader starts hidden and the pager enabled.
        setSubmitting(false);
    }

    public final void observeSubmission() {
        // Each observer lives only while this activity's lifecycle is active.
        viewModel.getResultData().observe(this, new SubmissionResultObserver(this));
        viewModel.getErrorData().observe(this, new ErrorObserver(this));
        viewModel.getLoadingState().observe(this, new SurveyStateObserver(this));
        viewModel.getStatus().observe(this, new UploadStateObserver(this));
        submitData.observe(this, new MediaUploadObserver(this));
        percentageData.observe(this, new ProgressObserver(this));
    }

    /**
     * Shows n of the numbered questions (during an upload: bytes sent of the total).
     */
    public void showProgressFor(int n) {
        if (pbProgress != null) pbProgress.setProgress(n);
        // The total shown is the bar maximum: for example "3/7" normally, or bytes against the
        // total media size while uploading.
        if (tvProgress != null) tvProgress.setText(String.format(Locale.getDefault(), "%d/%d", n, pbProgress.getMax()));
    }

    public void updateTimer(float millis) {
        // Whole seconds split into minutes and seconds with no hour field: 125500 ms shows "02:05"
        // and 3725000 ms shows "62:05".
        long seconds = (long) (millis / 1000);
        if (tvTimer != null)
            tvTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    public void onProgressUpdate(Integer uploaded) {
        // A null value leaves the last message in place.
        if (uploaded != null && tvLoaderMessage != null)
            tvLoaderMessage.setText(getString(StringResources.uploading_media) + " " + uploaded + "%");
    }

    public void setSubmitting(boolean submitting) {
        if (rlLoader != null) {
            rlLoader.setVisibility(submitting ? View.VISIBLE : View.GONE);
            // Brings the overlay in front of the pager so it covers the questions while busy.
            if (submitting) rlLoader.bringToFront();
        }
        if (viewPager != null) viewPager.setEnabled(!submitting);
    }

    public void showError(Throwable e) {
        handleError(e);
    }

    public void logException(Exception e) {
        Log(e);
    }

    public void handleException(Exception e) {
        Log(e);
    }

    public void handleLoadStatusException(Exception e) {
        Log(e);
    }

    public void observeSurveyState(LoadingIndicatorState state) {
        // Handles LoadingIndicatorState from the view model; dispatchLoadStatus does the same for
        // the LoadingState enum. Other states leave the loader as it is.
        if (state == LoadingIndicatorState.LOADING) {
            if (tvLoaderMessage != null) tvLoaderMessage.setText(StringResources.msg_submitting);
            setSubmitting(true);
        } else if (state == LoadingIndicatorState.LOADING_COMPLETED) {
            setSubmitting(false);
        }
    }

    public void dispatchLoadStatus(LoadingState state) {
        if (state == LoadingState.LOADING_STARTED) setSubmitting(true);
        else if (state == LoadingState.LOADING_COMPLETED) setSubmitting(false);
    }

    @Override
    public void goNext() {
        // On the last page, moving on submits instead of paging.
        if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1)
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        else submitAnswers();
    }

    /**
     * A skipped question keeps no answer.
     */
    @Override
    public void skipQuestion() {
        QuestionModel question = pagerAdapter.questions.get(viewPager.getCurrentItem());
        // The null answer makes submitAnswers leave the question out.
        question.setAnswerSubmission(null);
        goNext();
    }

    /**
     * Collects the answers, uploads their media first when there is any, then submits.
     */
    @Override
    public void submitAnswers() {
        submission = new SurveySubmissionModel();
        ArrayList<AnswerSubmissionModel> answers = new ArrayList<>();
        // Every counter and list is reset, so a submit tried again after a failed upload starts
        // from the first answer.
        pendingUploads = new ArrayList<>();
        totalMediaSize = 0;
        for (QuestionModel question : pagerAdapter.questions) {
            AnswerSubmissionModel answer = question.getAnswerSubmission();
            // Unanswered or skipped questions are dropped, so only answered ones reach the server.
            if (answer == null) continue;
            answers.add(answer);
            ArrayList<String> files = filesOf(answer);
            if (!files.isEmpty()) {
                pendingUploads.add(answer);
                // File.length gives 0 for a path that doesn't exist, so such a file adds nothing
                // to the total.
                for (String path : files) totalMediaSize += new File(path).length();
            }
        }
        submission.setAnswers(answers);
        submission.setSubmittedLangCode(AppSettings.getLocale(this));
        // Marks the submission as made for the chosen user, when the survey data names one.
        if (viewModel.getSurveyData() != null && viewModel.getSurveyData().getUserData() != null)
            submission.setSubmittedFor(viewModel.getSurveyData().getUserData().getId());
        uploadIndex = 0;
        lastElapsed = 0;
        percentage = 0;
        if (pendingUploads.isEmpty()) {
            sendSubmission();
        } else {
            if (tvLoaderMessage != null) tvLoaderMessage.setText(StringResources.uploading_media);
            setSubmitting(true);
            // The bar now counts bytes instead of questions.
            pbProgress.setMax((int) totalMediaSize);
            uploadNext();
        }
    }

    /**
     * uploadNext and onUploadFinished both call this, so the file order and the byte sums match
     * for the same answer. Album, album list, audio and document paths are collected in that
     * order; an answer with none of them yields an empty list.
     */
    public final ArrayList<String> filesOf(AnswerSubmissionModel answer) {
        ArrayList<String> files = new ArrayList<>();
        if (answer.albumFiles != null) for (AlbumFile f : answer.albumFiles) files.add(f.getPath());
        if (answer.albumFileList != null) for (AlbumFile f : answer.albumFileList) files.add(f.getPath());
        if (answer.audioFiles != null) for (AudioFile f : answer.audioFiles) files.add(f.getDataPath());
        if (answer.docFiles != null) for (DocFile f : answer.docFiles) files.add(f.getPath());
        return files;
    }

    public final void uploadNext() {
        try {
            ArrayList<String> files = filesOf(pendingUploads.get(uploadIndex));
            // Sends all files of the current answer in one request; MediaUploadListener carries
            // the result back to this activity.
            new FileUploader().upload(UploadType.SURVEY, UploadType.SURVEY.value(), "", "files", files, new MediaUploadListener(this));
        } catch (Exception e) {
            logException(e);
            // A failure before sending is handled like a failed upload: the loader hides and an
            // error toast is shown.
            onUploadFinished(null);
        }
    }

    /**
     * One answer's upload is over: its media id is taken from the result, then the next one is
     * sent, and after the last one the answers are submitted. A failed upload stops the submit.
     */
    public void onUploadFinished(UploadedMediaResult result) {
        // Ignores a callback that comes when nothing is pending or after the last answer has
        // already been handled.
        if (pendingUploads.isEmpty() || uploadIndex >= pendingUploads.size()) return;
        if (result == null || !result.isSuccessful() || result.getData() == null || result.getData().isEmpty()) {
            setSubmitting(false);
            showErrorToast(getString(StringResources.error_while_uploading_photo));
            return;
        }
        AnswerSubmissionModel answer = pendingUploads.get(uploadIndex);
        // Only the first returned media id is kept, even when the answer had several files.
        answer.setMediaId(result.getData().get(0).getId());
        for (String path : filesOf(answer)) lastElapsed += (int) new File(path).length();
        uploadIndex++;
        // Uploads run one after another: with three pending answers, the third callback leaves
        // uploadIndex at 3 and the answers are submitted.
        if (uploadIndex < pendingUploads.size()) uploadNext();
        else sendSubmission();
    }

    public final void showErrorToast(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public final void sendSubmission() {
        // Measured from onCreate to now, so upload time is included in timeTaken.
        durationMS = System.currentTimeMillis() - startTimeMS;
        submission.setTimeTaken(durationMS);
        viewModel.submitSurvey(viewModel.getSelectedInteractionId(), submission);
    }

    @Override
    public void onBackPressed() {
        if (isCompleted) {
            // Goes through the default back handling directly, with no confirmation.
            invokeBackPressed();
            return;
        }
        AppUtils.showConfirmDialog(this, new ConfirmDialogListener(this), getString(StringResources.confirm_exit),
                getString(StringResources.confirm_exit_msg), getString(StringResources.no), getString(StringResources.yes));
    }

    public void invokeBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timerTask);
        super.onDestroy();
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
    public void setContentVisible(boolean visible) {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }
}
