/*
 * Submit handler that, when the activity reports a signature, takes the pad's bitmap and asks the
 * activity to store it, and otherwise prompts the user to sign first.
 */
package survey.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.interactions.NewInteraction.activities.SignatureActivity;

public class SignatureSubmitListener implements View.OnClickListener {

    public final SignatureActivity activity;

    public SignatureSubmitListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SignatureActivity.isSigned(activity)) {
            Bitmap signatureBitmap = SignatureActivity.getSignaturePad(activity).getSignatureBitmap();
            // A failed store only shows a toast. The signature is reset afterwards whether storing
            // succeeded or not, so a failed signature must be drawn again.
            if (!activity.storeSignature(signatureBitmap)) {
                Toast.makeText(activity, activity.getString(StringResources.signature_store_error), Toast.LENGTH_SHORT).show();
            }
            SignatureActivity.resetSignature(activity);
        } else {

            Toast.makeText(activity, activity.getString(StringResources.please_sign_first_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
