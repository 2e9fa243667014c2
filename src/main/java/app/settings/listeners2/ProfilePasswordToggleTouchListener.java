/*
 * Touch handler for a profile field's text box. While the box has focus it keeps the parent from
 * intercepting the gesture. For fields whose attribute name is password, current_password or
 * confirm_password, it toggles masking when a finger lifts over the right-hand drawable. The
 * owner's enabled flag holds the state, with true meaning the text is shown. Only scroll events
 * and toggle taps return true; every other event returns false so the EditText keeps its own
 * handling.
 */
package app.settings.listeners2;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import app.resources2.DrawableIds;

import com.cybenex.settings.views.CustomProfileEditText;

public class ProfilePasswordToggleTouchListener implements View.OnTouchListener {
    public final CustomProfileEditText owner;

    public ProfilePasswordToggleTouchListener(CustomProfileEditText owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (owner.etValue.hasFocus()) {
            // Asked on every event while focused, so a scrolling parent cannot take over drags
            // that start inside the field.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                // A scroll action hands interception back to the parent and is consumed.
                case MotionEvent.ACTION_SCROLL:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                case MotionEvent.ACTION_UP:
                    // Only the three password-like names, compared ignoring case, get a toggle;
                    // any other attribute, or a null or empty name, falls through to break and
                    // returns false.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP &&
                            owner.profileAttribute != null &&
                            !TextUtils.isEmpty(owner.profileAttribute.getAttributeName()) &&
                            (owner.profileAttribute.getAttributeName().equalsIgnoreCase("password") ||
                                    owner.profileAttribute.getAttributeName().equalsIgnoreCase("current_password") ||
                                    owner.profileAttribute.getAttributeName().equalsIgnoreCase("confirm_password"))) {
                        // Touch landed on the trailing (right) drawable: toggle password visibility
                        if (motionEvent.getRawX() >= (owner.etValue.getRight() - owner.etValue.getCompoundDrawables()[2].getBounds().width())) {
                            // If enabled is true the text is currently visible, so this branch
                            // masks it and shows the hide icon; the else branch reveals it and
                            // shows the visible icon.
                            if (owner.enabled) {
                                owner.enabled = false;
                                owner.etValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                owner.etValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_password_toggle_hide, 0);
                            } else {
                                owner.enabled = true;
                                owner.etValue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                owner.etValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_password_toggle_visible, 0);
                            }
                            // Puts the cursor back at the end of the text after the transformation
                            // change; skipped when the box is empty.
                            if (!TextUtils.isEmpty(owner.etValue.getText())) {
                                owner.etValue.setSelection(owner.etValue.getText().length());
                            }
                            return true;
                        }
                    }
                    break;
            }
        }
        return false;
    }
}
