/*
 * Copies the text of an answer's "other" field into the AnswerModel at a fixed position in the
 * adapter's list, trimmed, on every change. The position is fixed when the watcher is made, so the
 * watcher must be removed before its field is bound to another row.
 */
package app.interaction.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybenex.interactions.NewInteraction.models.AnswerModel;

public class AnswerTextWatcher implements TextWatcher {
    public final AnswerAdapter adapter;
    public final int position;

    public AnswerTextWatcher(AnswerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AnswerModel answerModel = (AnswerModel) AnswerAdapter.getData(adapter).get(position);
        // Trimming means "  yes " is stored as "yes", while the field itself keeps showing the
        // spaces.
        answerModel.setExtraText(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
