/*
 * Switches the hint of an attachment row's label field. While the field has focus, or after it
 * loses focus holding text, the hint is the label string; after it loses focus empty, the hint is
 * label_optional.
 */
package app.feed.adapters;

import android.view.View;

import app.resources2.StringResources;

public class FocusHintListener implements View.OnFocusChangeListener {

    public final AttachmentAdapter.AttachmentViewHolder holder;
    public final AttachmentAdapter adapter;

    public FocusHintListener(AttachmentAdapter adapter, AttachmentAdapter.AttachmentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.getInputLayout().setHint(adapter.getActivity().getResources().getString(StringResources.label));
        } else {
            // For example, focusing the field and leaving without typing shows label_optional.
            // Typing "Invoice" and leaving keeps label.
            if (holder.getEditText().getText().toString().length() == 0) {
                holder.getInputLayout().setHint(adapter.getActivity().getResources().getString(StringResources.label_optional));

            } else {
                holder.getInputLayout().setHint(adapter.getActivity().getResources().getString(StringResources.label));
            }
        }
    }
}
