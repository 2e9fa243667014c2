/*
 * Runs one download on a worker thread. It opens an HTTP connection and streams the response body
 * into the target file in 1024-byte reads. It reports progress, completion or failure back through
 * the owning PdfDownloader's post methods, which queue each event on its handler. Progress reports
 * are throttled by the number of bytes received since the last report rather than sent on every
 * read.
 */
package app.pdf.download;

import com.cybenex.util.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask implements Runnable{
    public final PdfDownloader downloader;
    public final String filePath;
    public final String url;

    public DownloadTask(PdfDownloader downloader, String filePath, String url) {
        this.downloader = downloader;
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            File pdfFile = new File(filePath);
            FileOutputStream fos = new FileOutputStream(pdfFile);

            URL url = new URL(this.url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // getContentLength returns -1 when the server sends no length, and that value is
            // passed through to every progress report as the maximum.
            int lenghtOfFile = connection.getContentLength();
            int total = 0;
            int processed = 0;
            int count;

            byte data[] = new byte[1024]; // an array of bytes

            InputStream inputStream = new BufferedInputStream(connection.getInputStream());

            // data reading
            while ((count = inputStream.read(data)) > 0) {

                fos.write(data, 0, count);

                total += count;
                processed += count;

                // A report fires once more than 150 KB (153600 bytes) have arrived since the last
                // one. For example, 150 full reads reach exactly 153600 and do not report, while
                // the 151st brings the count to 154624, so processed is reset and the running
                // total is sent.
                if (downloader.listener != null && processed > 150 * 1024) {
                    processed = 0;
                    PdfDownloader.dispatchProgress(downloader, total, lenghtOfFile);
                }
            }

            connection.disconnect();
            fos.close();
            // Completion is reported with the original URL string kept in the field, not with the
            // parsed URL object.
            downloader.postComplete(this.url, filePath);
        } catch (MalformedURLException e) {
            downloader.postError(e);
        } catch (IOException e) {
            downloader.postError(e);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
