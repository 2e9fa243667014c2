/*
 * Click listener that reports a removal to the listener held by an AsymmetricView. It always
 * passes the fixed value 4, whichever view was clicked.
 */
package app.socialfeed.view;

import android.view.View;

import com.cybenex.socialfeed.view.AsymmetricView;

public class AsymmetricViewClickListener implements View.OnClickListener {
    public final AsymmetricView asymmetricView;

    public AsymmetricViewClickListener(AsymmetricView asymmetricView) {
        this.asymmetricView = asymmetricView;
    }

    @Override
    public void onClick(View v) {
        AsymmetricView.getListener(this.asymmetricView).onItemRemove(4);
    }
}
