/*
 * Maps view model loading states onto the fragment's loader: LOADING shows it and
 * LOADING_COMPLETED hides it.
 */
package app.about;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

public class LoadStateObserver implements Observer<LoadingIndicatorState> {
    private final TermsFragment fragment;

    public LoadStateObserver(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LoadingIndicatorState state) {
        // Null states and any other enum values fall through, so the loader keeps whatever
        // visibility it had.
        if (state != null) {
            switch (state) {
                case LOADING_COMPLETED:
                    fragment.hideLoader();
                    break;
                case LOADING:
                    fragment.showLoader();
                    break;
            }
        }
    }
}
