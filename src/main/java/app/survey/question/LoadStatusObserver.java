/*
 * Forwards each loading-indicator state from LiveData, null included, to the fragment's
 * handleStateFor. Any exception from that call is logged with the fragment's class name instead of
 * escaping into LiveData dispatch.
 */
package app.survey.question;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;

public class LoadStatusObserver implements Observer<LoadingIndicatorState> {
    private final DepartmentSearchFragment fragment;

    public LoadStatusObserver(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable LoadingIndicatorState loadingState) {
        try {
            fragment.handleStateFor(loadingState);
        } catch (Exception e) {
            BaseFragment.Log(String.format("Class name : %1$s, %2$s", DepartmentSearchFragment.class.getName(), e.getMessage()));
        }
    }
}
