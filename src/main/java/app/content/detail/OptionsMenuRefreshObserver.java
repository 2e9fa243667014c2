/*
 * Stores whether the user may create content, then invalidates the activity's options menu so that
 * it is rebuilt.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

public class OptionsMenuRefreshObserver implements Observer<Boolean> {
    public final ContentListFragment fragment;

    public OptionsMenuRefreshObserver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean canContentCreate) {
        try {
            // A null value throws on unboxing and is logged through the menu-error path. The flag
            // is stored before the menu is invalidated.
            ContentListFragment.setCanSubmit(fragment, canContentCreate.booleanValue());
            fragment.getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            ContentListFragment.logMenuError(fragment, e);
        }
    }
}
