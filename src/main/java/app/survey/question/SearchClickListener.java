/*
 * Click handler for a signature fragment that calls launchSignatureFromStatic only while
 * getSignatureUrl is empty, so taps do nothing once a URL exists.
 */
package app.survey.question;

import android.text.TextUtils;
import android.view.View;

public class SearchClickListener implements View.OnClickListener {

    public final SignatureFragment signatureFragment;

    public SearchClickListener(SignatureFragment signatureFragment) {
        this.signatureFragment = signatureFragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(signatureFragment.getSignatureUrl())) {
            signatureFragment.launchSignatureFromStatic();
        }
    }

}
