/*
 * Turns a view click into the host activity's back press, so this control behaves like the system
 * back key.
 */
package app.feed;

import android.view.View;

public class AnniversaryBackClickListener implements View.OnClickListener {

    public final AnniversaryFragment fragment;

    public AnniversaryBackClickListener(AnniversaryFragment AnniversaryFragment) {
        this.fragment = AnniversaryFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
}
