/*
 * Mirrors a file download in a MediaView and opens the file when it finishes. Each callback calls
 * the matching MediaView hook and updates the attach progress bar and percent label, and
 * completion hides both and opens the file. Every callback except the start log catches and logs
 * any exception, so a failing view update does not reach the download service.
 */
package chat.views.callbacks;

import android.view.View;

import com.cybenex.chat.views.MediaView;
import com.cybenex.network.FileDownloadService;
import com.cybenex.util.Utilities;

import java.io.File;

public class MediaDownloadListener implements FileDownloadService.DownloadListener {

	public final MediaView mediaView;
	public final File      file;

	public MediaDownloadListener(MediaView mediaView, File file) {

		this.mediaView = mediaView;
		this.file = file;
	}

	@Override public void onCompleted(String filePath) {

		try {
			Utilities.e("FileDownloadService", "onDownloadCompleted " + filePath);
			mediaView.onLoadFinish();
			mediaView.msg_progressbar_attach.setVisibility(View.GONE);
			mediaView.tvProgress.setVisibility(View.GONE);
			// The bar is reset to 0 after being hidden, so a later download starts from an empty
			// bar.
			mediaView.msg_progressbar_attach.setProgress(0);

			// Opens the File given at construction; the reported filePath is only logged.
			MediaView.openFileOf(mediaView, file);
		} catch (Exception e) {
			Utilities.Log(e);
		}
	}

	@Override public void onProgress(int progress) {

		try {
			Utilities.e("File Download", "PROGRESS: " + progress);
			mediaView.onProgressUpdated(progress);
			mediaView.hideRetry();
			mediaView.msg_progressbar_attach.setVisibility(View.VISIBLE);
			mediaView.tvProgress.setVisibility(View.VISIBLE);
			mediaView.msg_progressbar_attach.setProgress(progress);
			// The percent label caps at 99 while the bar gets the raw value. For example, 42 shows
			// 42%, and 100 shows 99% with the bar full.
			if (progress < 100)
				mediaView.tvProgress.setText(progress + "%");
			else {
				mediaView.tvProgress.setText("99%");
			}
		} catch (Exception e) {
			Utilities.Log(e);
		}
	}

	@Override public void onFailed() {

		try {
			Utilities.e("FileDownloadService", "onDownloadFailed");
			mediaView.onLoadError();
			mediaView.msg_progressbar_attach.setVisibility(View.GONE);
			mediaView.tvProgress.setVisibility(View.GONE);
			mediaView.msg_progressbar_attach.setProgress(0);
		} catch (Exception e) {
			Utilities.Log(e);
		}
	}

	@Override public void onStarted() {

		Utilities.e("FileDownloadService", "onDownloadStarted");

		try {
			mediaView.onLoadStart();
		} catch (Exception e) {
			Utilities.Log(e);
		}
	}
}
