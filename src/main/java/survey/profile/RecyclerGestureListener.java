/*
 * The gesture callbacks behind the item touch listener. A tap up is reported as handled so the
 * touch listener can fire an item click. A long press finds the child under the finger and reports
 * a long click with its adapter position.
 */
package survey.profile;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final RecyclerView recyclerView;
    private final RecyclerItemClickListener itemClickListener;

    public RecyclerGestureListener(RecyclerItemClickListener itemClickListener, RecyclerView recyclerView) {
        this.itemClickListener = itemClickListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true here is what makes GestureDetector.onTouchEvent return true on the tap's
        // UP event, which the touch listener treats as a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Presses on empty space between items, or with no registered listener, are ignored.
        if(child != null && RecyclerItemClickListener.getListener(this.itemClickListener) != null){
            RecyclerItemClickListener.getListener(this.itemClickListener).onItemLongClick(child, this.recyclerView.getChildPosition(child));
        }
    }
}
