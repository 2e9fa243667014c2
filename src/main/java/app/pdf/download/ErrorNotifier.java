/*
 * Holds a download failure; when the handler runs it, run passes the exception to the downloader's
 * current listener.
 */
package app.pdf.download;

public class ErrorNotifier implements Runnable {
    public final PdfDownloader downloader;
    public final Exception ex;

    public ErrorNotifier(PdfDownloader downloader, Exception ex) {
        this.downloader = downloader;
        this.ex = ex;
    }

    @Override
    public void run() {
        downloader.listener.onError(ex);
    }
}
