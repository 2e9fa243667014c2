/*
 * Removes a captured signature when the close icon is tapped, undoing what
 * SignatureFragment.onActivityResult shows after signing.
 */
package app.survey.question;

import android.text.TextUtils;
import android.view.View;

public class ClearSignatureListener implements View.OnClickListener {
    public final SignatureFragment fragment;

    public ClearSignatureListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no signature URL there is nothing to clear, so the tap does nothing. Emptying
        // signatureUrl makes SignatureSubmitListener treat the question as unsigned.
        if (!TextUtils.isEmpty(fragment.signatureUrl)) {
            fragment.ivSignature.setImageDrawable(null);
            fragment.signatureUrl = "";
            fragment.ivClose.setVisibility(View.GONE);
            fragment.tvSignatureLabel.setVisibility(View.VISIBLE);
        }
    }

}
