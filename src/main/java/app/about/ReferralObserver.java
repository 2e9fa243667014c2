/*
 * Handles each non-null referral emission in four steps. It stores the referral on the fragment
 * and saves it as Gson JSON under the "app_referral" key in AppSettings. It then replaces the
 * referral's code with the one from the saved user data and re-renders the fragment.
 */
package app.about;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.error.AppException;
import app.error.ErrorType;
import app.resources2.StringResources;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.cybenex.app.model.AppReferral;

public class ReferralObserver implements Observer<AppReferral> {

    public final ReferralFragment fragment;

    public ReferralObserver(final ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AppReferral appReferral) {
        if (appReferral != null) {
            try {
                ReferralFragment.setReferral(fragment, appReferral);
                AppSettings.removeKey(fragment.getActivity(), "app_referral");
                // Convert to Json
                Gson gson = new Gson();
                // The JSON is built before the code is replaced below, so the saved copy keeps the
                // code as received rather than the user's code.
                String json = gson.toJson(ReferralFragment.getReferral(fragment));
                // Save to App Settings
                AppSettings.saveString(fragment.getActivity(), "app_referral", json);

                // Missing user data, or an empty referral code in it, raises a "something went
                // wrong" alert through handleError. The fragment still refreshes afterwards,
                // showing the referral with its received code.
                if (fragment.getActivity() != null && AppSettings.loadUserData(fragment.getActivity()) != null) {
                    if (!TextUtils.isEmpty(AppSettings.loadUserData(fragment.getActivity()).getReferralCode())) {
                        ReferralFragment.getReferral(fragment).setReferralCode(AppSettings.loadUserData(fragment.getActivity()).getReferralCode());
                    } else {
                        fragment.handleError(new AppException(fragment.getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_ALERT));
                    }
                } else {
                    fragment.handleError(new AppException(fragment.getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_ALERT));
                }

                ReferralFragment.refreshReferralViews(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
