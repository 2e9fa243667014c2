package app.interaction.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class OtherTextWatcher implements TextWatcher {
    public final AnswerListAdapter adapter;
    public final int position;

    public OtherTextWatcher(AnswerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored text is trimmed; a cleared field stores an empty text, which the page refuses
        // for a ticked "other".
        adapter.mList.get(position).setExtraText(s.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
