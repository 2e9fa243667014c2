/*
 * Error observer for the reportee picker: an HTTP 401 goes to the activity's unauthorized handler,
 * while any other throwable makes the error view visible and fills it with text built from
 * AppUtils.getErrorMessages. Any exception raised while handling is caught and logged through the
 * activity instead of propagating.
 */
package survey.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.error.ErrorEvent;
import app.helpers.AppUtils;

import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

public class ReporteesErrorObserver implements Observer<Throwable> {

    public final SurveyPickReporteesActivity activity;

    public ReporteesErrorObserver(SurveyPickReporteesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            // Only a direct HttpException with status 401 takes this branch; a 401 wrapped inside
            // an ErrorEvent goes down the message path below.
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                activity.handleUnauthorized();
            } else {
                SurveyPickReporteesActivity.setLaunched(activity, true);
                SurveyPickReporteesActivity.getErrorMessage(activity).setVisibility(View.VISIBLE);
                String[] messages;
                // For an ErrorEvent whose cause is an HttpException, messages come from that
                // cause; if that lookup throws, the ErrorEvent itself is used instead.
                if (throwable instanceof ErrorEvent) {
                    try {
                        if (throwable.getCause() instanceof HttpException) {
                            HttpException exception = (HttpException) throwable.getCause();
                            messages = AppUtils.getErrorMessages(activity, exception);
                        } else {
                            messages = AppUtils.getErrorMessages(activity, throwable);
                        }
                    } catch (Exception ex) {
                        messages = AppUtils.getErrorMessages(activity, throwable);
                    }
                } else {
                    messages = AppUtils.getErrorMessages(activity, throwable);
                }

                // The text defaults to empty, so a null array shows an empty message. For example,
                // ["Failed", "Try again"] gives "Failed\nTry again", ["", "Try again"] gives "Try
                // again", and ["Failed", ""] gives "Failed". The array needs at least two entries,
                // or the outer catch logs the index error.
                String message = "";
                if (messages != null) {
                    if (!TextUtils.isEmpty(messages[0])) {
                        if (!TextUtils.isEmpty(messages[1]))
                            message = TextUtils.isEmpty(messages[0]) ? messages[1] : messages[0] + "\n" + messages[1];
                        else
                            message = messages[0];
                    } else if (!TextUtils.isEmpty(messages[1])) {
                        message = messages[1];
                    }
                }
                SurveyPickReporteesActivity.getErrorMessage(activity).setText(message);
            }
        } catch (Exception ex) {
            SurveyPickReporteesActivity.logError(activity, ex);
        }
    }
}
