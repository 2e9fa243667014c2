/*
 * Click handler on the key entry screen that opens the language spinner by simulating a click on
 * it. Any exception is reported through EnterKeyScreenActivity.reportError.
 */
package app.activities.listeners;

import android.view.View;

import com.cybenex.app.activities.EnterKeyScreenActivity;

public class EnterKeyClickListener implements View.OnClickListener {

    private final EnterKeyScreenActivity activity;

    public EnterKeyClickListener(EnterKeyScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            EnterKeyScreenActivity.getLanguageSpinner(activity).performClick();
        } catch (Exception e) {
            EnterKeyScreenActivity.reportError(activity, e);
        }
    }
}
