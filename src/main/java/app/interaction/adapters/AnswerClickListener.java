/*
 * Handles a tap on an answer row: it records the row's position as the adapter's selected answer,
 * then passes that position and the row view to the adapter's select listener.
 */
package app.interaction.adapters;

import android.view.View;

public class AnswerClickListener implements View.OnClickListener {
    public final AnswerAdapter adapter;
    public final int position;
    public final AnswerAdapter.AnswerViewHolder holder;

    public AnswerClickListener(AnswerAdapter adapter, int position, AnswerAdapter.AnswerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        AnswerAdapter.getListener(adapter).onSelect(position, holder.itemView);
    }
}
