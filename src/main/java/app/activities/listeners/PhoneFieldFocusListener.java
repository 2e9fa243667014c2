/*
 * Focus handler for the phone field of the key request screen: it highlights the separator while
 * focused, and on focus loss validates the field's text against the phone attribute's name and
 * label.
 */
package app.activities.listeners;

import android.view.View;

import com.cybenex.app.activities.RequestKeyActivity;

public class PhoneFieldFocusListener implements View.OnFocusChangeListener {

    public final RequestKeyActivity screen;

    public PhoneFieldFocusListener(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        RequestKeyActivity.getEtPhone(screen).setSeparatorHighlighted(hasFocus);

        // Validation waits for focus loss, and without an attribute there is nothing to check
        // against.
        if (hasFocus || RequestKeyActivity.getPhoneAttribute(screen) == null)
        {
            return;
        }

        RequestKeyActivity.getEtPhone(screen).validateField(RequestKeyActivity.getEtPhone(screen).getEditText(), RequestKeyActivity.getPhoneAttribute(screen).getAttributeName(), RequestKeyActivity.getPhoneAttribute(screen).getAttributeLabel());
    }
}
