/*
 * Signature pad callback that keeps the activity's signed flag and its clear and submit buttons in
 * step: signing enables both buttons and sets the flag, and clearing resets the flag and disables
 * them.
 */
package survey.ui.listeners;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.cybenex.interactions.NewInteraction.activities.SignatureActivity;

public class SignatureStateListener implements SignaturePad.OnSignedListener {

    public final SignatureActivity activity;

    public SignatureStateListener(SignatureActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing changes when a stroke starts; state changes only once the pad reports a signature.
     */
    @Override
    public void onStartSigning() {
    }

    @Override
    public void onSigned() {
        SignatureActivity.getClearButton(activity).setEnabled(true);
        SignatureActivity.getSubmitButton(activity).setEnabled(true);
        SignatureActivity.setSigned(activity, true);
    }

    @Override
    public void onClear() {
        SignatureActivity.setSigned(activity, false);
        SignatureActivity.getClearButton(activity).setEnabled(false);
        SignatureActivity.getSubmitButton(activity).setEnabled(false);
    }
}
