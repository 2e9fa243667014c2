/*
 * Focus listener for the confirm-password field. It highlights the field's separator while the
 * field has focus and validates the field when focus leaves it.
 */
package app.activities.listeners;

import android.view.View;

import app.resources2.StringResources;

import com.cybenex.app.activities.ChangePasswordActivity;

public class ChangePasswordConfirmFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    public ChangePasswordConfirmFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        ChangePasswordActivity.getConfirmPasswordEditText(activity).setSeparatorHighlighted(hasFocus);

        // Validation runs only on focus loss and only when the confirm-password attribute exists,
        // because its attribute name is read for the call. Gaining focus changes nothing but the
        // highlight.
        if (!hasFocus && ChangePasswordActivity.getConfirmPasswordAttribute(activity) != null) {
            ChangePasswordActivity.getConfirmPasswordEditText(activity).validateField(
                    ChangePasswordActivity.getConfirmPasswordEditText(activity).getEditText(),
                    ChangePasswordActivity.getConfirmPasswordAttribute(activity).getAttributeName(),
                    activity.getString(StringResources.new_password)
            );
        }
    }
}
