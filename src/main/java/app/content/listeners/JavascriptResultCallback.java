/*
 * Receives the editor visibility script's result and discards it; the stored runnable is not read.
 */
package app.content.listeners;

import android.webkit.ValueCallback;

public class JavascriptResultCallback implements ValueCallback<String> {
    public final EditorVisibilityRunnable runnable;

    public JavascriptResultCallback(EditorVisibilityRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
