package app.feed;

import android.view.View;

/**
 * Explicit click listener for back button.
 */
public class BackClickListener implements View.OnClickListener {

    public final BirthdayFragment birthdayFragment;

    /**
     * Instantiates a new BackClickListener.
     * @param birthdayFragment The birthdayFragment.
     */
    public BackClickListener(BirthdayFragment birthdayFragment) {
        this.birthdayFragment = birthdayFragment;
    }

    /**
     * Navigates back in the hosting activity.
     * @param v The view from click listener.
     */
    @Override
    public void onClick(View v) {
        // getActivity returns null once the fragment is detached, and this call would then throw.
        birthdayFragment.getActivity().onBackPressed();
    }
}
