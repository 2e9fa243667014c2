/*
 * Contract for starting a download to a file path, plus a listener for its progress, completion
 * and errors.
 */
package app.pdf.download;

public interface Downloader {
    void download(String url, String filePath);

    public interface Listener {
        void onProgress(int progress, int max);

        void onComplete(String url, String fileName);

        void onError(Exception ex);
    }
}
