package app.content.listeners;

import com.cybenex.content.activities.RichTextEditorActivity;

/**
 * Runnable for UI thread to set image in editor.
 */
public class SetEditorImageRunnable implements Runnable {
    public final RichTextEditorActivity activity;
    public final String imageSrc;
    
    public SetEditorImageRunnable(RichTextEditorActivity activity, String imageSrc) {
        this.activity = activity;
        this.imageSrc = imageSrc;
    }
    
    @Override
    public void run() {
        // Escape the value so it stays inside the JavaScript string literal
        String escapedSrc = String.valueOf(imageSrc).replace("\\", "\\\\").replace("'", "\\'");
        // evaluateJavascript must be called on the UI thread. A null imageSrc reaches the script
        // as the text null, through String.valueOf.
        activity.webView.evaluateJavascript(
            "javascript:RE.setImageInEditor('" + escapedSrc + "')",
            new EvaluateJsCallback(this));
    }
}
