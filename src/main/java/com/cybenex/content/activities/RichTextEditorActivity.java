/*
 * Opened through start or launch, the activity reads its extras in onCreate, registers an
 * EditorCallbacks object as the page's "Android" script interface, loads RichEditor.PAGE and gives
 * its six toolbar buttons a DebouncedClickListener built on the activity. onClick tells the
 * buttons apart by identity and either sends a formatting command to the RichEditor or starts a
 * media picker, whose callback later reaches back through the static accessors at the end of the
 * class. The content field is the activity's own copy of the HTML, written by the page callback,
 * setContent and refreshAttachments. The done item does not use that copy: it asks the page for
 * fresh HTML before returning. onCreate must have run before onClick, the menu or any accessor
 * that touches webView.
 */
package com.cybenex.content.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.base.ui.BaseActivity;
import app.content.listeners.RichTextEditorWebClient;
import app.content.listeners.RichTextImagePickCallback;
import app.content.listeners.RichTextVideoPickCallback;
import app.content.listeners.SetEditorImageRunnable;
import app.content.viewmodel.EmptyViewModel;
import app.mediapicker.MediaPickerLauncher;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.cybenex.R;
import com.cybenex.richeditor.RichEditor;

import java.util.Locale;

/**
 * Full-screen HTML editor for the body of a story or recognition. The caller's HTML is loaded
 * into the editor when its page is ready; bold, italic, underline and list buttons format the
 * selection, and images and a video can be picked from the device (images go into the HTML by
 * their local path, which the post screen later swaps for the uploaded URL). The done item
 * returns the HTML as "extra_content" and a picked video as "extra_video_path".
 */
public class RichTextEditorActivity extends BaseActivity<EmptyViewModel> {

    /**
     * Only start uses this code; launch leaves the request code to the caller.
     */
    public static final int REQUEST_EDITOR = 501;
    /**
     * Used both ways: it carries the starting HTML in and the edited HTML back out.
     */
    public static final String EXTRA_CONTENT = "extra_content";
    /**
     * Only start sets a title, so a screen opened by launch shows an empty title.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_BUTTON_TEXT = "extra_button_text";
    /**
     * Present in the result only when a video was picked.
     */
    public static final String EXTRA_VIDEO_PATH = "extra_video_path";

    public RichEditor webView;
    /**
     * videoPath stays null until setVideoPath runs; a second pick replaces the first, so at most
     * one video is returned.
     */
    public String content, title, buttonText, videoPath;
    public View boldButton, italicButton, underlineButton, listButton, imageButton, videoButton;
    /**
     * One instance is shared by the page interface and the video picker callback.
     */
    public EditorCallbacks callbacks;

    /**
     * Receives the page's callbacks and holds the activity for the picker callbacks.
     */
    public static class EditorCallbacks {
        public final RichTextEditorActivity activity;

        public EditorCallbacks(RichTextEditorActivity activity) {
            this.activity = activity;
        }

        /**
         * The annotation makes this callable from page script as Android.onContentChanged; Android
         * runs such calls on a WebView background thread, not the UI thread, and the method only
         * stores the string.
         */
        @JavascriptInterface
        public void onContentChanged(String html) {
            activity.content = html;
        }
    }

    /** Opens the story editor; the result comes back with REQUEST_EDITOR. */
    public static void start(Activity activity, String content, String title, String buttonText) {
        Intent intent = new Intent(activity, RichTextEditorActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_BUTTON_TEXT, buttonText);
        activity.startActivityForResult(intent, REQUEST_EDITOR);
    }

    /** Opens the editor for a result with the caller's request code. */
    public static void launch(Activity activity, int requestCode, String content, String buttonText) {
        // Same as start but with no title extra and the caller's request code.
        Intent intent = new Intent(activity, RichTextEditorActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_BUTTON_TEXT, buttonText);
        activity.startActivityForResult(intent, requestCode);
    }

