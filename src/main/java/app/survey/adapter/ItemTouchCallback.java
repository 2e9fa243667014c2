/*
 * Sets up ItemTouchHelper for vertical drag-reordering only, with swiping and long-press dragging
 * turned off. Moves, selection and release are forwarded to an ItemTouchListener, which
 * SurveyAdapter implements. Because long-press drag is off, a drag begins only when code calls
 * startDrag, as DragTouchListener does through DragStarter.
 */
package app.survey.adapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final ItemTouchListener mAdapter;

    public ItemTouchCallback(ItemTouchListener adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 is ItemTouchHelper.UP (1) OR DOWN (2), so rows can only move vertically.
        final int dragFlags = 3;
        final int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied, so the listener must reorder
        // its data and notify the adapter before this returns.
        mAdapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state (ACTION_STATE_IDLE is 0) highlights the row; the idle call carries a
        // null holder, which the instanceof check also rejects.
        if (actionState != 0) {
            if (viewHolder instanceof RecyclerView.ViewHolder) {
                mAdapter.onItemSelected(viewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the drag ends, so the listener can remove the selection highlight.
        if (viewHolder instanceof RecyclerView.ViewHolder) {
            mAdapter.onItemCleared(viewHolder);
        }
    }

    public interface ItemTouchListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onItemSelected(RecyclerView.ViewHolder itemViewHolder);

        void onItemCleared(RecyclerView.ViewHolder itemViewHolder);
    }
}
