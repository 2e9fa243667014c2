/*
 * Stores each non-null terms object from the view model on the fragment, where isLoaded, onClick
 * and the web view client read it. It then renders the terms through showTerms and logs any
 * exception.
 */
package app.about;

import androidx.lifecycle.Observer;

import com.cybenex.dashboard.newmodels.appTermsOfServiceModels.AppTermsOfService;

public class TermsLoadedObserver implements Observer<AppTermsOfService> {
    private final TermsFragment fragment;

    public TermsLoadedObserver(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AppTermsOfService terms) {
        try {
            if (terms != null) {
                fragment.terms = terms;
                fragment.showTerms(fragment.terms);
            }
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
