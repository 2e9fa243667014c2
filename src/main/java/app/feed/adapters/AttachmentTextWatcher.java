/*
 * Writes the final text of an attachment's label field into the adapter's attachments list after
 * every edit; only afterTextChanged acts. The row position is fixed at construction. The bounds
 * check makes an edit for a negative position, or one that arrives after the list shrank, do
 * nothing instead of throwing.
 */
package app.feed.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the label typed for an attachment on the attachment at that row.
 */
public class AttachmentTextWatcher implements TextWatcher {
    public final AttachmentAdapter adapter;
    public final int position;

    public AttachmentTextWatcher(AttachmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (position >= 0 && position < adapter.attachments.size()) {
            adapter.attachments.get(position).setLabel(s.toString());
        }
    }
}
