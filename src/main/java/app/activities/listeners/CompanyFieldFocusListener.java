/*
 * Focus handler for the company field of the key request screen: it highlights the field's
 * separator while focused, and when focus leaves it validates the field's text against the company
 * attribute's name and label.
 */
package app.activities.listeners;

import android.view.View;

import com.cybenex.app.activities.RequestKeyActivity;

public class CompanyFieldFocusListener implements View.OnFocusChangeListener {

    public final RequestKeyActivity screen;

    public CompanyFieldFocusListener(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        RequestKeyActivity.getEtCompany(screen).setSeparatorHighlighted(hasFocus);

        // Validation waits for focus loss, and without an attribute there is no name or label to
        // check against.
        if (hasFocus || RequestKeyActivity.getCompanyAttribute(screen) == null)
        {
            return;
        }

        RequestKeyActivity.getEtCompany(screen).validateField(RequestKeyActivity.getEtCompany(screen).getEditText(), RequestKeyActivity.getCompanyAttribute(screen).getAttributeName(), RequestKeyActivity.getCompanyAttribute(screen).getAttributeLabel());
    }
}
