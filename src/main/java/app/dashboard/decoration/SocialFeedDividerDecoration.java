/*
 * Item decoration that leaves room for a divider drawable after each item except the last and
 * paints it into that space. getItemOffsets reserves the space, and onDraw walks the attached
 * children to draw the drawable at the same edge. isLast is shared by both, so the rows that get
 * space and the rows that get a divider always match.
 */
package app.dashboard.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of the home feed: drawn below every item but the last, across the
 * list's inner width (vertical lists) or beside every item but the last (horizontal lists).
 */
public class SocialFeedDividerDecoration extends RecyclerView.ItemDecoration {

    public final Context context;
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    public final int orientation;
    /**
     * Null until setDrawable is called; while it is null, no space is reserved and nothing is
     * drawn.
     */
    public Drawable divider;

    public SocialFeedDividerDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    /**
     * True for the final adapter item, for a view with no adapter position (for example, one being
     * removed), and when no adapter is attached. With 10 items, position 9 is last.
     */
    public final boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // The space is a bottom inset equal to the drawable's height, which is where onDraw
            // paints it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Only attached children are walked, so the work follows the rows on screen, not the size
        // of the adapter.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The child's bottom margin and translation are added so the divider follows item
                // animations. For example, bottom 300, margin 8 and translationY 4.4 give a top of
                // 312.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The vertical divider spans the list's inner width, from left padding to right
                // padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // In a horizontal list the divider starts right of the child's margin and spans
                // the list's inner height.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
