/*
 * Inflates a preview layout into this RelativeLayout and attaches a DragTouchListener to the image
 * container. onLayout records the container's resting point as originX and originY. The public
 * static accessors read and write per-instance drag state: deltas, background alpha, origin,
 * listener and maximum drag distance. The layout keeps these values, and the touch code updates
 * them.
 */
package com.cybenex.dragtodismiss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.melretor.DragTouchListener;
import app.resources2.ViewIds;

import com.cybenex.R;

/**
 * A video page of the media pager: a preview image with a play button that can be dragged away.
 * DragTouchListener moves the image container with the finger and fades this layout's background
 * by the vertical distance from where the container rests; far enough away, the DismissListener
 * is told.
 */
public class DragToDismissLayout extends RelativeLayout {

    /**
     * A single callback used for dismissal. It is stored by setDragListener and read back by
     * getDragListener.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public View imageContainer;
    public ImageView imageView;
    public DismissListener dragListener;
    public float originX;
    public float originY;
    public float deltaX;
    public float deltaY;
    public int backgroundAlpha;

    public DragToDismissLayout(Context context) {
        this(context, null);
    }

    public DragToDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the children to this view, which must happen
        // before the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.drag_to_dismiss_layout, this, true);
        setBackgroundResource(R.drawable.push_media_background);
        imageContainer = findViewById(ViewIds.imageContainer);
        imageView = findViewById(ViewIds.imageView);
        // The listener receives this layout twice along with the container and image view.
        imageContainer.setOnTouchListener(new DragTouchListener(this, imageContainer, this, imageView));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The resting place of the container, against which a drag is measured.
        originX = imageContainer.getX();
        // originX is the container's left edge, while originY is its vertical centre. Both are
        // refreshed on every layout pass.
        originY = imageContainer.getY() + imageContainer.getHeight() / 2f;
    }

    public void setDragListener(DismissListener dragListener) {
        this.dragListener = dragListener;
    }

    public static DismissListener getDragListener(DragToDismissLayout layout) {
        return layout.dragListener;
    }

    public static float getOriginX(DragToDismissLayout layout) {
        return layout.originX;
    }

    public static float getOriginY(DragToDismissLayout layout) {
        return layout.originY;
    }

    /**
     * Half the layout's height: a drag that far makes the background fully transparent.
     */
    public static float getMaxDragDistance(DragToDismissLayout layout) {
        // Integer division halves the height, and the result is at least 1, never 0. For example,
        // height 1600 gives 800, and height 0 or 1 gives 1.
        return Math.max(1, layout.getHeight() / 2);
    }

    public static int getBackgroundAlpha(DragToDismissLayout layout) {
        return layout.backgroundAlpha;
    }

    public static void setBackgroundAlpha(DragToDismissLayout layout, int alpha) {
        layout.backgroundAlpha = alpha;
    }

    public static float getDeltaX(DragToDismissLayout layout) {
        return layout.deltaX;
    }

    public static void setDeltaX(DragToDismissLayout layout, float deltaX) {
        layout.deltaX = deltaX;
    }

    public static float getDeltaY(DragToDismissLayout layout) {
        return layout.deltaY;
    }

    public static void setDeltaY(DragToDismissLayout layout, float deltaY) {
        layout.deltaY = deltaY;
    }
}
