/*
 * Carries a byte count and the expected total onto the handler's thread, where run passes them to
 * the downloader's listener as progress and max.
 */
package app.pdf.download;

public class ProgressNotifier implements Runnable {
    public final PdfDownloader downloader;
    public final int progress;
    public final int max;

    public ProgressNotifier(PdfDownloader downloader, int progress, int max) {
        this.downloader = downloader;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public void run() {
        downloader.listener.onProgress(progress, max);
    }
}
