/*
 * Adds click and long-click callbacks to RecyclerView items by feeding every touch event through a
 * GestureDetector. Clicks are fired here when the detector reports a tap. Long presses are fired
 * from the gesture listener, which reads the callback back through getListener.
 */
package survey.profile;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener mListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        // The gesture listener receives this object before the detector field is set; it reads the
        // callback only when a long press happens.
        this.gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, recyclerView));
    }

    /**
     * Static accessor the gesture listener uses to reach the registered callback.
     */
    public static OnItemClickListener getListener(RecyclerItemClickListener listener) {
        return listener.mListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // The detector sees the event only when a child is under it and a callback exists, so its
        // state depends on that. It returns true on the tap's UP, which triggers the click.
        if (childView != null && mListener != null && gestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildPosition(childView));
        }

        // Never intercepting leaves scrolling and the children's own touch handling to the
        // RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
