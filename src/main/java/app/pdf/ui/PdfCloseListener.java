/*
 * Click handler that finishes the given PDF viewer activity, so any view it is attached to acts as
 * a close button.
 */
package app.pdf.ui;

import android.view.View;

import com.cybenex.pdfviewpager.activities.PDFViewPagerActivity;

public class PdfCloseListener implements View.OnClickListener{
    public final PDFViewPagerActivity activity;

    public PdfCloseListener(PDFViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
