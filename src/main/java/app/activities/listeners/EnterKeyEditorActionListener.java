/*
 * Editor action handler for the access-code field. The keyboard's Done action submits the code and
 * returns true to consume the event. Any other action returns false, so default handling goes on.
 */
package app.activities.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cybenex.app.activities.EnterKeyScreenActivity;

public class EnterKeyEditorActionListener implements TextView.OnEditorActionListener {

    private final EnterKeyScreenActivity activity;

    public EnterKeyEditorActionListener(EnterKeyScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // done button on the keyboard submits the access code
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            EnterKeyScreenActivity.submitAccessCodeFrom(activity);
            return true;
        }
        return false;
    }
}
