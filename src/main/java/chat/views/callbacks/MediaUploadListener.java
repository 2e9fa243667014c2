/*
 * Mirrors an attachment upload in a MediaView. Success and error go to MediaView's static notify
 * methods along with the message history entry. Each progress step marks the view as uploading,
 * hides retry, and updates the bar and percent label.
 */
package chat.views.callbacks;

import android.view.View;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.chat.views.MediaView;
import com.cybenex.util.Utilities;

import app.api.FileUploader;

public class MediaUploadListener implements FileUploader.UploadCallback {

	public final MediaView mediaView;
	public final MessageHistory history;

	public MediaUploadListener(MediaView mediaView, MessageHistory history) {

		this.mediaView = mediaView;
		this.history = history;
	}

	@Override public void onSuccess(String filePath) {

		// Unlike the other callbacks, this one has no try/catch, so an exception from
		// notifyUploadResult propagates to the uploader.
		MediaView.notifyUploadResult(mediaView, filePath, history);
	}

	@Override public void onProgress(int progressPercentage) {

		try {
			// The log reads the attachment URL, so a history without an attachment throws here.
			// That exception is caught below, and the view updates are skipped.
			Utilities.e("File Upload", "PROGRESS: " + history.getAttachment().getUrl() + " " + progressPercentage);
			mediaView.hideRetry();
			mediaView.uploading = true;
			mediaView.msg_progressbar_attach.setVisibility(View.VISIBLE);
			mediaView.tvProgress.setVisibility(View.VISIBLE);
			mediaView.msg_progressbar_attach.setProgress(progressPercentage);
			// The label caps at 99% while the bar gets the raw value, so 100 shows 99%.
			if (progressPercentage < 100)
				mediaView.tvProgress.setText(progressPercentage + "%");
			else {
				mediaView.tvProgress.setText("99%");
			}
		} catch (Exception e) {
			Utilities.Log(e);
		}
	}

	@Override public void onError(Throwable throwable) {

		try {
			MediaView.notifyUploadError(mediaView, throwable, history);
		} catch (Exception e) {
			Utilities.Log(e);
		}
	}
}
