package chat.ui;

import android.view.View;

/**
 * Simple item click listener to listen to long click and provide adapter position
 */
public class ItemLongClickListener implements View.OnLongClickListener {

    private final int position;
    private final ParticipantListAdapter adapter;

    public ItemLongClickListener(ParticipantListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // With no listener set, a long press does nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemRemoved(position);
        }
        // Returns false, so the long press is not consumed and other handlers still see it.
        return false;
    }


}
