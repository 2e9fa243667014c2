package app.melretor;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cybenex.dragtodismiss.DragToDismissLayout;

/**
 * Moves the dragged view with the finger and fades the background by vertical distance from the
 * origin; a release or cancel far enough away dismisses.
 */
public class DragTouchListener implements View.OnTouchListener {

    public final DragToDismissLayout layout;
    public final View dragView;
    public final View backgroundView;
    public final ImageView imageView;

    public DragTouchListener(DragToDismissLayout layout, View dragView, View backgroundView, ImageView imageView) {
        this.layout = layout;
        this.dragView = dragView;
        this.backgroundView = backgroundView;
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            // The vertical center of the dragged view is measured against the layout's origin Y.
            double posY = dragView.getY() + (dragView.getHeight() / 2);
            double posX =  dragView.getX();
            double halfWidth = dragView.getWidth() / 2;
            DragToDismissLayout.getOriginX(layout);
            // the further the view is dragged from its origin, the more transparent the background gets
            double yDiff = Math.hypot(0.0, posY - DragToDismissLayout.getOriginY(layout));
            // Alpha is 255 × distance / max drag distance; for example a drag of 300 with a max of
            // 600 gives 127. The int division truncates.
            DragToDismissLayout.setBackgroundAlpha(layout, (int)(255 * yDiff) / (int) DragToDismissLayout.getMaxDragDistance(layout));
            if (DragToDismissLayout.getBackgroundAlpha(layout) < 255) {
                // mutate() keeps the alpha change from reaching other views that share the same
                // drawable.
                backgroundView.getBackground().mutate();
                backgroundView.getBackground().setAlpha(255 - DragToDismissLayout.getBackgroundAlpha(layout));
            }

            switch(event.getActionMasked()) {
                // Stores the finger-to-view offset so later moves keep that grab point.
                case MotionEvent.ACTION_DOWN:
                    DragToDismissLayout.setDeltaX(layout, dragView.getX() - event.getRawX());
                    DragToDismissLayout.setDeltaY(layout, dragView.getY() - event.getRawY());
                    dragView.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Past an alpha of 150 the view is dismissed, otherwise it
                    // snaps back to 0,0.
                    if (DragToDismissLayout.getBackgroundAlpha(layout) > 150) {
                        if (DragToDismissLayout.getDragListener(layout) != null) {
                            DragToDismissLayout.getDragListener(layout).onDismiss();
                        }
                        return false;
                    }
                    dragView.animate().x(0.0F).y(0.0F).setDuration(100L).start();
                    backgroundView.getBackground().setAlpha(255);
                    // falls through: a release is then handled like a cancel
                case MotionEvent.ACTION_CANCEL:
                    // Judged by the same 150 threshold as a release.
                    if (DragToDismissLayout.getBackgroundAlpha(layout) > 150) {
                        if (DragToDismissLayout.getDragListener(layout) != null) {
                            DragToDismissLayout.getDragListener(layout).onDismiss();
                        }
                        return false;
                    }
                    dragView.animate().x(0.0F).y(0.0F).setDuration(100L).start();
                    backgroundView.getBackground().setAlpha(255);
                    return false;
                // The view follows the raw finger position plus the stored offset, with no
                // animation delay.
                case MotionEvent.ACTION_MOVE:
                    dragView.animate().x(event.getRawX() + DragToDismissLayout.getDeltaX(layout))
                            .y(event.getRawY() + DragToDismissLayout.getDeltaY(layout)).setDuration(0L).start();
                    return true;
                default:
                    return false;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Reached only after an exception, so the gesture is still consumed.
        return true;
    }
}
