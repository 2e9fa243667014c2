/*
 * Carries a finished download's URL and file path onto the handler's thread, where run hands both
 * unchanged to the downloader's listener.
 */
package app.pdf.download;

public class CompleteNotifier implements Runnable {
    public final PdfDownloader downloader;
    public final String filePath;
    public final String url;

    public CompleteNotifier(PdfDownloader downloader, String url, String filePath) {
        this.downloader = downloader;
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        downloader.listener.onComplete(url, filePath);
    }
}
