/*
 * Keeps the flag dialog's character counter and send button in step with the comment text. It
 * reads the dialog's count view and send button through FlagDialog's static getters on every
 * change, so FlagDialog.init must have bound those views before the watcher is attached.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.resources2.ColorResources;

public class CommentCounterWatcher implements TextWatcher {

    private final FlagDialog flagDialog;

    public CommentCounterWatcher(FlagDialog flagDialog) {
        this.flagDialog = flagDialog;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // An empty comment hides the counter entirely; any text shows it.
        if (s.length() > 0) {
            FlagDialog.getCountView(flagDialog).setVisibility(View.VISIBLE);
        } else {
            FlagDialog.getCountView(flagDialog).setVisibility(View.GONE);
        }

        // The limit is 500 characters; at exactly 500 the text stays normal and sending is
        // allowed. At 501 the counter reads "501/500" in red and the send button is hidden until
        // the text is shortened.
        if (s.length() <= 500) {
            FlagDialog.getCountView(flagDialog).setText(s.length() + "/500");
            FlagDialog.getCountView(flagDialog).setTextColor(flagDialog.getContext().getResources().getColor(ColorResources.text_color));
            FlagDialog.getSendButton(flagDialog).setVisibility(View.VISIBLE);
        } else if (s.length() > 500){
            FlagDialog.getCountView(flagDialog).setTextColor(flagDialog.getResources().getColor(ColorResources.red));
            FlagDialog.getCountView(flagDialog).setText(s.length() + "/500");
            FlagDialog.getSendButton(flagDialog).setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
