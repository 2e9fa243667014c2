/*
 * Focus handler for the full name field of the key request screen: it highlights the separator
 * while focused, and on focus loss validates the field's text against the full name attribute's
 * name and label.
 */
package app.activities.listeners;

import android.view.View;

import com.cybenex.app.activities.RequestKeyActivity;

public class FullNameFieldFocusListener implements View.OnFocusChangeListener {

    public final RequestKeyActivity screen;

    public FullNameFieldFocusListener(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        RequestKeyActivity.getEtFullName(screen).setSeparatorHighlighted(hasFocus);

        // Validation waits for focus loss, and without an attribute there is nothing to check
        // against.
        if (hasFocus || RequestKeyActivity.getFullNameAttribute(screen) == null)
        {
            return;
        }

        RequestKeyActivity.getEtFullName(screen).validateField(RequestKeyActivity.getEtFullName(screen).getEditText(), RequestKeyActivity.getFullNameAttribute(screen).getAttributeName(), RequestKeyActivity.getFullNameAttribute(screen).getAttributeLabel());
    }
}
