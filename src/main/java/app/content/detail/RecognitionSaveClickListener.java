/*
 * Click handler that opens the fragment's viewer for its single image view; an Exception from
 * either the getter or the viewer call is caught and printed.
 */
package app.content.detail;

import android.view.View;

public class RecognitionSaveClickListener implements View.OnClickListener {

    public final RecognitionDetailFragment fragment;

    public RecognitionSaveClickListener(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {

            fragment.openViewerFor(fragment.getSingleImageView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
