/*
 * Closes the language dialog on click; LanguageDialog attaches it to its close icon inside a
 * DebouncedClickListener.
 */
package ui.language;

import android.view.View;

/**
 * Explicit click listener for dismiss icon.
 */
public class DismissClickListener implements View.OnClickListener {

    public final LanguageDialog languageDialog;

    public DismissClickListener(LanguageDialog languageDialog) {
        this.languageDialog = languageDialog;
    }

    @Override
    public void onClick(View v) {
        languageDialog.dismiss();
    }
}
