/*
 * Keeps the recognition screen's WebView on its current page and serves image requests from the
 * app cache directory. Link navigation is swallowed, the screen's loading flag is cleared once a
 * page finishes, and each image is downloaded once into the cache and then streamed from there.
 */
package app.content.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppSettings;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.activities.RichTextEditorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class RecognitionWebViewClient extends WebViewClient {

    public final HEPostRecognition recognitionActivity;

    public RecognitionWebViewClient(HEPostRecognition recognitionActivity) {
        this.recognitionActivity = recognitionActivity;
    }

    /**
     * Returning true marks the URL as handled, so tapping a link never navigates; the request
     * overload below does the same.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // A failure while clearing the flag is only printed.
            HEPostRecognition.setPageLoading(recognitionActivity, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Appending "" turns a null path into the text "null", which is why the null check below
        // reads uri.getPath() directly.
        String url = uri.getPath() + "";

        if (uri.getPath() != null) {
            try {
                // serve images from the cache directory, downloading them first if missing
                if (RichTextEditorActivity.isImagePath(url)) {
                    // Cache files are keyed by the last path segment, so /media/photos/a.png maps
                    // to <cache>/a.png.
                    File file = new File(recognitionActivity.getCacheDir().getAbsolutePath() + "/" + uri.getLastPathSegment());
                    if (!file.exists()) {
                        // The download opens the full request URL.
                        Bitmap bitmap = BitmapFactory.decodeStream(new URL(uri.toString()).openStream());
                        FileOutputStream fOut = new FileOutputStream(new File(AppSettings.context.getCacheDir().getAbsolutePath() + "/" + uri.getLastPathSegment()));
                        // The image is stored re-encoded as PNG at quality 100.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    }
                    FileInputStream fis = new FileInputStream(new File(AppSettings.context.getCacheDir().getAbsolutePath() + "/" + uri.getLastPathSegment()));
                    // Any IOException above falls through to null, which lets the WebView fetch
                    // the resource itself.
                    return new WebResourceResponse("image/jpeg",
                            "utf-8", fis);
                }
            } catch (IOException e) {
            }
        }

        // Requests that are not images also return null and load normally.
        return null;
    }

}
