/*
 * Runnable that attaches the activity's itemSelectedListener to the language spinner when it runs.
 * Selections made before it runs are not delivered to that listener.
 */
package app.activities.listeners;

import com.cybenex.app.activities.EnterKeyScreenActivity;

public class EnterKeySpinnerSelectionRunnable implements Runnable {

    private final EnterKeyScreenActivity activity;

    public EnterKeySpinnerSelectionRunnable(EnterKeyScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EnterKeyScreenActivity.getLanguageSpinner(activity).setOnItemSelectedListener(activity.itemSelectedListener);
    }
}
