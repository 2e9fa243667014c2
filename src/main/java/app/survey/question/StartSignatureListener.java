/*
 * Sign button handler: it starts SignatureActivity through SignatureFragment.launchSignature, and
 * the result comes back in onActivityResult.
 */
package app.survey.question;

import android.view.View;

public class StartSignatureListener implements View.OnClickListener {
    public final SignatureFragment fragment;

    public StartSignatureListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.launchSignature();
    }

}
