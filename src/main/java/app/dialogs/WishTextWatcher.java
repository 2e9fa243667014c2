/*
 * Updates the wish dialog's character counter and send button on every text change, measured
 * against a limit of 1000 characters.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.resources2.ColorResources;

public class WishTextWatcher implements TextWatcher {

    public final WishDialog wishDialog;

    public WishTextWatcher(WishDialog wishDialog) {
        this.wishDialog = wishDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {

        // The counter is hidden for empty text and shown otherwise.
        if (s.length() > 0)
            wishDialog.countText.setVisibility(View.VISIBLE);
        else
            wishDialog.countText.setVisibility(View.GONE);

        // Within the limit, the counter reads, say, 250/1000 in the normal text color, and send
        // shows only for non-empty text. Past the limit, say at 1001 characters, it reads
        // 1001/1000 in red and send is hidden.
        if (s.length() <= 1000) {
            wishDialog.countText.setText(s.length() + "/" + 1000);
            wishDialog.countText.setTextColor(wishDialog.getContext().getResources().getColor(ColorResources.text_color));
            if (s.length() > 0) {
                wishDialog.sendButton.setVisibility(View.VISIBLE);
            } else {
                wishDialog.sendButton.setVisibility(View.GONE);
            }


        } else if (s.length() > 1000) {
            wishDialog.countText.setTextColor(wishDialog.getResources().getColor(ColorResources.red));
            wishDialog.countText.setText(s.length() + "/" + 1000);
            wishDialog.sendButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
