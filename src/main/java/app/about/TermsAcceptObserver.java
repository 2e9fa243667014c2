/*
 * Handles the result of accepting the terms. An accepted result closes the host activity with
 * RESULT_OK. Any other result leaves the screen open and shows a short connection-issue toast.
 */
package app.about;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;

import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

public class TermsAcceptObserver implements Observer<AppTermsOfService> {
    private final TermsFragment fragment;

    public TermsAcceptObserver(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AppTermsOfService appTermsOfService) {
        if (appTermsOfService != null) {
            try {
                if (appTermsOfService.isAccepted()) {
                    Intent intent = new Intent();
                    // The intent carries no extras, so the result code alone reports acceptance.
                    fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    fragment.getActivity().finish();
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(StringResources.connection_issue), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Failures are logged, not rethrown, for example when getActivity returns null
                // because the fragment is detached.
                fragment.Log(e);
            }
        }
    }
}
