/*
 * An ItemTouchHelper callback that turns off dragging and swiping: getMovementFlags returns 0, so
 * no drag or swipe gesture starts on any row, onMove reports no move and onSwiped does nothing.
 */
package app.melretor;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.dragtodismiss.DragToDismissListActivity;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final DragToDismissListActivity listActivity;

    public ItemTouchCallback(DragToDismissListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 0;
    }
}
