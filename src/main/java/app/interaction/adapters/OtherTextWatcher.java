package app.interaction.adapters;

import android.text.Editable;
import android.text.TextUtils;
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
        // Blank input is ignored, so clearing the field keeps the last non-blank text in the
        // model. Stored text is trimmed.
        if(!TextUtils.isEmpty(s.toString().trim()))
            adapter.mList.get(position).setExtraText(s.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
