/*
 * Clears the label field of an attachment row, then tells the adapter's listener which position
 * was cleared, using the position captured when the row was bound.
 */
package app.feed.adapters;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {

    public final AttachmentAdapter.AttachmentViewHolder holder;
    public final int position;
    public final AttachmentAdapter adapter;

    public ClearClickListener(AttachmentAdapter adapter, AttachmentAdapter.AttachmentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The field is emptied before onClear runs, so the listener sees the field already
        // cleared.
        holder.getEditText().getText().clear();
        adapter.getListener().onClear(position);
    }
}
