/*
 * Hands a click on the back control to the hosting activity's back handling.
 */
package app.content.detail;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    private final ContentDetailFragment fragment;

    public BackClickListener(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity returns null once the fragment is detached, and the click is then ignored.
        if (fragment.getActivity() != null)
            fragment.getActivity().onBackPressed();
    }
}
