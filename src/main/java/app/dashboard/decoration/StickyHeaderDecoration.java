/*
 * Item decoration that paints a copy of the current section's header over the top of a
 * RecyclerView. onDrawOver finds the header for the first visible row, gets a cached view bound by
 * the adapter, and shifts it up when the next header reaches it. The drawn area is stored in
 * headerBounds and headerShown, which the touch listener reads to catch taps on the copy. The
 * adapter answers all the header questions, so the adapter's header rules decide what is drawn.
 */
package app.dashboard.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.sdk.dashboard.stickyheader.StickyHeaders.StickyHeaderAdapter;
import feed.listener.RetryListener;

/**
 * Draws the header of the section at the top of the list over the list, pushed up by the next
 * header as it arrives. The drawn header is no real view, so a tap on it is caught here and sent
 * to the retry listener (the header's own action).
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public final StickyHeaderAdapter adapter;
    public final RetryListener listener;
    /**
     * Inflated header views keyed by layout resource id: each layout is inflated once and bound
     * again on every draw.
     */
    public final SparseArray<View> headerViews = new SparseArray<>();
    /**
     * Written by onDrawOver in list coordinates and read by HeaderTouchListener; it is only
     * meaningful while headerShown is true.
     */
    public final Rect headerBounds = new Rect();
    public boolean headerShown = false;

    public StickyHeaderDecoration(RecyclerView recyclerView, StickyHeaderAdapter adapter, RetryListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        // Each instance registers its own touch listener here. Adding the decoration to the list
        // is still left to the caller.
        recyclerView.addOnItemTouchListener(new HeaderTouchListener(recyclerView));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Reset at the start of every draw, so a tap after the header stops being drawn is no
        // longer taken.
        headerShown = false;
        // Child 0 is the topmost attached row in a vertical list, and its section decides which
        // header floats.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topPosition = parent.getChildAdapterPosition(topChild);
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = adapter.getHeaderPosition(topPosition);
        // getHeaderPosition can return a position that is not a header (0 when no header comes
        // before), so that case draws nothing.
        if (!adapter.isStickyHeader(headerPosition)) {
            return;
        }
        View header = getHeaderView(parent, headerPosition);
        int offset = 0;
        // Looks for the next header row partly under the floating one. With a header 100 px tall
        // and the next header's top at 40, offset = 40 - 100 = -60, so the copy is drawn 60 px
        // higher and looks pushed up.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Requiring a top above 0 ignores a header already at or past the top edge, so only an
            // incoming header pushes.
            if (position != RecyclerView.NO_POSITION && position != headerPosition && adapter.isStickyHeader(position)
                    && child.getTop() > 0 && child.getTop() < header.getHeight()) {
                offset = child.getTop() - header.getHeight();
                break;
            }
        }
        // save and restore keep the translation from affecting anything drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), offset);
        header.draw(canvas);
        canvas.restore();
        // The bounds include the negative offset, so a header pushed partly off screen only takes
        // taps on its visible part.
        headerBounds.set(parent.getPaddingLeft(), offset, parent.getPaddingLeft() + header.getWidth(), offset + header.getHeight());
        headerShown = true;
    }

    /**
     * One header view per layout, bound anew for the header at position and laid out to the list
     * width.
     */
    public final View getHeaderView(RecyclerView parent, int position) {
        int layout = adapter.getStickyHeaderLayout(position);
        View header = headerViews.get(layout);
        if (header == null) {
            header = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            headerViews.put(layout, header);
        }
        // Reset before binding because bindStickyHeader may set this cached view to GONE, and a
        // reused view would otherwise stay hidden.
        header.setVisibility(View.VISIBLE);
        adapter.bindStickyHeader(header, position);
        // The width is the list's inner width, measured exactly, so the copy lines up with the
        // padded rows below it.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Only a fixed positive height in the layout params is enforced. MATCH_PARENT and
        // WRAP_CONTENT are negative constants, so they fall to UNSPECIFIED and the header measures
        // its own height.
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        // Laid out at the origin; onDrawOver moves it by translating the canvas rather than the
        // view.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    /**
     * Takes a tap that lands on the drawn header.
     */
    public class HeaderTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        /**
         * Only onSingleTapUp is overridden to return true, so the detector reports a finished tap
         * rather than the first touch.
         */
        public final GestureDetector detector;

        public HeaderTouchListener(RecyclerView recyclerView) {
            detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            // Touches outside the drawn area, or while no header is shown, are left to the list.
            boolean inHeader = headerShown && headerBounds.contains((int) event.getX(), (int) event.getY());
            if (inHeader && detector.onTouchEvent(event)) {
                if (listener != null) {
                    listener.onRetry();
                }
                // Returning true intercepts the gesture, so the row under the drawn header does
                // not also receive the tap.
                return true;
            }
            return false;
        }
    }
}
