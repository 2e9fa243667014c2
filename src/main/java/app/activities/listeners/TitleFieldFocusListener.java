/*
 * Focus handler for the title field of the key request screen: it highlights the separator while
 * focused, and on focus loss validates the field's text against the title attribute's name and
 * label.
 */
package app.activities.listeners;

import android.view.View;

import com.cybenex.app.activities.RequestKeyActivity;

public class TitleFieldFocusListener implements View.OnFocusChangeListener {

    public final RequestKeyActivity screen;

    public TitleFieldFocusListener(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        RequestKeyActivity.getEtTitle(screen).setSeparatorHighlighted(hasFocus);

        // Validation waits for focus loss, and without an attribute there is nothing to check
        // against.
        if (hasFocus || RequestKeyActivity.getTitleAttribute(screen) == null)
        {
            return;
        }

        RequestKeyActivity.getEtTitle(screen).validateField(RequestKeyActivity.getEtTitle(screen).getEditText(), RequestKeyActivity.getTitleAttribute(screen).getAttributeName(), RequestKeyActivity.getTitleAttribute(screen).getAttributeLabel());
    }
}
