/*
 * Draws a divider drawable under every child currently attached to a RecyclerView. The divider
 * spans the parent's width inside its left and right padding. It starts at the child's bottom edge
 * plus its bottom margin.
 */
package survey.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableResources;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once from a drawable resource; its intrinsic height sets the thickness of every
     * divider.
     */
    public Drawable divider;

    public DividerItemDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, DrawableResources.recyclerview_divider);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // Children of a RecyclerView carry RecyclerView.LayoutParams, which hold the margins
            // used below.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // For example, a child with bottom 200, bottom margin 8 and a 2 px divider gets a
            // divider from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            // The same drawable is re-bounded and drawn for each child in turn.
            divider.draw(canvas);
        }
    }

}
