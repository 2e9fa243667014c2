/*
 * Reports a delete tap for the holder's current adapter position, looked up at click time so it
 * stays correct after rows shift. A negative position, as for a holder no longer in the adapter,
 * is ignored, and so is a missing delete listener.
 */
package app.feed.adapters;

import android.view.View;

public class UserDeleteClickListener implements View.OnClickListener {

    public final RecognizedUserAdapter.UserViewHolder holder;
    public final RecognizedUserAdapter adapter;

    public UserDeleteClickListener(RecognizedUserAdapter.UserViewHolder holder, RecognizedUserAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        int position = holder.getAdapterPosition();
        if (position < 0)
            return;
        if (adapter.deleteListener != null)
            adapter.deleteListener.onDelete(position,adapter.users.get(position));
    }
}
