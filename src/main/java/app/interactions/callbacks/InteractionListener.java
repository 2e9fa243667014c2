/*
 * Callbacks a card view implements so that InteractionPresenter can drive it.
 * InteractionPresenter.bindView calls each display method (icon, colour, title, summary,
 * submission, points, description, footer, header, reward setup, hideProgress, onLoadStarted,
 * onLoadFinished) once, in its own fixed order. InteractionObserver reports refresh results
 * through onItemLoaded and onItemLoadFailed. getCurrentActivity supplies the Activity that
 * launchSurvey starts screens from.
 */
package app.interactions.callbacks;

import android.app.Activity;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

public interface InteractionListener {
    void setCapIcon(InteractionDetailsModel interaction);
    void setCapColor(InteractionDetailsModel interaction);
    void setUpPointsSubmissionRewardLayout(InteractionDetailsModel interaction);
    void setUpPointsSubmissionRewardUi(InteractionDetailsModel interaction);
    void showCapPoints(InteractionDetailsModel interaction);
    void showTitle(InteractionDetailsModel interaction);
    void showSummaryData(InteractionDetailsModel interaction);
    void showSubmissionData(InteractionDetailsModel interaction);
    void showFooter(InteractionDetailsModel interaction);
    void showHeader(InteractionDetailsModel interaction);
    void showDescription(InteractionDetailsModel interaction);
    void showRewardInfo(InteractionDetailsModel interaction);
    void onItemLoaded(InteractionDetailsModel interaction, int position);
    /**
     * The interaction may be null when this is reached from onNext, or it may be the presenter's
     * previously stored model when reached from onError.
     */
    void onItemLoadFailed(InteractionDetailsModel interaction, int position);
    void onLoadStarted(InteractionDetailsModel interaction);
    void onLoadFinished(InteractionDetailsModel interaction);
    Activity getCurrentActivity();
    void hideProgress();
}
