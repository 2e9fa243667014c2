/*
 * Focus listener for the reason field on the request-key screen. The field's separator is
 * highlighted while it has focus. When focus leaves, the entered text is validated against the
 * reason attribute's name, using the localized reason label.
 */
package app.activities.listeners;

import android.view.View;

import app.resources2.StringResources;

import com.cybenex.app.activities.RequestKeyActivity;

public class ReasonFieldFocusListener implements View.OnFocusChangeListener {

    public final RequestKeyActivity screen;

    public ReasonFieldFocusListener(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        RequestKeyActivity.getEtTellUsWhy(screen).setSeparatorHighlighted(hasFocus);

        // Validation happens only on blur. If there is no reason attribute, nothing is checked and
        // only the highlight changes.
        if (!hasFocus && RequestKeyActivity.getReasonAttribute(screen) != null)
        {
            RequestKeyActivity.getEtTellUsWhy(screen).validateField(RequestKeyActivity.getEtTellUsWhy(screen).getEditText(), RequestKeyActivity.getReasonAttribute(screen).getAttributeName(), screen.getString(StringResources.reason));
            return;
        }
    }
}
