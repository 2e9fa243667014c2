/*
 * Lets a manager choose whom a survey is submitted for before it starts. onCreate builds the views
 * and subscribes observer classes to the view model's result, loading and error LiveData. It then
 * loads the signed-in user's reportees over RxJava into a single-choice list backed by two
 * parallel lists. openWelcome is the step that leaves the screen: with a checked reportee it opens
 * the welcome screen for that user, and with none while busy it first asks the view model for the
 * interaction. Static helpers expose the flags, the Continue button, the error view and
 * openWelcome to other classes.
 */
package com.cybenex.interactions.NewInteraction.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiManager;
import app.base.ui.BaseActivity;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.survey.viewmodel.InteractionViewModel;
import app.survey.viewmodel.InteractionViewModelFactory;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;
import survey.ui.listeners.InteractionDetailsObserver;
import survey.ui.listeners.LoadingStateObserver;
import survey.ui.listeners.ReporteeContinueListener;
import survey.ui.listeners.ReporteeNextClickListener;
import survey.ui.listeners.ReporteesErrorObserver;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.NewInteraction.view.RelativeProcessButton;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.cybenex.util.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks a manager who the survey is submitted for: Continue answers it for oneself (the
 * interaction is loaded first, then the welcome screen opens), or one reportee is picked from the
 * list and Next opens the welcome screen for that user.
 */
public class SurveyPickReporteesActivity extends BaseActivity<InteractionViewModel> {

    public Toolbar toolbar;
    public TextView tvTitle;
    public TextView tvErrorMessage;
    public ListView lvReportees;
    public RelativeProcessButton btnContinue;
    public Button btnNext;

    /**
     * Parallel to reporteeAdapter: position i in the list view is reportees.get(i), which
     * selectedUsers relies on.
     */
    public ArrayList<UserData> reportees = new ArrayList<>();
    /**
     * Holds only display names built from first and last names; the UserData objects live in
     * reportees.
     */
    public ArrayAdapter<String> reporteeAdapter;
    /**
     * True while Continue waits for the interaction details.
     */
    public boolean busy = false;
    /**
     * True once the welcome screen was opened, or loading failed.
     */
    public boolean launched = false;
    /**
     * Holds the reportee request so onDestroy can dispose it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getResourceId() {
        return LayoutIds.activity_survey_pick_reportees;
    }

    @Override
    public Class<InteractionViewModel> getViewModelClass() {
        return InteractionViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the intent extras, so the view model starts from whatever the
        // launching screen put there.
        return new InteractionViewModelFactory(getApplication(), getIntent().getExtras());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base toolbar is hidden; initViews sets the layout's own app_bar as the action bar
        // instead.
        setToolbarVisible(false);
        // Any exception during setup is only logged, and the screen keeps whatever was set up
        // before it.
        try {
            initViews();
            // LiveData observers bound to this activity receive updates only while it is started
            // and are removed on destroy.
            viewModel.getResultLiveData().observe(this, new InteractionDetailsObserver(this));
            viewModel.getLoadingLiveData().observe(this, new LoadingStateObserver(this));
            viewModel.getErrorLiveData().observe(this, new ReporteesErrorObserver(this));
            // Started after the observers, so the error observer is already attached if the
            // request fails.
            loadReportees();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void initViews() {
        toolbar = findViewById(ViewIds.app_bar);
        tvTitle = findViewById(ViewIds.tvTitle);
        tvErrorMessage = findViewById(ViewIds.tvErrorMessage);
        lvReportees = findViewById(ViewIds.searchListView);
        btnContinue = findViewById(ViewIds.btnContinue);
        btnNext = findViewById(ViewIds.btnNext);

        setSupportActionBar(toolbar);
        ThemeUtils.initToolbarWithFlag(this, toolbar, viewModel.getLabel(), true);
        tvTitle.setText(StringResources.who_is_submitting_survey);
        tvErrorMessage.setVisibility(View.GONE);

        // Starts empty; showReportees fills it once the request answers.
        reporteeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        // Single choice keeps at most one position checked, so selectedUsers returns at most one
        // user.
        lvReportees.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvReportees.setAdapter(reporteeAdapter);

        btnContinue.setText(getString(StringResources.submit));
        btnContinue.setBackgroundColor(ThemeUtils.getButtonBackgroundColor(this));
        btnContinue.setTextColor(ThemeUtils.getButtonForegroundColor(this));
        ThemeUtils.setBorderAndTextColor(btnNext, ThemeUtils.getButtonBackgroundColor(this));
        btnContinue.setOnClickListener(new DebouncedClickListener(new ReporteeContinueListener(this)));
        btnNext.setOnClickListener(new DebouncedClickListener(new ReporteeNextClickListener(this)));
    }

    /**
     * GET user/{id}/reportees for the signed-in user.
     */
    public final void loadReportees() {
        // Runs on the IO scheduler and answers on the main thread, where adapter changes and
        // LiveData setValue must happen.
        disposables.add(ApiManager.getInstance().getReportees(AppSettings.getUserId(), "", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showReportees, throwable -> viewModel.getErrorLiveData().setValue(throwable)));
    }

