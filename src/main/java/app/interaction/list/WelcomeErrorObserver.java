/*
 * Shows load errors on the welcome screen. A 401 goes to handleUnauthorized. Any other error shows
 * the message view, hides the start button and fills the view with text built from
 * AppUtils.getErrorMessages. Any exception raised along the way is logged rather than rethrown.
 */
package app.interaction.list;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.error.ErrorEvent;
import app.helpers.AppUtils;

import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

public class WelcomeErrorObserver implements Observer<Throwable> {
    private final ActivityInteractionWelcome activity;

    public WelcomeErrorObserver(ActivityInteractionWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                activity.handleUnauthorized();
            } else {
                ActivityInteractionWelcome.getErrorMessageView(activity).setVisibility(View.VISIBLE);
                ActivityInteractionWelcome.getStartButton(activity).setVisibility(View.GONE);
                String[] errors;
                // For an ErrorEvent whose cause is an HttpException, the cause is what gets passed
                // to getErrorMessages. Otherwise, or if that call throws, the ErrorEvent itself is
                // passed.
                if (throwable instanceof ErrorEvent) {
                    try {
                        if (throwable.getCause() instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable.getCause();
                            errors = AppUtils.getErrorMessages(activity, httpException);
                        } else {
                            errors = AppUtils.getErrorMessages(activity, throwable);
                        }

                    } catch (Exception e) {
                        errors = AppUtils.getErrorMessages(activity, throwable);
                    }
                } else {
                    errors = AppUtils.getErrorMessages(activity, throwable);
                }
                // The message starts out blank, so a null errors array leaves the view with blank
                // text.
                String errorMessage = "";
                if (errors != null) {
                    // Index 0 is read as the title and index 1 as the detail, so a non-null array
                    // needs at least two entries.
                    String errorTitle = errors[0];
                    String errorDetail = errors[1];
                    // When both title and detail are set they are joined on two lines, e.g.
                    // Timeout and Try again. If only one of them is set, it is used alone; if
                    // neither is set, the message stays blank.
                    if (TextUtils.isEmpty(errorTitle)) {
                        if (!TextUtils.isEmpty(errorDetail))
                            errorMessage = errorDetail;
                    } else if (TextUtils.isEmpty(errorDetail)) {
                        errorMessage = errorTitle;
                    } else if (!TextUtils.isEmpty(errorTitle)) {
                        errorMessage = errorTitle + "\n" + errors[1];
                    } else {
                        errorMessage = errors[1];
                    }
                }

                ActivityInteractionWelcome.getErrorMessageView(activity).setText(errorMessage);
            }
        } catch (Exception ex) {
            ActivityInteractionWelcome.logException(activity, ex);
        }
    }
}
