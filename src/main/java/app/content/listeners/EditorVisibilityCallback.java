/*
 * A WebView-style ValueCallback for string results, built around a
 * RecognitionEditorVisibilityRunnable; onReceiveValue takes no action on the value.
 */
package app.content.listeners;

import android.webkit.ValueCallback;

public class EditorVisibilityCallback implements ValueCallback<String> {

  private final RecognitionEditorVisibilityRunnable runnable;

  public EditorVisibilityCallback(RecognitionEditorVisibilityRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onReceiveValue(String value) {

  }
}
