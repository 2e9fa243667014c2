/*
 * Focus listener for the old-password field. It highlights the field's separator while the field
 * has focus and validates the field when focus leaves it.
 */
package app.activities.listeners;

import android.view.View;

import app.resources2.StringResources;

import com.cybenex.app.activities.ChangePasswordActivity;

public class ChangePasswordOldPasswordFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    public ChangePasswordOldPasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        ChangePasswordActivity.getOldPasswordEditText(activity).setSeparatorHighlighted(hasFocus);

        // Validation runs only on focus loss and only when the old-password attribute exists,
        // because its attribute name is read for the call. The label passed is the old-password
        // string.
        if (!hasFocus && ChangePasswordActivity.getOldPasswordAttribute(activity) != null) {
            ChangePasswordActivity.getOldPasswordEditText(activity).validateField(
                    ChangePasswordActivity.getOldPasswordEditText(activity).getEditText(),
                    ChangePasswordActivity.getOldPasswordAttribute(activity).getAttributeName(),
                    activity.getString(StringResources.old_password)
            );
        }
    }
}
