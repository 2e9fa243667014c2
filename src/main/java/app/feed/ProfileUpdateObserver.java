/*
 * Binds each non-null user data value to the fragment through setData. A null emission leaves the
 * profile that is currently shown untouched.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;

/**
 * A newer copy of the shown profile (after an edit or a reload) is bound to the screen.
 */
public class ProfileUpdateObserver implements Observer<UserData> {
    public final ProfileFragment fragment;

    public ProfileUpdateObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserData userData) {
        if (userData != null) {
            fragment.setData(userData);
        }
    }
}