    public final void showReportees(BaseModel<List<UserData>> result) {
        // Both lists are cleared together before refilling, so a reload neither duplicates entries
        // nor lets the lists drift out of step.
        reportees.clear();
        reporteeAdapter.clear();
        // A null, unsuccessful or data-less result leaves the list empty, and isLoaded then
        // reports false.
        if (result != null && result.isSuccessful() && result.getData() != null) {
            for (UserData user : result.getData()) {
                reportees.add(user);
                reporteeAdapter.add(Utilities.getUserName(user.getFirstName(), user.getLastName()));
            }
        }
        // Refreshes the list view even when nothing was added after clearing.
        reporteeAdapter.notifyDataSetChanged();
    }

    /**
     * The one reportee checked in the list, or an empty list.
     */
    public final ArrayList<UserData> selectedUsers() {
        ArrayList<UserData> selected = new ArrayList<>();
        // The sparse array can also hold false entries for positions that were unchecked, hence
        // the valueAt test.
        SparseBooleanArray checked = lvReportees.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            // The bound check skips a position left over from a longer earlier list. For example,
            // if position 2 is checked while reportees holds 2 users, the result is empty.
            if (checked.valueAt(i) && checked.keyAt(i) < reportees.size()) selected.add(reportees.get(checked.keyAt(i)));
        }
        return selected;
    }

    /**
     * With a reportee picked, opens the welcome screen for that user. Otherwise (Continue) the
     * interaction is loaded first while busy, and the details observer calls this again.
     */
    public final void openWelcome() {
        ArrayList<UserData> selected = selectedUsers();
        InteractionDetailsModel interaction = viewModel.getInteraction();
        // No reportee is checked and busy is set, so the interaction is requested by its own id if
        // one is already held, and otherwise by selectedInteractionId.
        if (busy && selected.isEmpty()) {
            viewModel.fetchInteraction(viewModel.getInteraction() != null ? viewModel.getInteraction().getId() : viewModel.selectedInteractionId);
            return;
        }
        // Without loaded interaction details nothing is opened, and the screen stays as it is.
        if (interaction == null) return;
        // A null user means the survey is answered for the signed-in user; otherwise the one
        // checked reportee is attached.
        interaction.setUserData(selected.size() == 1 ? selected.get(0) : null);
        Intent intent = new Intent(this, ActivityInteractionWelcome.class);
        intent.putExtra("SELECTED_INTERACTION_ID", interaction.getId());
        intent.putExtra("LABEL", interaction.getTitle());
        // The whole details model travels in the intent alongside its id and title.
        intent.putExtra("SURVEY_DATA_RESULT", interaction);
        // Set before the activity starts; finish then removes the picker, so going back from the
        // welcome screen skips it.
        launched = true;
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Disposes the pending reportee request so its callbacks never run on a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Static accessors for code outside the class; they act directly on the given activity's
     * fields and views.
     */
    public static boolean isBusy(SurveyPickReporteesActivity activity) {
        return activity.busy;
    }

    public static void setBusy(SurveyPickReporteesActivity activity, boolean busy) {
        activity.busy = busy;
    }

    public static void callOpenWelcome(SurveyPickReporteesActivity activity) {
        activity.openWelcome();
    }

    public static RelativeProcessButton getProcessStartButton(SurveyPickReporteesActivity activity) {
        return activity.btnContinue;
    }

    public static ArrayList<UserData> getSelectedUsers(SurveyPickReporteesActivity activity) {
        return activity.selectedUsers();
    }

    public static void setLaunched(SurveyPickReporteesActivity activity, boolean launched) {
        activity.launched = launched;
    }

    public static TextView getErrorMessage(SurveyPickReporteesActivity activity) {
        return activity.tvErrorMessage;
    }

    public static void logError(SurveyPickReporteesActivity activity, Exception e) {
        activity.Log(e);
    }

    /**
     * Counts as loaded only when at least one reportee came back, so an empty team looks the same
     * as a failed load.
     */
    @Override
    public boolean isLoaded() {
        return !reportees.isEmpty();
    }

    @Override
    public void reload() {
        loadReportees();
    }

    @Override
    public void fetchData() {
        loadReportees();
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
