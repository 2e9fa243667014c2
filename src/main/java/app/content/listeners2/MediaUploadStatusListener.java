/*
 * Upload callback that mirrors one file upload onto a MediaUploadItemView. Progress updates drive
 * the view's progress bar and percentage label. Success passes the response string to
 * handleResponseFor. Errors call showErrorFor without looking at the Throwable, and any exception
 * thrown there is printed.
 */
package app.content.listeners2;

import app.api.FileUploader;

import com.cybenex.content.views.MediaUploadItemView;

public class MediaUploadStatusListener implements FileUploader.UploadCallback {

    public final MediaUploadItemView mediaUploadItemView;

    public MediaUploadStatusListener(MediaUploadItemView mediaUploadItemView) {
        this.mediaUploadItemView = mediaUploadItemView;
    }

    @Override
    public void onSuccess(String string) {
        MediaUploadItemView.handleResponseFor(mediaUploadItemView,string);
    }

    @Override
    public void onProgress(int percentage) {
        MediaUploadItemView.getProgressBar(mediaUploadItemView).setProgress(percentage);
        // The label stops at 99%: 100 shows "99%" while 42 shows "42%". The bar above still gets
        // the raw value.
        if(percentage>99)
            MediaUploadItemView.getPercentageText(mediaUploadItemView).setText("99%");
        else
            MediaUploadItemView.getPercentageText(mediaUploadItemView).setText(percentage+"%");
    }

    @Override
    public void onError(Throwable t) {
        try {
            MediaUploadItemView.showErrorFor(mediaUploadItemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
