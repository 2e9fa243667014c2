/*
 * Restricts text typed or pasted into a CustomProfileEditText to ASCII letters and spaces.
 */
package app.settings.listeners2;

import android.text.InputFilter;
import android.text.Spanned;

import com.cybenex.settings.views.CustomProfileEditText;

public class ProfileInputFilter implements InputFilter {
    public final CustomProfileEditText owner;

    public ProfileInputFilter(CustomProfileEditText owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        // An empty source, as a deletion sends, is returned as is.
        if (charSequence.equals("")) {
            return charSequence;
        }
        // The whole inserted chunk must match, so pasting "Ann 2" is dropped entirely; returning
        // "" replaces the insertion with nothing.
        if (charSequence.toString().matches("[a-zA-Z ]+")) {
            return charSequence;
        }
        return "";
    }
}
