/*
 * Clear-button handler that erases everything drawn on the activity's signature pad.
 */
package survey.ui.listeners;

import android.view.View;

import com.cybenex.interactions.NewInteraction.activities.SignatureActivity;

/**
 * The pad is looked up from the activity on each click instead of being held here.
 */
public class SignatureClearListener implements View.OnClickListener {

    public final SignatureActivity activity;

    public SignatureClearListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignatureActivity.getSignaturePad(activity).clear();
    }
}
