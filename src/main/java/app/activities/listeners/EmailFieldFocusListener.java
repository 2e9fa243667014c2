/*
 * Focus handler for the email field of the key request screen: it highlights the separator while
 * focused, and on focus loss validates the field's text against the email attribute's name and
 * label.
 */
package app.activities.listeners;

import android.view.View;

import com.cybenex.app.activities.RequestKeyActivity;

public class EmailFieldFocusListener implements View.OnFocusChangeListener {

    public final RequestKeyActivity screen;

    public EmailFieldFocusListener(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        RequestKeyActivity.getEtEmail(screen).setSeparatorHighlighted(hasFocus);

        // Validation waits for focus loss, and without an attribute there is nothing to check
        // against.
        if (hasFocus || RequestKeyActivity.getEmailAttribute(screen) == null)
        {
            return;
        }

        RequestKeyActivity.getEtEmail(screen).validateField(RequestKeyActivity.getEtEmail(screen).getEditText(), RequestKeyActivity.getEmailAttribute(screen).getAttributeName(), RequestKeyActivity.getEmailAttribute(screen).getAttributeLabel());
    }
}
