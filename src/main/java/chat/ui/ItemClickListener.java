package chat.ui;

import android.view.View;

/**
 * Simple item click listener to listen to click and provide adapter position
 */
public class ItemClickListener implements View.OnClickListener {

    private final int position;
    private final ParticipantListAdapter adapter;

    public ItemClickListener(ParticipantListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction and may no longer match the row after the list
        // changes.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemSelected(position);
        }
    }

}
