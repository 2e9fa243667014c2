/*
 * Presents one interaction card: it pushes the model into an InteractionListener view, refreshes
 * it from the API, and turns user actions into navigation or callbacks. The constructor creates
 * one InteractionObserver bound to this presenter, and every loadData call reuses it, so results
 * always return to this presenter's view and position. launchSurvey opens either the reportee
 * picker or the welcome screen from the view's current Activity. openSummary, openSubmission and
 * closeSurvey report to the ItemChangeListener with the numeric codes 20, 21 and 23, plus the
 * model and position.
 */
package app.interactions.presenter;

import android.content.Intent;

import app.interactions.callbacks.InteractionAware;
import app.interactions.callbacks.InteractionListener;
import app.interactions.position.PositionAware;
import app.interactions.callbacks2.ItemChangeListener;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;

public class InteractionPresenter implements InteractionAware, PositionAware {
    public ItemChangeListener callback;
    public InteractionListener view;
    public InteractionDetailsModel interaction;
    public Observer<InteractionDetailsModel> observer;
    public int position;
    public String pendingText = "";


    public InteractionPresenter(ItemChangeListener callback, InteractionListener view, InteractionDetailsModel interaction, int position) {
        // Built first and given this presenter, so the observer reads view, interaction and
        // position from the presenter when a result arrives, not when it is created.
        this.observer = new InteractionObserver(this);
        this.callback = callback;
        this.view = view;
        this.interaction = interaction;
        this.position = position;
    }

    /**
     * Static accessors that InteractionObserver uses to reach the view and the stored model.
     */
    public static InteractionListener getView(InteractionPresenter presenter) {
        return presenter.view;
    }

    public static InteractionDetailsModel getInteraction(InteractionPresenter presenter) {
        return presenter.interaction;
    }

    /**
     * Calls every display callback once, synchronously, on the same model. hideProgress runs
     * before showHeader, and onLoadStarted and onLoadFinished fire back to back with no loading in
     * between.
     */
    public void bindView() {
        view.setCapIcon(interaction);
        view.setCapColor(interaction);
        view.showTitle(interaction);
        view.showSummaryData(interaction);
        view.showSubmissionData(interaction);
        view.showCapPoints(interaction);
        view.showDescription(interaction);
        view.showFooter(interaction);
        view.hideProgress();
        view.showHeader(interaction);
        view.onLoadStarted(interaction);
        view.onLoadFinished(interaction);
        view.showRewardInfo(interaction);
        view.setUpPointsSubmissionRewardUi(interaction);
        view.setUpPointsSubmissionRewardLayout(interaction);
    }


    public ItemChangeListener getCallback() {
        return callback;
    }

    /**
     * Loads this card's interaction again (GET forms/{id}); the observer hands the result, or the
     * failure, to the view at this position.
     */
    public void loadData() {
        // The work runs on the io scheduler and results are delivered on the main thread. map
        // unwraps the response data; in RxJava 2, a null returned from map is signalled as an
        // error and so reaches the observer's onError.
        app.api.ApiManager.getInstance().getInteractionDetailsById(interaction.getId())
                .map(com.cybenex.base.BaseModel::getData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void onWelcomeClicked() {
        launchSurvey();
    }

    public final void launchSurvey() {
        try {
            // When the host is DashboardActivity and it has a view model, its state is marked
            // survey-opened before the next screen starts.
            if (view.getCurrentActivity() instanceof DashboardActivity) {
                if (((DashboardActivity) view.getCurrentActivity()).getViewModel() != null) {
                    ((DashboardActivity) view.getCurrentActivity()).getViewModel().getState().setSurveyOpened(true);
                }
            }

            // Surveys that need reportees picked first open the picker instead of the welcome screen.
            if (interaction.getSubmissions() != null && interaction.getSubmissions().isReporteeSelectionEnabled()) {
                // Both branches put the same three extras (ID, title and the whole model); only
                // the target activity differs.
                Intent intentSurvey = new Intent(view.getCurrentActivity(), SurveyPickReporteesActivity.class);
                intentSurvey.putExtra("SELECTED_INTERACTION_ID", interaction.getId());
                intentSurvey.putExtra("LABEL", interaction.getTitle());
                intentSurvey.putExtra("SURVEY_DATA_RESULT", interaction);
                view.getCurrentActivity().startActivity(intentSurvey);
            } else {
                Intent intentSurvey = new Intent(view.getCurrentActivity(), ActivityInteractionWelcome.class);
                intentSurvey.putExtra("SELECTED_INTERACTION_ID", interaction.getId());
                intentSurvey.putExtra("LABEL", interaction.getTitle());
                intentSurvey.putExtra("SURVEY_DATA_RESULT", interaction);
                view.getCurrentActivity().startActivity(intentSurvey);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }


    public void openSummary() {
        // Unlike closeSurvey, this and openSubmission do not catch exceptions, so a failure inside
        // the callback propagates to the caller.
        callback.onItemChanged(20, interaction, position);
    }


    public void openSubmission() {
        callback.onItemChanged(21, interaction, position);
    }


    public int getCurrentPosition() {
        return position;
    }


    /**
     * The close code 23 goes through the same callback as 20 and 21, but any exception here is
     * printed and swallowed.
     */
    public void closeSurvey() {
        try {
            callback.onItemChanged(23, interaction, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
