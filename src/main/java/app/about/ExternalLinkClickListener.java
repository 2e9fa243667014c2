/*
 * On click, reads the support email shown on the about screen. When the address is non-empty and
 * passes InputValidator.isValidEmail, AppUtils.sendEmail is asked to compose a message to it.
 */
package app.about;

import android.text.TextUtils;
import android.view.View;

import app.helpers.AppUtils;
import app.helpers.InputValidator;

import com.cybenex.app.fragments.AboutScreenFragment;

public class ExternalLinkClickListener implements View.OnClickListener {

    public final AboutScreenFragment fragment;

    public ExternalLinkClickListener(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(AboutScreenFragment.getTvAboutSupportEmail(fragment).getText().toString())) {
            if (InputValidator.isValidEmail(AboutScreenFragment.getTvAboutSupportEmail(fragment).getText().toString())) {
                try {
                    // Sending is skipped when the fragment has no activity. An empty or invalid
                    // address also does nothing and gives no feedback. Exceptions from sendEmail
                    // are logged.
                    if (fragment.getActivity() != null) {
                        AppUtils.sendEmail(fragment.getActivity(), AboutScreenFragment.getTvAboutSupportEmail(fragment).getText().toString());
                    }
                } catch (Exception e) {
                    AboutScreenFragment.logSaveFailure(fragment, e);
                }
            }
        }
    }
}
