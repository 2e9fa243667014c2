package app.settings.listeners2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybenex.settings.views.HESurveyEditText;

/**
 * Revalidates an HESurveyEditText after each change to its text; only afterTextChanged does any
 * work.
 */
public class SurveyTextWatcher implements TextWatcher {
    public final HESurveyEditText owner;

    public SurveyTextWatcher(HESurveyEditText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Non-empty text goes to the owner's validateInput. Clearing the field removes the error
        // state and blanks the error message instead.
        if (!TextUtils.isEmpty(editable.toString())) {
            owner.validateInput(editable);
        } else {
            HESurveyEditText.showError(owner, null);
            owner.tvErrorMessage.setText("");
        }
    }
}
