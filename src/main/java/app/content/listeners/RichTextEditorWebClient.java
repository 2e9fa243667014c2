/*
 * Drives the rich text editor's web page. After the page loads, it puts the activity's stored
 * content back into the editor, and it blocks all in-page navigation. Image requests are served
 * from the app's cache directory: an image is downloaded and saved there on first request, then
 * returned from disk. Requests that are not images, or whose handling hits an IOException, return
 * null, so the WebView loads them normally.
 */
package app.content.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppSettings;

import com.cybenex.content.activities.RichTextEditorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * WebViewClient for rich text editor.
 * Handles page loading, image interception, and caching.
 */
public class RichTextEditorWebClient extends WebViewClient {
    public final RichTextEditorActivity activity;
    
    public RichTextEditorWebClient(RichTextEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        
        try {
            // Content is restored only after the page has finished loading and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(RichTextEditorActivity.getContent(activity))) {
                RichTextEditorActivity.setContent(activity, RichTextEditorActivity.getContent(activity));
            }
        } catch (Exception e) {
            RichTextEditorActivity.handleError(activity, e);
        }
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true tells the WebView the load is handled, so links never navigate away from
        // the editor page.
        return true;  // Block navigation inside the editor
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;  // Block navigation inside the editor
    }
    
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri requestUrl = request.getUrl();
        String host = "https://editor.app-service.example";
        // The request's path is joined to a fixed editor host, so the image is always fetched from
        // that host whatever host the page asked for.
        String path = host + requestUrl.getPath();
        
        if (requestUrl.getPath() != null) {
            try {
                // The cache file is named by the request's last path segment; for example, a path
                // ending in /img/a.png maps to a.png in the cache directory.
                String baseName = activity.getCacheDir().getAbsolutePath() + "/" +
                        requestUrl.getLastPathSegment();
                
                if (RichTextEditorActivity.isImageUrl(path)) {
                    // Cache the image if not already cached
                    if (!new File(baseName).exists()) {
                        // This network read runs on the WebView's request thread, not the main
                        // thread, and happens only on a cache miss.
                        URL imageUrl = new URL(path);
                        Bitmap bitmap = BitmapFactory.decodeStream(
                            imageUrl.openStream());
                        // If decoding fails, nothing is written. The read below then throws
                        // FileNotFoundException, which is an IOException, and the method returns
                        // null.
                        if (bitmap != null) {
                            try (FileOutputStream fileOutputStream = new FileOutputStream(
                                new File(AppSettings.context.getCacheDir().getAbsolutePath() + 
                                    "/" + requestUrl.getLastPathSegment()))) {
                                // PNG is lossless, so the quality value of 100 does not change the
                                // output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            }
                        }
                    }
                    
                    // Return cached image
                    FileInputStream fileOs = new FileInputStream(
                        new File(AppSettings.context.getCacheDir().getAbsolutePath() + 
                            "/" + requestUrl.getLastPathSegment()));
                    // The stream goes to the WebView, which reads the cached bytes from it as the
                    // response body.
                    return new WebResourceResponse("image/jpeg", "utf-8", fileOs);
                }
                
            } catch (IOException e) {
                // Let WebView handle the error
            }
        }
        
        // Null here means the WebView performs the request itself.
        return null;
    }
    
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
