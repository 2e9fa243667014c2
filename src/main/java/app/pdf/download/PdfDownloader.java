/*
 * Starts each download on a new thread running DownloadTask. That task's progress, completion and
 * error events are moved onto the supplied Handler by posting ProgressNotifier, CompleteNotifier
 * and ErrorNotifier runnables, which call the listener there. With a null handler, every event is
 * dropped silently. The listener field is read when each notifier runs, not when it is posted, so
 * a listener swapped in meanwhile receives queued events.
 */
package app.pdf.download;

import android.content.Context;
import android.os.Handler;

public class PdfDownloader implements Downloader {
    public Context context;
    public Handler handler;
    /**
     * The constructor overwrites this default, so passing a null listener leaves the field null.
     */
    public Listener listener = new NoOpListener();

    public PdfDownloader(Context context, Handler handler, Listener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    public static void dispatchProgress(PdfDownloader downloader, int progress, int max) {
        downloader.postProgress(progress, max);
    }

    public final void postProgress(final int progress, final int max) {
        if (handler == null) return;
        handler.post(new ProgressNotifier(this, progress, max));
    }

    public void postComplete(final String url, final String filePath) {
        if (handler == null) return;
        handler.post(new CompleteNotifier(this, url, filePath));
    }

    @Override
    public void download(String url, String filePath) {
        // Each call starts a fresh thread; threads are neither reused nor tracked, so nothing here
        // can cancel or join a download.
        Thread thread = new Thread(new DownloadTask(this, filePath, url));
        thread.start();
    }

    public void postError(final Exception ex) {
        if (handler == null) return;
        handler.post(new ErrorNotifier(this, ex));
    }

    protected class NoOpListener implements Listener {
        @Override
        public void onProgress(int progress, int max) {
        }

        @Override
        public void onComplete(String url, String filePath) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
