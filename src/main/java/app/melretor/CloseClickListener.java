/*
 * Closes the pager's host activity with its exit transition when the close button is tapped,
 * logging any exception instead of letting it escape.
 */
package app.melretor;

import android.view.View;

import com.cybenex.util.Utilities;

public class CloseClickListener implements View.OnClickListener {

    public final MediaPagerAdapter pagerAdapter;

    public CloseClickListener(MediaPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            pagerAdapter.mContext.finishAfterTransition();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
