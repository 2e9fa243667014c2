/*
 * Forwards a click to the SingleMediaView's item click listener, with that view's current position
 * and the view that was clicked.
 */
package app.socialfeed.view;

import android.view.View;

import com.cybenex.socialfeed.view.SingleMediaView;

public class SingleMediaViewClickListener implements View.OnClickListener {
    public final SingleMediaView singleMediaView;

    public SingleMediaViewClickListener(SingleMediaView singleMediaView) {
        this.singleMediaView = singleMediaView;
    }

    @Override
    public void onClick(View v) {
        this.singleMediaView.itemClickListener.onItemClick(SingleMediaView.getPosition(this.singleMediaView), v);
    }
}
