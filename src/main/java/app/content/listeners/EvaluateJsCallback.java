/*
 * Receives the result of the script run by SetEditorImageRunnable and ignores it, so that
 * evaluation is fire-and-forget.
 */
package app.content.listeners;

import android.webkit.ValueCallback;

/**
 * Callback for JavaScript evaluation in WebView.
 */
public class EvaluateJsCallback implements ValueCallback<String> {
    public final SetEditorImageRunnable runnable;
    
    public EvaluateJsCallback(SetEditorImageRunnable runnable) {
        this.runnable = runnable;
    }
    
    @Override
    public void onReceiveValue(String s) {
    }
}
