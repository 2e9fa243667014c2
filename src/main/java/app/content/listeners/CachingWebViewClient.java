/*
 * A WebViewClient for the story activity's web view that blocks navigation, clears the activity's
 * loading flag when a page finishes, and serves image requests from the app cache directory.
 * Images are found by the request's last path segment; a missing file is downloaded, decoded and
 * written there as PNG before being streamed back. Non-image requests and failed lookups return
 * null, so the web view loads them itself.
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

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.activities.RichTextEditorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class CachingWebViewClient extends WebViewClient {
    public final HEPostStory activity;

    public CachingWebViewClient(HEPostStory activity) {
        super();
        this.activity = activity;
    }

    /**
     * Both overloads return true, so tapped links never replace the current page.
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
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // An exception from the loading update is printed and swallowed so this callback does
            // not throw.
            HEPostStory.setLoading(activity, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Concatenating with "" gives the text "null" for a null path instead of throwing; the
        // check below still tests the real path.
        String url = "" + uri.getPath();

        if (uri.getPath() != null) {
            try {
                // Images are served from the cache directory, downloaded there first when missing
                if (RichTextEditorActivity.isImageUrl(url)) {
                    // The cache file is named only by the last path segment, so two URLs ending in
                    // the same file name share one cached file.
                    File file = new File(activity.getCacheDir().getAbsolutePath() + "/" + uri.getLastPathSegment());
                    if (!file.exists()) {
                        // The full request URL is used; a MalformedURLException is handled below.
                        URL imageUrl = new URL(uri.toString());
                        Bitmap bmp = BitmapFactory.decodeStream(imageUrl.openStream());
                        FileOutputStream out = new FileOutputStream(new File(AppSettings.context.getCacheDir().getAbsolutePath() + "/" + uri.getLastPathSegment()));
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    }
                    FileInputStream fis = new FileInputStream(new File(AppSettings.context.getCacheDir().getAbsolutePath() + "/" + uri.getLastPathSegment()));

                    return new WebResourceResponse("image/jpeg", "utf-8", fis);
                }
            } catch (MalformedURLException e) {
                // Both failures are reported to the activity and then fall through to return null,
                // leaving the web view to fetch the resource.
                HEPostStory.handleUrlError(activity,e);
            } catch (IOException e) {
                HEPostStory.handleIoError(activity,e);
            }
        }
        return null;
    }
}
