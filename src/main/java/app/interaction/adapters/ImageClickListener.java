/*
 * Opens a submission image on tap by passing the URL and the image view to
 * SubmissionAdapter.showImage. Any exception from that call is printed, and the tap then has no
 * further effect.
 */
package app.interaction.adapters;

import android.view.View;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;

public class ImageClickListener implements View.OnClickListener {
    public final SubmissionAdapter adapter;
    public final ListAspectRatioImageViewWithFixedWidth imageView;
    public final String url;

    public ImageClickListener(SubmissionAdapter adapter, String url, ListAspectRatioImageViewWithFixedWidth imageView) {
        this.adapter = adapter;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        try {
            SubmissionAdapter.showImage(adapter, url, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