    /** True for a path or URL that ends in a common image extension. */
    public static boolean isImageUrl(String url) {
        // Null or empty input gives false.
        if (TextUtils.isEmpty(url)) return false;
        // Locale.ROOT keeps the lowercasing independent of the device language, so "PHOTO.JPG"
        // matches ".jpg" everywhere.
        String lower = url.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        // A query string is cut off before the extension check, so "photo.PNG?w=100" becomes
        // "photo.png" and counts as an image.
        if (query >= 0) lower = lower.substring(0, query);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".gif") || lower.endsWith(".webp") || lower.endsWith(".bmp");
    }

    /**
     * The same extension test as isImageUrl, applied to a local path.
     */
    public static boolean isImagePath(String path) {
        return isImageUrl(path);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup goes to Log instead of being thrown, so the screen still
        // opens.
        try {
            content = getIntent().getStringExtra(EXTRA_CONTENT);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            buttonText = getIntent().getStringExtra(EXTRA_BUTTON_TEXT);
            // toolbar is inherited from BaseActivity.
            toolbar = findViewById(ViewIds.app_bar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A null title is shown as an empty one.
                getSupportActionBar().setTitle(title == null ? "" : title);
            }
            callbacks = new EditorCallbacks(this);
            webView = findViewById(R.id.richEditor);
            // The interface is added before the page loads, so the page's script finds "Android"
            // on its first run.
            webView.addJavascriptInterface(callbacks, "Android");
            webView.setWebViewClient(new RichTextEditorWebClient(this));
            // The HTML source is RichEditor.PAGE, with RichEditor.BASE_URL as the base for
            // relative references; the caller's content is not part of this load.
            webView.loadDataWithBaseURL(RichEditor.BASE_URL, RichEditor.PAGE, "text/html", "utf-8", null);
            boldButton = findViewById(R.id.ivBold);
            italicButton = findViewById(R.id.ivItalic);
            underlineButton = findViewById(R.id.ivUnderline);
            listButton = findViewById(R.id.ivBullets);
            imageButton = findViewById(R.id.ivInsertImage);
            videoButton = findViewById(R.id.ivInsertVideo);
            // Each button gets its own DebouncedClickListener built on this activity.
            for (View button : new View[]{boldButton, italicButton, underlineButton, listButton, imageButton, videoButton})
                button.setOnClickListener(new DebouncedClickListener(this));
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Views other than the six buttons get no handling here, only whatever the superclass
        // does.
        if (view == boldButton) webView.exec("bold");
        else if (view == italicButton) webView.exec("italic");
        else if (view == underlineButton) webView.exec("underline");
        else if (view == listButton) webView.exec("insertUnorderedList");
        else if (view == imageButton) MediaPickerLauncher.startImagePicker(this, new RichTextImagePickCallback(this));
        else if (view == videoButton) MediaPickerLauncher.startVideoPicker(this, new RichTextVideoPickCallback(callbacks));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The label is buttonText, or the system "OK" string when it is null or empty.
        MenuItem done = menu.add(Menu.NONE, ViewIds.action_done, Menu.NONE,
                TextUtils.isEmpty(buttonText) ? getString(android.R.string.ok) : buttonText);
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back without calling setResult, so the caller gets RESULT_CANCELED and
        // no content.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == ViewIds.action_done) {
            // getHtml answers asynchronously. Setting the result and finishing inside the callback
            // means the screen closes only once the page has replied, and the result reflects the
            // page itself rather than the content field.
            webView.getHtml(html -> {
                Intent data = new Intent();
                data.putExtra(EXTRA_CONTENT, html);
                if (videoPath != null) data.putExtra(EXTRA_VIDEO_PATH, videoPath);
                setResult(RESULT_OK, data);
                finish();
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_rich_text_editor;
    }

    /**
     * There is nothing to fetch or load: the screen's data arrives with the intent.
     */
    @Override
    public void fetchData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void reload() {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void setContentVisible(boolean visible) {
    }

    // Accessors for the listener classes in app.content.listeners.

    public static String getContent(RichTextEditorActivity activity) {
        // The returned HTML can lag behind the page until the next change callback or
        // refreshAttachments arrives.
        return activity.content;
    }

    /** Puts the HTML into the editor page. */
    public static void setContent(RichTextEditorActivity activity, String html) {
        // The field is written before the page, so getContent already sees the new HTML while the
        // page is still updating.
        activity.content = html;
        activity.webView.setHtml(html);
    }

    public static RichEditor getPresenter(RichTextEditorActivity activity) {
        return activity.webView;
    }

    /** Images are part of the HTML, so only the stored copy is brought up to date. */
    public static void refreshAttachments(RichTextEditorActivity activity) {
        // getHtml answers later, so the field only changes once the page replies.
        activity.webView.getHtml(html -> activity.content = html);
    }

    /** Inserts a picked image by its path (see SetEditorImageRunnable). */
    public static void insertImage(RichTextEditorActivity activity, String path) {
        // The runnable is posted with runOnUiThread because WebView calls must happen on the UI
        // thread; if the caller is already on it, the runnable runs at once.
        activity.runOnUiThread(new SetEditorImageRunnable(activity, path));
    }

    public static void setVideoPath(RichTextEditorActivity activity, String path) {
        activity.videoPath = path;
        // The toast shows the text after the last slash, e.g. "/videos/clip.mp4" gives "clip.mp4";
        // with no slash, lastIndexOf returns -1 and the whole path is shown.
        Toast.makeText(activity, path.substring(path.lastIndexOf('/') + 1), Toast.LENGTH_SHORT).show();
    }

    /**
     * Image and video failures are only logged; the screen stays open and unchanged.
     */
    public static void handleError(RichTextEditorActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }

    public static void handleVideoError(RichTextEditorActivity activity, Throwable throwable) {
        activity.Log(throwable);
    }
}
