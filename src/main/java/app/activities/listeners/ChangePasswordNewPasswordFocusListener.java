/*
 * Focus listener for the new-password field. It highlights the field's separator while the field
 * has focus and validates the field when focus leaves it.
 */
package app.activities.listeners;

import android.view.View;

import app.resources2.StringResources;

import com.cybenex.app.activities.ChangePasswordActivity;

public class ChangePasswordNewPasswordFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    public ChangePasswordNewPasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        ChangePasswordActivity.getNewPasswordEditText(activity).setSeparatorHighlighted(hasFocus);

        // Validation runs only on focus loss and only when the new-password attribute exists,
        // because its attribute name is read for the call. Gaining focus only updates the
        // highlight.
        if (!hasFocus && ChangePasswordActivity.getNewPasswordAttribute(activity) != null) {
            ChangePasswordActivity.getNewPasswordEditText(activity).validateField(
                    ChangePasswordActivity.getNewPasswordEditText(activity).getEditText(),
                    ChangePasswordActivity.getNewPasswordAttribute(activity).getAttributeName(),
                    activity.getString(StringResources.new_password)
            );
        }
    }
}
